/*
 * Handles the precommit RPC for a global transaction. It marks the transaction identified by the
 * input gid as PRECOMMIT, runs the database precommit, then asks the device stateful driver taken
 * from Spring to precommit for the input node. On success it returns code "0" with an empty
 * message. Any of the four caught exception types is logged and yields a failed result with no
 * output.
 */
package com.huawei.controller.aoc.ecs.service.handler.rpc.impl;

import com.huawei.controller.aoc.ecs.service.handler.rpc.AocRpcHandler;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.exception.GtmException;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.ecs.uni.stateful.driver.api.DeviceStatefulDriver;
import com.huawei.ecs.uni.stateful.driver.api.StateDrvInput;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceBaseException;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DriverBaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutputBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocPrecommitRpcHandler
    implements AocRpcHandler<PrecommitInput, PrecommitOutput> {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocPrecommitRpcHandler.class);

    @Override
    public Future<RpcResult<PrecommitOutput>> handle(PrecommitInput input) {
        PrecommitOutputBuilder outputBuilder = new PrecommitOutputBuilder();
        try {
            // Status is set before the database and device steps, so it stays PRECOMMIT even if
            // one of those steps throws.
            GlobalTransMgr.setStatus(input.getGid(), Status.PRECOMMIT);
            GlobalTransMgr.dbPrecommitE(input.getGid());
            // Only the gid is passed; the second constructor argument is null.
            StateDrvInput stateDrvInput = new StateDrvInput(input.getGid(), null);
            DeviceStatefulDriver deviceStatefulDriver = getStatefulDriver();
            // A null driver means no bean was found. The device step is skipped and the call still
            // reports success.
            if (deviceStatefulDriver != null) {
                deviceStatefulDriver.preCommit(input.getNodeId(),
                    stateDrvInput);
            }
            outputBuilder.setReturnCode("0");
            outputBuilder.setReturnMessage("");
        } catch (DataProcessException | GtmException | DriverBaseException | DeviceBaseException e) {
            LOGGER.error("handle PrecommitInput failed : ", e);
            // The failed result carries neither an output nor error entries, only the failure
            // flag.
            return RpcResultBuilder.<PrecommitOutput>failed().buildFuture();

        }
        return RpcResultBuilder.success(outputBuilder.build()).buildFuture();
    }

    /**
     * Looks the driver up by type from the Spring context on every call. The instanceof check
     * rejects both a null bean and an object of another type, and returns null in either case.
     */
    private DeviceStatefulDriver getStatefulDriver() {
        Object serviceObj = SpringBaseUtil.getBean(DeviceStatefulDriver.class);

        if (serviceObj instanceof DeviceStatefulDriver) {
            LOGGER.debug("get DeviceStatefulDriver");
            return (DeviceStatefulDriver) serviceObj;
        } else {
            LOGGER.error("get DeviceStatefulDriver error");
            return null;
        }
    }
}
