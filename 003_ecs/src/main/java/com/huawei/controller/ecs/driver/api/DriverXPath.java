package com.huawei.controller.ecs.driver.api;

import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;

/**
 * The model node a driver is looked up for: an RPC name or a data path.
 */
public class DriverXPath {
    private final QName qname;
    private final YangInstanceIdentifier path;

    public DriverXPath(QName qname) {
        this.qname = qname;
        this.path = null;
    }

    public DriverXPath(YangInstanceIdentifier path) {
        this.qname = null;
        this.path = path;
    }

    /** The RPC name, or the name of the first node of the path. */
    public QName getQName() {
        // An empty path, or neither an RPC name nor a path, gives null. Otherwise the path
        // /inventory-cfg/nes gives inventory-cfg.
        if (qname != null || path == null || path.isEmpty()) {
            return qname;
        }
        return path.getPathArguments().get(0).getNodeType();
    }

    public YangInstanceIdentifier getPath() {
        return path;
    }
}
