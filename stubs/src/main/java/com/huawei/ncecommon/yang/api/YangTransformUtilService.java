/*
 * Stand-in for the YANG API's YangTransformUtilService: normalized data to an XML document.
 */
package com.huawei.ncecommon.yang.api;

import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.w3c.dom.Document;

public interface YangTransformUtilService {
    Document toDocument(YangInstanceIdentifier path, NormalizedNode<?, ?> data, String domainId);
}
