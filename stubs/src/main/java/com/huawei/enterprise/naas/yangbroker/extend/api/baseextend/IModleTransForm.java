/*
 * Stand-in for the yang broker's IModleTransForm: conversions between binding objects, normalized
 * nodes, paths and XML.
 */
package com.huawei.enterprise.naas.yangbroker.extend.api.baseextend;

import com.huawei.enterprise.naas.api.FromDocumentExtendParam;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.w3c.dom.Document;

public interface IModleTransForm {
    YangInstanceIdentifier toYangInstanceIdentifier(InstanceIdentifier<?> path);

    YangInstanceIdentifier toYangInstanceIdentifier(InstanceIdentifier<?> path, String domainId);

    YangInstanceIdentifier toYangInstanceIdentifier(String url);

    YangInstanceIdentifier toYangInstanceIdentifier(String url, String domainId);

    InstanceIdentifier<?> toInstanceIdentifier(YangInstanceIdentifier path);

    String fromYangInstanceIdentifier(YangInstanceIdentifier path);

    String fromYangInstanceIdentifier(YangInstanceIdentifier path, String domainId);

    NormalizedNode<?, ?> toNormalizedNode(InstanceIdentifier<?> path, DataObject data);

    NormalizedNode<?, ?> toNormalizedNode(InstanceIdentifier<?> path, DataObject data, String domainId);

    DataObject fromNormalizedNode(YangInstanceIdentifier path, NormalizedNode<?, ?> data);

    NormalizedNode<?, ?> fromDocument(Document document, YangInstanceIdentifier path);

    NormalizedNode<?, ?> fromDocument(Document document, YangInstanceIdentifier path, FromDocumentExtendParam param);

    Document toDocument(YangInstanceIdentifier path, NormalizedNode<?, ?> data);

    DataObject toRpcInputDataObject(String neId, Document document, QName rpc);

    Document fromRpcOutputDataObject(String neId, DataObject output, QName rpc);

    Document toDocumentWithOp(YangInstanceIdentifier path, NormalizedNode<?, ?> data, String operation);
}
