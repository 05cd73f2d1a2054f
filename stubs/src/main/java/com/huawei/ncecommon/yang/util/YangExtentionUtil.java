/*
 * Stand-in for the YANG utilities' YangExtentionUtil: reads the argument of an extension statement
 * (by local name) on the schema node that each path addresses.
 */
package com.huawei.ncecommon.yang.util;

import java.util.ArrayList;
import java.util.List;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.model.api.DataNodeContainer;
import org.opendaylight.yangtools.yang.model.api.DataSchemaNode;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.opendaylight.yangtools.yang.model.api.SchemaNode;
import org.opendaylight.yangtools.yang.model.api.UnknownSchemaNode;

public final class YangExtentionUtil {
    private YangExtentionUtil() {
    }

    public static List<ExtentionResult> parserExtention(List<YangInstanceIdentifier> paths, String extention)
            throws ServiceNotAvailableException {
        SchemaContext context = YangSchemaContextUtil.getSchemaContextByDomainId(null);
        if (context == null) {
            throw new ServiceNotAvailableException("no schema context");
        }
        List<ExtentionResult> results = new ArrayList<>();
        for (YangInstanceIdentifier path : paths) {
            SchemaNode node = find(context, path);
            String value = null;
            if (node != null) {
                for (UnknownSchemaNode ext : node.getUnknownSchemaNodes()) {
                    if (extention.equals(ext.getNodeType().getLocalName())) {
                        value = ext.getNodeParameter();
                    }
                }
            }
            results.add(new ExtentionResult(path, value));
        }
        return results;
    }

    private static SchemaNode find(SchemaContext context, YangInstanceIdentifier path) {
        DataNodeContainer parent = context;
        DataSchemaNode node = null;
        for (YangInstanceIdentifier.PathArgument arg : path.getPathArguments()) {
            if (parent == null) {
                return null;
            }
            DataSchemaNode child = parent.getDataChildByName(arg.getNodeType());
            if (child == null) {
                if (node != null && node.getQName().equals(arg.getNodeType())) {
                    continue;
                }
                return null;
            }
            node = child;
            parent = child instanceof DataNodeContainer ? (DataNodeContainer) child : null;
        }
        return node;
    }
}
