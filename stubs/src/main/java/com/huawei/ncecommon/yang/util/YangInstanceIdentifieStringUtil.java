/*
 * Stand-in for the YANG utilities' YangInstanceIdentifieStringUtil: turns a RESTCONF-style path
 * ("/module:node/list=key1,key2/child", or the keys as the steps after the list:
 * "/module:node/list/key1/key2/child") into a path, resolving module names and list keys with the
 * schema context.
 */
package com.huawei.ncecommon.yang.util;

import com.google.common.collect.ImmutableMap;
import java.net.URLDecoder;
import java.util.Arrays;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.model.api.DataNodeContainer;
import org.opendaylight.yangtools.yang.model.api.DataSchemaNode;
import org.opendaylight.yangtools.yang.model.api.ListSchemaNode;
import org.opendaylight.yangtools.yang.model.api.Module;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;

public final class YangInstanceIdentifieStringUtil {
    private YangInstanceIdentifieStringUtil() {
    }

    public static YangInstanceIdentifier stringToYangInstanceIdentifier(SchemaContext context, String path) {
        YangInstanceIdentifier.InstanceIdentifierBuilder builder = YangInstanceIdentifier.builder();
        DataNodeContainer parent = context;
        Module module = null;
        String[] steps = path.split("/");
        for (int index = 0; index < steps.length; index++) {
            String step = steps[index];
            if (step.isEmpty()) {
                continue;
            }
            String name = step;
            String keys = null;
            int eq = step.indexOf('=');
            if (eq > 0) {
                name = step.substring(0, eq);
                keys = step.substring(eq + 1);
            }
            int colon = name.indexOf(':');
            if (colon > 0) {
                String moduleName = name.substring(0, colon);
                module = context.findModules(moduleName).stream().findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("unknown module " + moduleName));
                name = name.substring(colon + 1);
            }
            if (module == null || parent == null) {
                throw new IllegalArgumentException("path without module: " + path);
            }
            QName qname = QName.create(module.getQNameModule(), name);
            DataSchemaNode node = parent.getDataChildByName(qname);
            if (node == null) {
                throw new IllegalArgumentException("unknown node " + name + " in " + path);
            }
            builder.node(qname);
            if (node instanceof ListSchemaNode) {
                List<QName> keyDef = ((ListSchemaNode) node).getKeyDefinition();
                if (keys == null && !keyDef.isEmpty() && index + keyDef.size() < steps.length) {
                    keys = String.join(",", Arrays.copyOfRange(steps, index + 1, index + 1 + keyDef.size()));
                    index += keyDef.size();
                }
                if (keys != null && !keyDef.isEmpty()) {
                    String[] values = keys.split(",", -1);
                    ImmutableMap.Builder<QName, Object> map = ImmutableMap.builder();
                    for (int i = 0; i < keyDef.size() && i < values.length; i++) {
                        map.put(keyDef.get(i), URLDecoder.decode(values[i], StandardCharsets.UTF_8));
                    }
                    builder.nodeWithKey(qname, map.build());
                }
            }
            parent = node instanceof DataNodeContainer ? (DataNodeContainer) node : null;
        }
        return builder.build();
    }
}
