/*
 * Stand-in for the YANG transform's RpcDataTransform: RPC input XML to normalized data and RPC output
 * data to XML, against the schema context (standin.broker.RpcDocuments); a document that does not fit
 * the RPC is reported as an XML stream error, which the callers turn into their own error.
 */
package com.huawei.ncecommon.yang.transform;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.w3c.dom.Document;

public final class RpcDataTransform {
    private RpcDataTransform() {
    }

    public static NormalizedNode<?, ?> toRpcInputNormalizedNode(SchemaContext context, Document document, QName rpc)
            throws XMLStreamException {
        try {
            return standin.broker.RpcDocuments.input(context, document, rpc);
        } catch (IllegalArgumentException e) {
            throw new XMLStreamException(e.getMessage(), e);
        }
    }

    public static Document toRpcDomOutput(SchemaContext context, QName rpc, NormalizedNode<?, ?> output)
            throws XMLStreamException, ParserConfigurationException {
        return standin.broker.RpcDocuments.output(context, output);
    }
}
