/*
 * Answers the device VRF status query without contacting the device. queryConfiguration logs the
 * node id and context and returns whatever transfData yields, and transfData returns null for any
 * input. The reply is therefore always null, and genPath also returns null.
 */
package com.huawei.controller.nceip.gnd.tellabs.r8600.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.Map;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 北向查询设备南向VRF配置状态信息
 */
public class QueryL3vpnStatusSouthService extends AbstractNeQueryConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryL3vpnStatusSouthService.class);

    private static final long serialVersionUID = -72341234323777852L;

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        Map<String, Serializable> context = input.getContext();
        String neID = input.getNodeId();

        LOGGER.info("query ne vrf configuration, neID={}, context={}", neID, context);

        // No RPC is made, so null is passed as the reply data. The context is only logged.
        final DataObject rtnObject = this.transfData(null, neID, context);
        LOGGER.info("query ne vrf configuration end, transf end, dataObject={}", rtnObject);

        return rtnObject;
    }

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.OPERATIONAL;
    }

}
