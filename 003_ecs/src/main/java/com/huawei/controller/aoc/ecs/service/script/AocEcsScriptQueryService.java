/*
 * Runs the query part of an ECS script driver for one node. queryHandle() converts the query
 * item's ypath to a URL string and builds the node's common context. It wraps a query request in a
 * script context, calls the script's query method through the package engine and returns the
 * result. Unlike the config service, it chooses the domain-specific conversion only by whether the
 * node has a non-blank domain.
 */
package com.huawei.controller.aoc.ecs.service.script;

import com.huawei.aoc.common.api.AocCommonContext;
import com.huawei.aoc.common.api.AocQueryType;
import com.huawei.aoc.common.exception.AocException;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.service.api.AocEcsQueryResult;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScope;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScriptDriver;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsServiceManager;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import com.huawei.ncecommon.aoc.pkg.engine.api.IPkgEngine;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.query.list.query.list.Querys;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocEcsScriptQueryService {

	private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsScriptQueryService.class);

	public AocEcsQueryResult queryHandle(final String nodeId, final String gid, final Querys item,
			AocEcsScriptDriver script)
			throws InterruptedException, ExecutionException, BaseException, AocException {

		LOGGER.info("queryHandle -begin");
		try {

			// Checked before any conversion or engine work, and the error carries the node and the
			// item's ypath.
			if (null == script) {
				LOGGER.error("queryHandle: error! script is null.nodeId={}", nodeId);
				throw new AocException("ecsdrivermgr.ecsdriver.driver.not.found.error.0x007a0002",
						new String[]{"neId: " + nodeId + ",path: " + item.getYpath()});
			}

			LOGGER.debug("queryHandle: nodeId={} script length={}", nodeId, script.toString().length());

			String url;
			YangInstanceIdentifier biPath = null;
			// get path
			url = null;
			// Any exception from the converter lookup or the path conversion becomes an
			// AocException that keeps the original cause.
			try {
				IModleTransForm iModleTransForm = ServiceFactory.getIModleTransForm();
				final String dataDomain = BusinessHandlerMgr.getDomainByNeid(nodeId);

				// Example: a node whose domain is d1 converts with that domain; a null, empty or
				// whitespace-only domain uses the plain conversion.
				if (!StringUtils.isBlank(dataDomain)) {
					LOGGER.info("queryHandle: is short-path, domain = {}", dataDomain);
					biPath = iModleTransForm.toYangInstanceIdentifier(item.getYpath(), dataDomain);
					url = iModleTransForm.fromYangInstanceIdentifier(biPath, dataDomain);
				} else {
					biPath = iModleTransForm.toYangInstanceIdentifier(item.getYpath());
					url = iModleTransForm.fromYangInstanceIdentifier(biPath);
				}

				LOGGER.info("queryHandle: YangInstanceIdentifier biPath={}", biPath);
				LOGGER.info("queryHandle: string path={}", url);
			} catch (Exception e) {
				LOGGER.error("queryHandle: yangbroker exception, e=", e);
				throw new AocException("[queryHandle]yangbroker exception", e);
			}

			// invoke the script method
			AocCommonContext commonContext;
			commonContext = AocEcsServiceManager.getInstance().getCommonContext(gid, nodeId, new AocEcsScope());

			// The item's numeric opcode is mapped to a query type, so the item must carry an
			// opcode.
			AocQueryType op = AocQueryType.forValue(item.getOpcode().getIntValue());

			AocEcsQueryRequestImpl aocEcsQueryRequest = new AocEcsQueryRequestImpl(nodeId, url, op);

			AocEcsContextImpl ec = new AocEcsContextImpl(commonContext.getAocContext(), aocEcsQueryRequest);

			IPkgEngine pkgEngine = SpringBaseUtil.getBean(IPkgEngine.class);
			// The script's query function must return an AocEcsQueryResult, because the engine's
			// result is cast to it.
			return (AocEcsQueryResult) pkgEngine.invokeScriptMethod(script.getModuleId(), script.getScript(), "query",
					ec);

		} finally {
			// Logged whether the query returns or throws, pairing with the begin line above.
			LOGGER.info("queryHandle -end");
		}
	}

}
