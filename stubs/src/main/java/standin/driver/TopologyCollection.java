/*
 * Stand-in for the platform's topology collection: for an element it creates the vendor part's class
 * for the element's type (its "type" in the inventory) that setting "topology.links.<type>" (LLDP link
 * discovery) or "topology.ports.<type>" (port gathering) names, and runs it on the element.
 */
package standin.driver;

import com.huawei.ncecommon.l2topo.discovery.common.api.DiscoverLinkRequest;
import com.huawei.ncecommon.l2topo.discovery.common.entity.L2topoDiscoveryLinkEntity;
import com.huawei.nceip.openem.common.dynamic.AbstractL2topoGather;
import com.huawei.nceip.openem.common.inventory.PortGatherImpl;
import java.util.List;
import java.util.Map;
import javax.ws.rs.NotFoundException;
import standin.device.DeviceInventory;

final class TopologyCollection {
    private TopologyCollection() {
    }

    static List<L2topoDiscoveryLinkEntity> links(String elementId) {
        return collector(elementId, "links", AbstractL2topoGather.class).discoverLinks(new DiscoverLinkRequest(elementId));
    }

    static List<Map<String, String>> ports(String elementId) {
        return collector(elementId, "ports", PortGatherImpl.class).gatherPorts(elementId);
    }

    private static <T> T collector(String elementId, String job, Class<T> type) {
        String name = System.getProperty("topology." + job + "." + DeviceInventory.getInstance().get(elementId, "type"));
        if (name == null) {
            throw new NotFoundException("no " + job + " collection for the element " + elementId);
        }
        try {
            return type.cast(Class.forName(name.trim()).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + name, e);
        }
    }
}
