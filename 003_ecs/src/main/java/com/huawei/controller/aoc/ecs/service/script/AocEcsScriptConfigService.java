/*
 * Runs the config part of an ECS script driver for one node and gid. configHandle() first builds
 * the node's common context. It then calls the script's execute method with a context that holds a
 * config request, and it merges the driver's template only when the script answers DO. Before the
 * script call, the instance path is turned into a URL string, using the domain-specific conversion
 * when the node has a domain and NeAbstractLayer is not configured. All inputs are fixed at
 * construction, so one instance serves one request.
 */
package com.huawei.controller.aoc.ecs.service.script;

import com.huawei.aoc.common.api.AocCommonContext;
import com.huawei.aoc.common.exception.AocException;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.service.api.AocEcsCmd;
import com.huawei.controller.aoc.ecs.service.api.AocEcsConfigResult;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScope;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScriptDriver;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsServiceManager;
import com.huawei.controller.aoc.ecs.unisouth.NeAbstractLayer;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import com.huawei.ncecommon.aoc.pkg.engine.api.IPkgEngine;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocEcsScriptConfigService {

	private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsScriptConfigService.class);

	private final String nodeId;
	private final String gid;
	private final InstanceIdentifier<?> path;
	private final String operType;
	private final String xmlData;
	private final AocEcsScriptDriver script;

	/**
	 * 配置处理 Router
	 *
	 * @throws BaseException
	 */
	public AocEcsConfigScriptResult configHandle() throws BaseException {

		LOGGER.info("configHandle-begin, gid: {}", gid);

		long startTime = System.currentTimeMillis();

		try {
			// A missing driver is reported as an AocException that carries the node and path,
			// before any context or engine lookup happens.
			if (null == script) {
				LOGGER.error("configHandle: error! script is null. nodeId={}, SingleConfig.ypath={}", nodeId, path);
				throw new AocException("ecsdrivermgr.ecsdriver.driver.not.found.error.0x007a0002",
						new String[]{"neId: " + nodeId + ",path: " + path});
			}

			// A new AocEcsScope is made for each call, and this one common context feeds both the
			// script call and the template merge.
			AocCommonContext commonContext = AocEcsServiceManager.getInstance().getCommonContext(gid, nodeId,
					new AocEcsScope());

			AocEcsConfigResult configResult = invokeScriptMethod(commonContext);

			String vtlResult = null;
			// Any command other than DO skips the template merge and leaves vtlResult null; the
			// command itself is still recorded in the result below.
			if (AocEcsCmd.DO == configResult.getNextCmd()) {
				vtlResult = mergeTemplateScript(commonContext);
			} else {
				LOGGER.info("configHandle: script return skip.");	
			}

			AocEcsConfigScriptResult configScriptResult = new AocEcsConfigScriptResult();
			configScriptResult.setGroovyResult(configResult.getNextCmd());
			configScriptResult.setOptionData(configResult.getOptionData());
			if (vtlResult != null) {
				configScriptResult.setVtlResult(vtlResult);
			}
			return configScriptResult;

		} finally {

			// Runs even when the script or the merge throws, so the elapsed time is logged for
			// failed calls too.
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("configHandle-end, gid: {} elapsed: [{}ms] ", gid, System.currentTimeMillis() - startTime);
			}
		}

	}

	private AocEcsConfigResult invokeScriptMethod(AocCommonContext commonContext) throws BaseException {
		// A null path is passed on as a null ypath and never reaches getPathURL().
		AocEcsConfigRequestImpl aocEcsConfigRequest = new AocEcsConfigRequestImpl(nodeId, gid, operType, xmlData,
				path != null ? getPathURL() : null);

		AocEcsContextImpl ec = new AocEcsContextImpl(commonContext.getAocContext(), aocEcsConfigRequest);

		IPkgEngine pkgEngine = SpringBaseUtil.getBean(IPkgEngine.class);
		// Looks up the engine bean on each call and runs the script's execute function, whose
		// result must be an AocEcsConfigResult for the cast to succeed.
		return (AocEcsConfigResult) pkgEngine.invokeScriptMethod(script.getModuleId(), script.getScript(), "execute",
				ec);
	}

	private String mergeTemplateScript(AocCommonContext commonContext) throws BaseException {
		IPkgEngine pkgEngine = SpringBaseUtil.getBean(IPkgEngine.class);
		// Reads the template context from the same AocContext object that invokeScriptMethod gave
		// to the script, which is why the merge runs after the script.
		return pkgEngine.mergeTemplateScript(script.getModuleId(), script.getTemplate(),
				commonContext.getAocContext().getTemplateContext());
	}

	private String getPathURL() throws AocException {
		// Any failure in the converter lookup, the domain lookup or the conversion is caught below
		// and wrapped in one AocException that keeps the cause.
		try {
			String url;
			YangInstanceIdentifier biPath;
			IModleTransForm iModleTransForm = ServiceFactory.getIModleTransForm();
			String dataDomain = BusinessHandlerMgr.getDomainByNeid(nodeId);

			// Example: domain d1 with NeAbstractLayer not configured takes the domain branch; a
			// blank domain or a configured layer uses the plain conversion.
			if (!StringUtils.isBlank(dataDomain) && !NeAbstractLayer.isConfiged()) {
				LOGGER.info("configHandle: is short-path, domain = {}", dataDomain);

				biPath = iModleTransForm.toYangInstanceIdentifier(path, dataDomain);
				url = iModleTransForm.fromYangInstanceIdentifier(biPath, dataDomain);
			} else {

				biPath = iModleTransForm.toYangInstanceIdentifier(path);

				url = iModleTransForm.fromYangInstanceIdentifier(biPath);
			}

			LOGGER.info("configHandle: YangInstanceIdentifier biPath={},url={}", biPath, url);

			return url;
		} catch (Exception e) {
			LOGGER.error("configHandle: yangbroker exception, e=", e);
			throw new AocException("[configHandle]yangbroker exception", e);
		}
	}

	/**
	 *
	 * construct
	 *
	 * @param nodeId
	 * @param gid
	 * @param path
	 * @param operType
	 * @param xmlData
	 * @param script
	 */
	public AocEcsScriptConfigService(String nodeId, String gid, InstanceIdentifier<?> path, String operType, String xmlData,
			AocEcsScriptDriver script) {
		super();
		this.nodeId = nodeId;
		this.gid = gid;
		this.path = path;
		this.operType = operType;
		this.xmlData = xmlData;
		this.script = script;
	}

}
