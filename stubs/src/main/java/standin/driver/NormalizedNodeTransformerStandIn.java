/*
 * Stand-in for the platform NETCONF driver's NormalizedNodeTransformer (the bean the execution service
 * gets from Spring): the elements' drivers bring no models of their own, so no element-specific path is
 * known (the caller then splits the XML itself), and data is decrypted as YangSecurityUtil decrypts it.
 */
package standin.driver;

import com.huawei.ncecommon.yang.util.YangSecurityUtil;
import com.huawei.netconf.driver.api.BiModelData;
import com.huawei.netconf.driver.api.NormalizedNodeTransformer;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;

public class NormalizedNodeTransformerStandIn implements NormalizedNodeTransformer {
    @Override
    public YangInstanceIdentifier toBIWithoutRevision(String neId, String namespace, String localName) {
        return null;
    }

    @Override
    public BiModelData decrypt(String neId, BiModelData data) {
        return new BiModelData(data.getBiPath(), YangSecurityUtil.decrypt(data.getBiPath(), data.getBiData(), null));
    }
}
