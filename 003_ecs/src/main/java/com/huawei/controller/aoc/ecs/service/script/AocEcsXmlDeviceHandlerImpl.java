/*
 * Device-side XML read and RPC handler backed by a DeviceDataBroker held in a static field and set
 * through setDeviceDataBroker. read converts the store type, merges caller properties into the
 * default driver properties, turns the url into a path, waits on the broker's read, and serializes
 * the returned object to XML. rpc converts the RPC XML into an input object and a QName, then
 * waits on the broker's rpc call. An unsuccessful result, or a failure while waiting, becomes an
 * AocEcsException with an info code.
 */
package com.huawei.controller.aoc.ecs.service.script;

import com.huawei.controller.aoc.ecs.necfg.util.YangModelUtil;
import com.huawei.controller.aoc.ecs.service.api.AocEcsXmlDeviceHandler;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.controller.aoc.ecs.unisouth.UniSouthServiceUtil;
import com.huawei.ecs.config.api.DriverPropertiesUtil;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DriverProperties;
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocDataStoreType;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.Enumeration;
import java.util.Properties;
import java.util.concurrent.ExecutionException;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AocEcsXmlDeviceHandlerImpl implements AocEcsXmlDeviceHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsXmlDeviceHandlerImpl.class);

    /**
     * Static, so every instance of the handler shares the same broker.
     */
    private static DeviceDataBroker deviceDataBroker;

    public static void setDeviceDataBroker(DeviceDataBroker deviceDataBroker) {
        AocEcsXmlDeviceHandlerImpl.deviceDataBroker = deviceDataBroker;
    }

    @Override
    public String read(String nodeId, AocDataStoreType store, String url, Properties properties, int timeOut)
            throws BaseException {
        LogicalDatastoreType logicalDatastoreType = convert(store);
        DriverProperties driverProperties = getDriverProperties(properties);
        InstanceIdentifier<?> path = UniSouthServiceUtil.getPath(url, nodeId);
        // 执行读数据
        try {
            if (deviceDataBroker == null) {
                setDeviceDataBroker(deviceDataBroker);
            }
            // get() waits for the future without its own limit. The timeOut value is only passed
            // on to the broker.
            RpcResult<?> rpcResult = deviceDataBroker.read(nodeId, logicalDatastoreType, path,
                    driverProperties, timeOut).get();
            if (!rpcResult.isSuccessful()) {
                LOGGER.error("read error!!!");
                throw new AocEcsException("publicinfocode.operation.failed.0x00c80029");
            }
            // The result is cast to DataObject and serialized against the same path it was read
            // from.
            DataObject dataObject = (DataObject) rpcResult.getResult();
            return YangModelUtil.ba2XmlString(path, dataObject);
        } catch (InterruptedException | ExecutionException e) {
            throw new AocEcsException("publicinfocode.catch.exception.0x00c80007", e, e.getClass().getName());
        }
    }


    private DriverProperties getDriverProperties(Properties properties) {
        // Caller properties are copied over the defaults, so a key present in both keeps the
        // caller's value because put replaces the earlier one.
        DriverProperties driverProperties = DriverPropertiesUtil.getDriverProperties();
        if (properties != null) {
            Enumeration<?> enumeration = properties.propertyNames();
            while (enumeration.hasMoreElements()) {
                // propertyNames also yields keys from the Properties defaults, and each key is
                // cast to String.
                String strKey = (String) enumeration.nextElement();
                String strValue = properties.getProperty(strKey);
                driverProperties.getProperties().put(strKey, strValue);
            }
        }
        return driverProperties;
    }

    private LogicalDatastoreType convert(AocDataStoreType store) {
        LogicalDatastoreType result = null;
        // A null store yields a null datastore type, and so does any enum value other than the two
        // mapped below.
        if (store == null) {
            return null;
        }
        switch (store) {
            case OPERATIONAL:
                result = LogicalDatastoreType.OPERATIONAL;
                break;
            case RUNNING_CONFIGURATION:
                result = LogicalDatastoreType.CONFIGURATION;
                break;
            default:
                break;

        }
        return result;
    }

    @Override
    public void rpc(String nodeId, String rpcData, int timeOut) throws BaseException {
        // rpcData is passed as both the second and the third argument.
        DataObject data = UniSouthServiceUtil.xmlToRpcInput(nodeId, rpcData, rpcData);
        QName rpcQName = UniSouthServiceUtil.getQName(nodeId, rpcData);
        // A missing QName or a failed RPC result is logged and reported to the caller as an error.
        if (rpcQName != null) {
            try {
                // The fifth broker argument is always null here. A completed but unsuccessful
                // result is logged with the node and QName.
                if (!deviceDataBroker.rpc(nodeId, rpcQName, data, timeOut, null).get().isSuccessful()) {
                    LOGGER.error("nodeId is {} rpc {} failed", nodeId, rpcQName);
                    throw new AocEcsException("publicinfocode.operation.failed.0x00c80029");
                }
            } catch (InterruptedException | ExecutionException e) {
                throw new AocEcsException("publicinfocode.catch.exception.0x00c80007", e, e.getClass().getName());
            }
        } else {
            // Without a QName no RPC is attempted, and the failure is reported with the same info
            // code as a failed RPC.
            LOGGER.error("nodeId is {} QName is null ,get QName failed", nodeId);
            throw new AocEcsException("publicinfocode.operation.failed.0x00c80029");
        }
    }
}
