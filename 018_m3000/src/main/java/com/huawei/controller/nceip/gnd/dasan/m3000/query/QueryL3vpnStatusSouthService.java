/*
 * Looks up one VRF on virtual router 0 of a device, overriding the base query flow with its own
 * direct read through the DeviceDataBroker service. queryConfiguration takes the VRF name from the
 * context keys and builds a Vr-to-Vrf path. It waits for the read using the input's timeout, then
 * passes whatever came back, or null, to transfData. transfData returns an L3VPN status result
 * holding an empty Nes, so the returned object is the same whether the read succeeds, fails or
 * times out.
 */
package com.huawei.controller.nceip.gnd.dasan.m3000.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.cml_data_types.rev171214.CMLSTRINGT;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.cml_data_types.rev171214.CMLUINT32T;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.dasan.rev180927.Vr;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.dasan.rev180927.VrKey;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.dasan.rev180927.vrf.grouping.Vrf;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.dasan.rev180927.vrf.grouping.VrfKey;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.QueryL3vpnStatusResultBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.nes.service.NesBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.binding.KeyedInstanceIdentifier;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询设备VRF实例配置
 */
public class QueryL3vpnStatusSouthService extends AbstractNeQueryConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryL3vpnStatusSouthService.class);

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = -4324223412122L;


    /**
     * Replaces the inherited query flow: genPath and getLogicalDatastoreType are not consulted
     * here, and read failures are logged rather than thrown.
     */
    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        Map<String, ? extends Serializable> context = input.getContext();
        String neID = input.getNodeId();
        LOGGER.info("query ne vrf configuration, neID={}, context={}", neID, context);
        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);

        // VRF名称取自上下文中最后一个键
        String vrfName = "";
        // Each key overwrites the previous one, so the name is the key seen last in the map's
        // iteration order; an empty context leaves the name empty.
        for (Map.Entry<String, ? extends Serializable> vrfEntry : context.entrySet()) {
            vrfName = vrfEntry.getKey();
        }
        Long vrId = 0L;
        CMLUINT32T cmluint32T = new CMLUINT32T(vrId);
        CMLSTRINGT cmlstringt = new CMLSTRINGT(vrfName);
        // The path is Vr(0) and then the Vrf child keyed by that name; for example, context key
        // "vpnA" gives Vr 0 / Vrf vpnA.
        KeyedInstanceIdentifier<Vrf, VrfKey> pathIdentifier = InstanceIdentifier.builder
            (Vr.class, new VrKey(cmluint32T)).build()
            .child(Vrf.class, new VrfKey(cmlstringt));
        // The datastore is fixed to configuration here, even though getLogicalDatastoreType
        // returns operational.
        Future<RpcResult<Vrf>> future =
            service.read(
                neID, LogicalDatastoreType.CONFIGURATION, pathIdentifier, input.getTimeOut());
        DataObject getObject = null;
        try {
            // The same input timeout is passed to the read and used here, as milliseconds, to
            // bound the wait.
            RpcResult<Vrf> rpcResult = future.get(input.getTimeOut(), TimeUnit.MILLISECONDS);
            // An unsuccessful result or a null payload leaves getObject null.
            if (rpcResult.isSuccessful() && rpcResult.getResult() != null) {
                LOGGER.info("query ne vrf rpcResult configuration, result={}",
                    rpcResult);
                getObject = rpcResult.getResult();
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Interruption, execution failure and timeout all end here, and the method still
            // continues and returns a transformed result.
            LOGGER.error("query ne vrf configuration failed with error:", e);
        }

        LOGGER.info("query ne vrf getObject configuration, result={}",
            getObject);
        // getObject may be null at this point.
        DataObject rtnObject = transfData(getObject, neID, context);
        LOGGER.info("query ne vrf configuration end, transf end, dataObject={}",
            rtnObject);
        return rtnObject;
    }


    /**
     * Returns null; queryConfiguration builds its own path and does not call this.
     */
    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID,
            Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
            Map<String, ? extends Serializable> context) {
        // Builds a result holding an empty Nes; none of dataObject, neID or context is read.
        QueryL3vpnStatusResultBuilder outputBuilder = new QueryL3vpnStatusResultBuilder();
        NesBuilder nesBuilder = new NesBuilder();
        outputBuilder.setNes(nesBuilder.build());
        return outputBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Operational datastore reported to callers of this method, although queryConfiguration
        // reads configuration.
        return LogicalDatastoreType.OPERATIONAL;
    }

}
