/*
 * Stand-in for the platform's driver framework: loads the southbound drivers named in system
 * property "driver.classes" (comma-separated), learns from each which sysObjectIDs it claims, hands
 * an element to the driver that claims the element's sysObjectID (as the device answers it over SNMP,
 * else as the inventory lists it) for the element's software version (system property
 * "driver.version.<driver class>", a pattern the inventory's version must match; a driver without one
 * fits every version; among the drivers that fit, the first named) and calls that driver's lifecycle
 * methods for the element. The element's NETCONF session is named by the element id.
 */
package standin.driver;

import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.api.NetconfSND;
import com.huawei.ncecommon.aocdriver.cli.CliDriverProtos.CliDriverEntity;
import com.huawei.ncecommon.aocdriver.config.AtomicConfigProtos.AtomicConfig;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.CommonDriverInfo;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.NetconfDriverInfo;
import com.huawei.ncecommon.aocdriver.config.NetconfAtomicConfigProtos.NetconfAtomicConfig;
import com.huawei.ncecommon.aocdriver.config.SyncIdInfoProtos.SyncIdInfoInput;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectInfos;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos.SysoidEntity;
import com.huawei.ncecommon.aocdriver.sync.DiffDataIn.DiffDataInMsg;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs.FeatureCfgsMsg;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import standin.device.DeviceDataStore;
import standin.device.DeviceInventory;

public class DriverRegistry {
    /** SNMPv2-MIB sysObjectID.0 */
    public static final String SYS_OBJECT_ID = "1.3.6.1.2.1.1.2.0";

    /** The drivers that claim a sysObjectID, in the order named, each with its entity and its version pattern. */
    private final Map<String, List<Claim>> claims = new LinkedHashMap<>();

    private record Claim(NetconfSND driver, SysoidEntity entity, Pattern version) {
    }

    public DriverRegistry(Collection<String> driverClasses) {
        for (String name : driverClasses) {
            NetconfSND driver;
            try {
                driver = (NetconfSND) Class.forName(name.trim()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load the driver " + name, e);
            }
            String version = System.getProperty("driver.version." + name.trim());
            for (SysoidEntity entity : driver.getSysoidInfo(new AocContext(newTransaction(), null, null, null))
                    .getSysoidEntityList()) {
                claims.computeIfAbsent(entity.getSysoid(), sysoid -> new ArrayList<>())
                        .add(new Claim(driver, entity, version == null ? null : Pattern.compile(version)));
            }
        }
    }

    /** The drivers named in system property "driver.classes". */
    public static DriverRegistry fromSettings() {
        String names = System.getProperty("driver.classes", "");
        List<String> list = new ArrayList<>();
        for (String name : Arrays.asList(names.split(","))) {
            if (!name.isBlank()) {
                list.add(name);
            }
        }
        return new DriverRegistry(list);
    }

    private static String newTransaction() {
        return UUID.randomUUID().toString();
    }

    private static String sysObjectId(String elementId) {
        String oid = DeviceDataStore.getInstance().snmpGet(elementId, SYS_OBJECT_ID);
        return oid != null ? oid : DeviceInventory.getInstance().get(elementId, "sysObjectId");
    }

    /** The first claim of the element's sysObjectID whose version fits the element's. */
    private Claim claim(String elementId) {
        if (DeviceInventory.getInstance().getElement(elementId) == null) {
            throw new IllegalArgumentException("no element " + elementId);
        }
        String version = DeviceInventory.getInstance().get(elementId, "version");
        for (Claim claim : claims.getOrDefault(sysObjectId(elementId), List.of())) {
            if (claim.version() == null || version != null && claim.version().matcher(version).matches()) {
                return claim;
            }
        }
        throw new IllegalArgumentException("no driver claims the element " + elementId);
    }

    /** The driver that claims the element's sysObjectID for its version. */
    public NetconfSND driver(String elementId) {
        return claim(elementId).driver();
    }

    /** The type, model, vendor and features the claiming driver states for the element. */
    public SysoidEntity identify(String elementId) {
        return claim(elementId).entity();
    }

    private AocContext context(String elementId) {
        DeviceInventory inventory = DeviceInventory.getInstance();
        return new AocContext(newTransaction(), inventory.get(elementId, "type"), inventory.get(elementId, "vendor"),
                inventory.get(elementId, "version"));
    }

    public ConnectInfos connectProfile(String elementId) {
        return driver(elementId).getConnectInfo(context(elementId));
    }

    public CommonDriverInfo commonSettings(String elementId) {
        return driver(elementId).getCommonDriverInfo(context(elementId));
    }

    public NetconfDriverInfo netconfSettings(String elementId) {
        return driver(elementId).getNetconfDriverInfo(context(elementId));
    }

    /** The NETCONF message the driver makes of an atomic configuration. */
    public String transform(String elementId) {
        return driver(elementId).netconfTransformer(context(elementId), AtomicConfig.getDefaultInstance()).getMsg();
    }

    public String preprocess(String elementId, String data) {
        NetconfAtomicConfig config = NetconfAtomicConfig.newBuilder().setDevice(elementId).setData(data).build();
        return driver(elementId).netconfPreprocess(context(elementId), config).getData();
    }

    public String postprocess(String elementId, String data) {
        NetconfAtomicConfig config = NetconfAtomicConfig.newBuilder().setDevice(elementId).setData(data).build();
        return driver(elementId).netconfPostprocess(context(elementId), config).getData();
    }

    public FeatureCfgsMsg features(String elementId) {
        return driver(elementId).getFeatures(context(elementId));
    }

    /** Hands the driver the outcome of a sync from the element; returns the transaction id. */
    public String postSync(String elementId, String feature, String regPath) {
        AocContext context = context(elementId);
        driver(elementId).postSyncFromNe(context, DiffDataInMsg.newBuilder().setTransId(context.getTransactionId())
                .setFeature(feature).setRegPath(regPath).build());
        return context.getTransactionId();
    }

    /** The element's latest commit id, as the driver reads it over the element's NETCONF session. */
    public String syncId(String elementId) {
        SyncIdInfoInput input = SyncIdInfoInput.newBuilder().setDeviceId(elementId).setLogicSessionId(elementId).build();
        return driver(elementId).getSyncId(context(elementId), input).getSyncId();
    }

    /** The settings of the element's CLI connection. */
    public Map<String, String> cliSettings(String elementId) {
        Map<String, String> settings = new LinkedHashMap<>();
        for (CliDriverEntity entity : driver(elementId).getCliDriverInfo(context(elementId)).getCliDriverEntityList()) {
            settings.put(entity.getKey(), entity.getValue());
        }
        return settings;
    }
}
