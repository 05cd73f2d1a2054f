/*
 * Reports the current UNI driver upgrade status by calling the controller's
 * HuaweiAcEcsUniDriverStatusService RPC and copying its upgrade-status value into an
 * UpgradeStatusOutput. fetchDriverService looks that RPC service up in the injected registry on
 * first use and keeps it in driverSvr for later calls. queryUpgradeStatus waits on the returned
 * future; if no service is available it returns an error text as content, and if the call fails or
 * yields no result it returns the output without setting content.
 */
package com.huawei.controller.aoc.ecs.service.impl;

import com.huawei.bsp.remoteservice.exception.InnerServiceBusinessException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.ncecommon.aoc.ecs.api.AocUniDriverQueryService;
import com.huawei.ncecommon.aoc.ecs.model.UpgradeStatusOutput;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.ecs.uni.driver.status.rev180825.HuaweiAcEcsUniDriverStatusService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.ecs.uni.driver.status.rev180825.QueryUpgradeStatusOutput;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 查询aoc模块 uni驱动的当前升级状态
 * 
  */
@Service("common_aocfrm_AocUniDriverQueryServiceImpl")
public class AocUniDriverQueryServiceImpl implements AocUniDriverQueryService {

    /**
     * logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AocUniDriverQueryServiceImpl.class);

    /**
     * rpc service for controller
     */
    private HuaweiAcEcsUniDriverStatusService driverSvr;

    /**
     * bind registry service from controller
     */
    @Resource(name = "bindingRpcRegistry")
    private RpcProviderRegistry rpcProviderRegistry;

    /**
     * 通过register来获取需要用到的service
     * @return the HuaweiAcEcsUniDriverStatusService
     */
    private HuaweiAcEcsUniDriverStatusService fetchDriverService() {
        // Once a lookup returns non-null it is reused; a null lookup result is stored too, so the
        // next call asks the registry again.
        if (null != driverSvr) {
            return driverSvr;
        }
        if (null != rpcProviderRegistry) {
            driverSvr = rpcProviderRegistry.getRpcService(HuaweiAcEcsUniDriverStatusService.class);
            return driverSvr;
        }
        // Without an injected registry nothing is cached and null is returned, which
        // queryUpgradeStatus turns into an error content.
        LOGGER.error("Activator= null}");
        return null;
    }

    @Override
    public UpgradeStatusOutput queryUpgradeStatus(HttpServletRequest httpRequest)
            throws ServiceException, InnerServiceBusinessException {
        UpgradeStatusOutput upOutput = new UpgradeStatusOutput();
        HuaweiAcEcsUniDriverStatusService ds = fetchDriverService();
        if (null == ds) {
            return upOutput.content("error: HuaweiAcEcsUniDriverStatusService is null");
        } else {
            try {
                Future<RpcResult<QueryUpgradeStatusOutput>> output = ds.queryUpgradeStatus();
                // get() blocks until the RPC finishes; the later get() calls on the completed
                // future return the same result.
                if (null != output && null != output.get()
                        && null != output.get().getResult()) {
                    upOutput.setContent(output.get().getResult().getUpgradeStatus());
                }
            } catch (InterruptedException | ExecutionException e) {
                // Interruption or an RPC failure is only logged, and the caller still receives the
                // output with no content set.
                LOGGER.error("queryUpgradeStatus failed", e);
            }
        }
        return upOutput;
    }
}
