/*
 * Converts binding data objects to and from XML text by way of the yang broker's normalized form.
 * Reading parses the text to a DOM, turns it into a normalized node at a one-node path built from
 * the root name, then into a binding object. Writing runs the reverse way, starting from the
 * object's interface as a top-level path. Both directions return null for absent input.
 */
package com.huawei.controller.mdftool.transformer;

import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

/**
 * Binding data objects to and from XML text, through the yang broker's conversions.
 */
public class ModelTransformer {
    public DataObject xmlString2Ba(String xml, String root) {
        if (xml == null || xml.isEmpty()) {
            return null;
        }
        IModleTransForm transForm = ServiceFactory.getIModleTransForm();
        // The root is parsed as a QName string such as "(urn:test:broker?revision=2020-01-01)vpns"
        // and becomes a path of that single node.
        YangInstanceIdentifier path = YangInstanceIdentifier.of(QName.create(root));
        NormalizedNode<?, ?> data = transForm.fromDocument(DocumentUtil.parseXMLDocument(xml), path);
        return transForm.fromNormalizedNode(path, data);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public String ba2XmlString(DataObject data) {
        if (data == null) {
            return null;
        }
        IModleTransForm transForm = ServiceFactory.getIModleTransForm();
        // The path comes from the object's implemented interface alone, so it names a top-level
        // node; the raw cast is what the unchecked warning covers.
        InstanceIdentifier<?> path = InstanceIdentifier.create((Class) data.getImplementedInterface());
        YangInstanceIdentifier biPath = transForm.toYangInstanceIdentifier(path);
        // Only the document element is serialized, without an XML declaration.
        return DocumentUtil.toString(transForm.toDocument(biPath, transForm.toNormalizedNode(path, data))
                .getDocumentElement());
    }
}
