/*
 * Stand-in for the yang broker's YangDataSplitter: an XML document (from the schema root, or, with a
 * domain, from a top-level node) becomes the store operations it carries. Each element with an
 * "operation" attribute (create, merge, replace, delete/remove) is one operation on its path; a
 * document without any is one merge at the end of its chain of single wrappers (list keys aside).
 * The data of an operation is the element converted by the model conversions (IModleTransForm).
 */
package standin.broker;

import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.api.datasplit.YangDataSplitter;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperationType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.NodeIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.PathArgument;
import org.opendaylight.yangtools.yang.data.api.schema.MapEntryNode;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.opendaylight.yangtools.yang.model.api.DataNodeContainer;
import org.opendaylight.yangtools.yang.model.api.DataSchemaNode;
import org.opendaylight.yangtools.yang.model.api.ListSchemaNode;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DataSplitter implements YangDataSplitter {
    private final Supplier<SchemaContext> schema;
    private final IModleTransForm transForm;

    public DataSplitter(Supplier<SchemaContext> schema, IModleTransForm transForm) {
        this.schema = schema;
        this.transForm = transForm;
    }

    @Override
    public List<AocOperation> parse(Document document) {
        List<AocOperation> operations = new ArrayList<>();
        Element root = document.getDocumentElement();
        walk(root, child(schema.get(), root), new ArrayList<>(), operations);
        if (operations.isEmpty()) {
            List<PathArgument> path = new ArrayList<>();
            Element element = root;
            DataSchemaNode node = child(schema.get(), root);
            while (true) {
                path = path(element, node, path);
                Element inner = onlyChild(element, node);
                if (inner == null) {
                    break;
                }
                node = child((DataNodeContainer) node, inner);
                element = inner;
            }
            operations.add(operation(AocOperationType.MERGE, path, element));
        }
        return operations;
    }

    @Override
    public List<AocOperation> parse(Document document, String domainId) {
        return parse(document);
    }

    @Override
    public List<AocOperation> parse(YangInstanceIdentifier path, NormalizedNode<?, ?> data) {
        return Collections.singletonList(new Operation(AocOperationType.MERGE, path, data));
    }

    private void walk(Element element, DataSchemaNode node, List<PathArgument> parent, List<AocOperation> operations) {
        List<PathArgument> path = path(element, node, parent);
        String operation = operationOf(element);
        if (operation != null && !"none".equals(operation)) {
            AocOperationType type = "remove".equals(operation) ? AocOperationType.DELETE
                    : AocOperationType.valueOf(operation.toUpperCase(Locale.ROOT));
            operations.add(operation(type, path, element));
        } else if (node instanceof DataNodeContainer) {
            for (Element child : elements(element)) {
                walk(child, child((DataNodeContainer) node, child), path, operations);
            }
        }
    }

    private AocOperation operation(AocOperationType type, List<PathArgument> path, Element element) {
        return new Operation(type, YangInstanceIdentifier.create(path),
                type == AocOperationType.DELETE ? null : convert(element, path));
    }

    /** The element as normalized data, converted at the schema node its path ends at. */
    private NormalizedNode<?, ?> convert(Element element, List<PathArgument> path) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().newDocument();
            document.appendChild(document.importNode(element, true));
            return transForm.fromDocument(document, YangInstanceIdentifier.create(path));
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The path of an element under its parent's: its node, and for a list entry also its keys. */
    private List<PathArgument> path(Element element, DataSchemaNode node, List<PathArgument> parent) {
        List<PathArgument> arguments = new ArrayList<>(parent);
        arguments.add(new NodeIdentifier(node.getQName()));
        if (node instanceof ListSchemaNode) {
            Element keys = (Element) element.cloneNode(false);
            for (Element child : elements(element)) {
                if (isKey((ListSchemaNode) node, child)) {
                    keys.appendChild(child.cloneNode(true));
                }
            }
            arguments.add(((MapEntryNode) convert(keys, arguments)).getIdentifier());
        }
        return arguments;
    }

    /** The one container or list child of an element that has no other child beside its keys. */
    private static Element onlyChild(Element element, DataSchemaNode node) {
        Element only = null;
        for (Element child : elements(element)) {
            if (node instanceof ListSchemaNode && isKey((ListSchemaNode) node, child)) {
                continue;
            }
            if (only != null || !(child((DataNodeContainer) node, child) instanceof DataNodeContainer)) {
                return null;
            }
            only = child;
        }
        return only;
    }

    private static boolean isKey(ListSchemaNode list, Element child) {
        return list.getKeyDefinition().stream().anyMatch(key -> key.getLocalName().equals(child.getLocalName()));
    }

    private static String operationOf(Element element) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            if ("operation".equals(attribute.getLocalName() == null ? attribute.getName() : attribute.getLocalName())) {
                return attribute.getValue().trim().toLowerCase(Locale.ROOT);
            }
        }
        return null;
    }

    private static DataSchemaNode child(DataNodeContainer parent, Element element) {
        for (DataSchemaNode node : parent.getChildNodes()) {
            if (node.getQName().getLocalName().equals(element.getLocalName()) && (element.getNamespaceURI() == null
                    || node.getQName().getNamespace().toString().equals(element.getNamespaceURI()))) {
                return node;
            }
        }
        throw new IllegalArgumentException("no schema node for " + element.getLocalName());
    }

    private static List<Element> elements(Element element) {
        List<Element> elements = new ArrayList<>();
        for (Node item = element.getFirstChild(); item != null; item = item.getNextSibling()) {
            if (item instanceof Element) {
                elements.add((Element) item);
            }
        }
        return elements;
    }

    /** One store operation. */
    static final class Operation implements AocOperation {
        private final AocOperationType type;
        private final YangInstanceIdentifier path;
        private final NormalizedNode<?, ?> data;

        Operation(AocOperationType type, YangInstanceIdentifier path, NormalizedNode<?, ?> data) {
            this.type = type;
            this.path = path;
            this.data = data;
        }

        @Override
        public AocOperationType getOperationType() {
            return type;
        }

        @Override
        public YangInstanceIdentifier getPath() {
            return path;
        }

        @Override
        public NormalizedNode<?, ?> getData() {
            return data;
        }

        @Override
        public String toString() {
            return type + " " + path;
        }
    }
}
