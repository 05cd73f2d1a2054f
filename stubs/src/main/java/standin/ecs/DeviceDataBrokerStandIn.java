/*
 * Stand-in for the south DeviceDataBroker: reads and RPCs of an element are answered by the device
 * stand-in (standin.device.DeviceDataStore) in XML (a configuration read: what the element holds at the path
 * and under it, as the south driver stand-in reads it), converted to and from binding objects by the
 * yang broker's conversions (ServiceFactory), or by standin.gnd.DeviceBindingData where those cannot
 * take the path or RPC or the element holds nothing under their key.
 */
package standin.ecs;

import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DriverProperties;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Future;
import javax.xml.parsers.DocumentBuilderFactory;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.w3c.dom.Document;
import standin.device.DeviceDataStore;
import standin.gnd.DeviceBindingData;
import standin.host.BindingJson;

public class DeviceDataBrokerStandIn implements DeviceDataBroker {
    @Override
    @SuppressWarnings("unchecked")
    public <T extends DataObject> Future<RpcResult<T>> read(String neId, LogicalDatastoreType store,
            InstanceIdentifier<?> path, DriverProperties properties, long timeout) {
        IModleTransForm transForm = ServiceFactory.getIModleTransForm();
        try {
            if (transForm != null) {
                YangInstanceIdentifier biPath = transForm.toYangInstanceIdentifier(path);
                String url = transForm.fromYangInstanceIdentifier(biPath);
                NormalizedNode<?, ?> data;
                if (store == LogicalDatastoreType.OPERATIONAL) {
                    String xml = DeviceDataStore.getInstance().getOper(neId, url);
                    data = xml == null ? null : transForm.fromDocument(parse(xml), biPath);
                } else { // what the element holds at the path and under it
                    data = SpringBaseUtil.getBean(SouthDriverStandIn.class).getConfig(neId, biPath);
                }
                if (data != null) {
                    return RpcResultBuilder.success((T) transForm.fromNormalizedNode(biPath, data)).buildFuture();
                }
            }
        } catch (RuntimeException e) {
            // paths the conversions cannot take (vendor-prefixed modules) are read by reflection below
        }
        try {
            return RpcResultBuilder.success((T) DeviceBindingData.read(neId, store, path)).buildFuture();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return failed("element " + neId + " data unreadable: " + e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Future<RpcResult<T>> rpc(String neId, QName rpc, DataObject input, long timeout,
            DriverProperties properties) {
        IModleTransForm transForm = ServiceFactory.getIModleTransForm();
        try {
            String reply = DeviceDataStore.getInstance().rpc(neId, rpc.getLocalName(), BindingJson.toJson(input));
            if (transForm != null && reply != null) {
                return RpcResultBuilder.success((T) transForm.toRpcInputDataObject(neId, parse(reply), rpc)).buildFuture();
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // RPCs the conversions do not know (vendor-prefixed modules) are answered by reflection below
        }
        try {
            Object output = DeviceBindingData.rpc(neId, rpc, input);
            return output == null ? failed("element " + neId + " has no reply for " + rpc.getLocalName())
                    : RpcResultBuilder.success((T) output).buildFuture();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return failed("element " + neId + " reply unreadable: " + e);
        }
    }

    @Override
    public Future<RpcResult<NormalizedNode<?, ?>>> read(String neId, LogicalDatastoreType store,
            YangInstanceIdentifier path, DriverProperties properties, long timeout) {
        try {
            return RpcResultBuilder.<NormalizedNode<?, ?>>success(DeviceBindingData.readNormalized(neId, store, path))
                    .buildFuture();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return failed("element " + neId + " data unreadable: " + e);
        }
    }

    private static <T> Future<RpcResult<T>> failed(String message) {
        return RpcResultBuilder.<T>failed().withError(RpcError.ErrorType.APPLICATION, message).buildFuture();
    }

    private static Document parse(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalArgumentException("element answered no XML", e);
        }
    }
}
