/*
 * Stand-in for the south transaction's DataStoreUtil: the network configuration store of the
 * elements, kept in memory under long paths (inventory-cfg/nes/ne[ne-id]/...). Writes of a
 * transaction (gid) are kept apart from the committed data until read back by that gid; writes
 * without a gid go to the committed data. The source path of each written path is kept; a write of
 * a path that another source wrote is refused unless it overrides.
 */
package com.huawei.ecs.transaction.compare.api;

import com.huawei.enterprise.naas.ecs.uni.driver.inner.api.exception.AocSourceConfigException;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperationType;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.InventoryCfg;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.Nes;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.nes.Ne;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

public final class DataStoreUtil {
    private static final Object DELETED = new Object();
    private static final Map<YangInstanceIdentifier, NormalizedNode<?, ?>> COMMITTED = new ConcurrentHashMap<>();
    private static final Map<String, Map<YangInstanceIdentifier, Object>> PENDING = new ConcurrentHashMap<>();
    private static final Map<YangInstanceIdentifier, String> SOURCES = new ConcurrentHashMap<>();

    private DataStoreUtil() {
    }

    public static YangInstanceIdentifier convertToLongPath(String neId, YangInstanceIdentifier path) {
        YangInstanceIdentifier longPath = YangInstanceIdentifier.builder()
                .node(InventoryCfg.QNAME).node(Nes.QNAME).node(Ne.QNAME)
                .nodeWithKey(Ne.QNAME, QName.create(Ne.QNAME, "ne-id"), neId).build();
        if (path != null) {
            for (YangInstanceIdentifier.PathArgument arg : path.getPathArguments()) {
                longPath = longPath.node(arg);
            }
        }
        return longPath;
    }

    public static void saveToDbWithSourcePath(YangInstanceIdentifier path, NormalizedNode<?, ?> data,
            AocOperationType type, String sourcePath, String gid, Boolean override) throws AocSourceConfigException {
        String owner = SOURCES.get(path);
        if (sourcePath != null && owner != null && !owner.equals(sourcePath) && !Boolean.TRUE.equals(override)) {
            throw new AocSourceConfigException("aocecs.source.path.conflict", path + " belongs to " + owner);
        }
        Object value = type == AocOperationType.DELETE || data == null ? DELETED : data;
        if (gid == null) {
            if (value == DELETED) {
                COMMITTED.remove(path);
            } else {
                COMMITTED.put(path, data);
            }
        } else {
            PENDING.computeIfAbsent(gid, k -> new ConcurrentHashMap<>()).put(path, value);
        }
        if (sourcePath != null) {
            SOURCES.put(path, sourcePath);
        }
    }

    public static NormalizedNode<?, ?> getRdbConfig(YangInstanceIdentifier path) {
        return COMMITTED.get(path);
    }

    public static NormalizedNode<?, ?> getRdbConfigByGtId(YangInstanceIdentifier path, String gid) {
        Object pending = Optional.ofNullable(PENDING.get(gid)).map(m -> m.get(path)).orElse(null);
        if (pending == null) {
            return COMMITTED.get(path);
        }
        return pending == DELETED ? null : (NormalizedNode<?, ?>) pending;
    }

    public static String encryptData(String neId, YangInstanceIdentifier path, NormalizedNode<?, ?> data) {
        return data == null ? null : neId + ":" + path + ":" + data.getNodeType() + "(" + data.hashCode() + ")";
    }
}
