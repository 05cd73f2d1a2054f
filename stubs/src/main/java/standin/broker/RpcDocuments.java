/*
 * Stand-in for the YANG transform's RPC document codec: the XML input of an RPC to normalized data
 * (read against the RPC's input node of the schema) and normalized output data to XML, through the
 * model conversions.
 */
package standin.broker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.opendaylight.yangtools.yang.model.api.ContainerSchemaNode;
import org.opendaylight.yangtools.yang.model.api.RpcDefinition;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.w3c.dom.Document;
import standin.ecs.ModelTransformStandIn;

public final class RpcDocuments {
    private RpcDocuments() {
    }

    public static NormalizedNode<?, ?> input(SchemaContext context, Document document, QName rpc) {
        ContainerSchemaNode input = definition(context, rpc).getInput();
        // The conversions read from the schema's top-level nodes: here the RPC's input is the only one.
        SchemaContext scoped = (SchemaContext) Proxy.newProxyInstance(RpcDocuments.class.getClassLoader(),
                new Class<?>[] {SchemaContext.class}, (proxy, method, args) -> {
                    if ("getChildNodes".equals(method.getName())) {
                        return Collections.singleton(input);
                    }
                    try {
                        return method.invoke(context, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        return new ModelTransformStandIn(() -> scoped).fromDocument(document, YangInstanceIdentifier.of(input.getQName()));
    }

    public static Document output(SchemaContext context, NormalizedNode<?, ?> output) {
        return new ModelTransformStandIn(() -> context).toDocument(null, output);
    }

    private static RpcDefinition definition(SchemaContext context, QName rpc) {
        for (RpcDefinition definition : context.getOperations()) {
            if (definition.getQName().getLocalName().equals(rpc.getLocalName())
                    && definition.getQName().getNamespace().equals(rpc.getNamespace())) {
                return definition;
            }
        }
        throw new IllegalArgumentException("no RPC " + rpc);
    }
}
