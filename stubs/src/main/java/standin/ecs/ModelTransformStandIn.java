/*
 * Stand-in for the yang broker's model conversions (IModleTransForm): binding paths to schema paths,
 * XML documents to normalized nodes and back, normalized nodes to generated binding objects and back.
 * Works over the global schema context and the generated classes (builders, getters, QNAME fields),
 * for containers, lists (keyless ones as unkeyed lists), leaves and leaf-lists (a binding object's augmentations
 * written as its children).
 */
package standin.ecs;

import com.huawei.enterprise.naas.api.FromDocumentExtendParam;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.ncecommon.yang.util.YangInstanceIdentifieStringUtil;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.opendaylight.yangtools.yang.binding.BindingMapping;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.NodeIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.NodeIdentifierWithPredicates;
import org.opendaylight.yangtools.yang.data.api.schema.DataContainerChild;
import org.opendaylight.yangtools.yang.data.api.schema.DataContainerNode;
import org.opendaylight.yangtools.yang.data.api.schema.LeafNode;
import org.opendaylight.yangtools.yang.data.api.schema.LeafSetEntryNode;
import org.opendaylight.yangtools.yang.data.api.schema.LeafSetNode;
import org.opendaylight.yangtools.yang.data.api.schema.MapEntryNode;
import org.opendaylight.yangtools.yang.data.api.schema.MapNode;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.opendaylight.yangtools.yang.data.api.schema.UnkeyedListEntryNode;
import org.opendaylight.yangtools.yang.data.api.schema.UnkeyedListNode;
import org.opendaylight.yangtools.yang.data.impl.schema.Builders;
import org.opendaylight.yangtools.yang.data.impl.schema.ImmutableNodes;
import org.opendaylight.yangtools.yang.data.impl.schema.builder.api.DataContainerNodeAttrBuilder;
import org.opendaylight.yangtools.yang.data.impl.schema.builder.api.ListNodeBuilder;
import org.opendaylight.yangtools.yang.model.api.ContainerSchemaNode;
import org.opendaylight.yangtools.yang.model.api.DataNodeContainer;
import org.opendaylight.yangtools.yang.model.api.DataSchemaNode;
import org.opendaylight.yangtools.yang.model.api.LeafListSchemaNode;
import org.opendaylight.yangtools.yang.model.api.LeafSchemaNode;
import org.opendaylight.yangtools.yang.model.api.ListSchemaNode;
import org.opendaylight.yangtools.yang.model.api.RpcDefinition;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.opendaylight.yangtools.yang.model.api.TypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ModelTransformStandIn implements IModleTransForm {
    private static final String NETCONF = "urn:ietf:params:xml:ns:netconf:base:1.0";
    private final Supplier<SchemaContext> schema;

    public ModelTransformStandIn(Supplier<SchemaContext> schema) {
        this.schema = schema;
    }

    @Override
    public YangInstanceIdentifier toYangInstanceIdentifier(InstanceIdentifier<?> path) {
        YangInstanceIdentifier.InstanceIdentifierBuilder builder = YangInstanceIdentifier.builder();
        DataNodeContainer parent = schema.get();
        for (InstanceIdentifier.PathArgument arg : path.getPathArguments()) {
            DataSchemaNode node = child(parent, qnameOf(arg.getType()).getLocalName());
            builder.node(node.getQName());
            if (arg instanceof InstanceIdentifier.IdentifiableItem) {
                Object key = ((InstanceIdentifier.IdentifiableItem<?, ?>) arg).getKey();
                Map<QName, Object> values = new LinkedHashMap<>();
                for (QName leaf : ((ListSchemaNode) node).getKeyDefinition()) {
                    Object value = invoke(key, getter(key.getClass(), leaf.getLocalName()));
                    values.put(leaf, leafValue((LeafSchemaNode) child((ListSchemaNode) node, leaf.getLocalName()),
                            value));
                }
                builder.nodeWithKey(node.getQName(), values);
            }
            parent = node instanceof DataNodeContainer ? (DataNodeContainer) node : null;
        }
        return builder.build();
    }

    @Override
    public YangInstanceIdentifier toYangInstanceIdentifier(InstanceIdentifier<?> path, String domainId) {
        return toYangInstanceIdentifier(path);
    }

    @Override
    public YangInstanceIdentifier toYangInstanceIdentifier(String url) {
        return YangInstanceIdentifieStringUtil.stringToYangInstanceIdentifier(schema.get(), url);
    }

    @Override
    public YangInstanceIdentifier toYangInstanceIdentifier(String url, String domainId) {
        return toYangInstanceIdentifier(url);
    }

    /** The binding path of the generated classes (and their key classes) that the schema path names. */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public InstanceIdentifier<?> toInstanceIdentifier(YangInstanceIdentifier path) {
        InstanceIdentifier.InstanceIdentifierBuilder builder = null;
        Class type = null;
        List<YangInstanceIdentifier.PathArgument> args = path.getPathArguments();
        for (int i = 0; i < args.size(); i++) {
            QName qname = args.get(i).getNodeType();
            type = type == null ? load(BindingMapping.getRootPackageName(qname.getModule()) + '.'
                    + BindingMapping.getClassName(qname.getLocalName())) : elementType(getter(type, qname.getLocalName()));
            if (i + 1 < args.size() && args.get(i + 1) instanceof NodeIdentifierWithPredicates) {
                Object key = key(type, ((NodeIdentifierWithPredicates) args.get(++i)).getKeyValues());
                builder = builder == null ? InstanceIdentifier.builder(type, (org.opendaylight.yangtools.yang.binding.Identifier) key)
                        : builder.child(type, (org.opendaylight.yangtools.yang.binding.Identifier) key);
            } else {
                builder = builder == null ? InstanceIdentifier.builder(type) : builder.child(type);
            }
        }
        return builder.build();
    }

    private static Object key(Class<?> type, Map<QName, Object> values) {
        for (java.lang.reflect.Constructor<?> constructor : load(type.getName() + "Key").getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == values.size() && (params.length != 1 || !params[0].getName().endsWith("Key"))) {
                Object[] args = new Object[params.length];
                int i = 0;
                for (Object value : values.values()) {
                    args[i] = convert(params[i], value);
                    i++;
                }
                try {
                    return constructor.newInstance(args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make the key of " + type.getName(), e);
                }
            }
        }
        throw new IllegalArgumentException("no key class for " + type.getName());
    }

    /** The path as a URL ("module:node/list=key1,key2/child", the module named where it changes). */
    @Override
    public String fromYangInstanceIdentifier(YangInstanceIdentifier path) {
        StringBuilder url = new StringBuilder();
        org.opendaylight.yangtools.yang.common.QNameModule module = null;
        for (YangInstanceIdentifier.PathArgument arg : path.getPathArguments()) {
            if (arg instanceof NodeIdentifierWithPredicates) {
                url.append('=').append(((NodeIdentifierWithPredicates) arg).getKeyValues().values().stream()
                        .map(String::valueOf).collect(java.util.stream.Collectors.joining(",")));
                continue;
            }
            QName qname = arg.getNodeType();
            url.append(url.length() == 0 ? "" : "/");
            if (!qname.getModule().equals(module)) {
                module = qname.getModule();
                url.append(schema.get().findModule(module).map(m -> m.getName() + ':').orElse(""));
            }
            url.append(qname.getLocalName());
        }
        return url.toString();
    }

    @Override
    public String fromYangInstanceIdentifier(YangInstanceIdentifier path, String domainId) {
        return fromYangInstanceIdentifier(path);
    }

    @Override
    public NormalizedNode<?, ?> toNormalizedNode(InstanceIdentifier<?> path, DataObject data) {
        return fromBinding(schemaNode(toYangInstanceIdentifier(path)), data);
    }

    @Override
    public NormalizedNode<?, ?> toNormalizedNode(InstanceIdentifier<?> path, DataObject data, String domainId) {
        return toNormalizedNode(path, data);
    }

    @Override
    public DataObject fromNormalizedNode(YangInstanceIdentifier path, NormalizedNode<?, ?> data) {
        if (data == null) {
            return null;
        }
        Class<?> type = null;
        for (YangInstanceIdentifier.PathArgument arg : path.getPathArguments()) {
            if (arg instanceof NodeIdentifierWithPredicates) {
                continue;
            }
            QName qname = arg.getNodeType();
            type = type == null ? load(BindingMapping.getRootPackageName(qname.getModule()) + '.'
                    + BindingMapping.getClassName(qname.getLocalName())) : elementType(getter(type, qname.getLocalName()));
        }
        return (DataObject) toBinding(type, data);
    }

    @Override
    public NormalizedNode<?, ?> fromDocument(Document document, YangInstanceIdentifier path) {
        return fromXml(schemaNode(path), document.getDocumentElement());
    }

    @Override
    public NormalizedNode<?, ?> fromDocument(Document document, YangInstanceIdentifier path,
            FromDocumentExtendParam param) {
        return fromDocument(document, path);
    }

    @Override
    public Document toDocument(YangInstanceIdentifier path, NormalizedNode<?, ?> data) {
        Document document = newDocument();
        toXml(document, document, data);
        return document;
    }

    static Document newDocument() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public DataObject toRpcInputDataObject(String neId, Document document, QName rpc) {
        return toRpcDataObject(document, rpc, true);
    }

    /** An RPC reply (its output element) as the generated output object. */
    public DataObject toRpcOutputDataObject(Document document, QName rpc) {
        return toRpcDataObject(document, rpc, false);
    }

    private DataObject toRpcDataObject(Document document, QName rpc, boolean input) {
        RpcDefinition definition = rpc(rpc);
        return (DataObject) toBinding(load(BindingMapping.getRootPackageName(definition.getQName().getModule()) + '.'
                + BindingMapping.getClassName(rpc.getLocalName()) + (input ? "Input" : "Output")),
                fromXml(input ? definition.getInput() : definition.getOutput(), document.getDocumentElement()));
    }

    @Override
    public Document fromRpcOutputDataObject(String neId, DataObject output, QName rpc) {
        return toDocument(null, fromBinding(rpc(rpc).getOutput(), output));
    }

    private RpcDefinition rpc(QName rpc) {
        for (RpcDefinition definition : schema.get().getOperations()) {
            if (definition.getQName().getLocalName().equals(rpc.getLocalName())
                    && definition.getQName().getNamespace().equals(rpc.getNamespace())) {
                return definition;
            }
        }
        throw new IllegalArgumentException("no RPC " + rpc);
    }

    /** The data wrapped in the path's elements from the root (list entries with their keys), the data
     * element carrying the NETCONF "operation" attribute. */
    @Override
    public Document toDocumentWithOp(YangInstanceIdentifier path, NormalizedNode<?, ?> data, String operation) {
        Document document = newDocument();
        Node parent = document;
        List<YangInstanceIdentifier.PathArgument> args = path.getPathArguments();
        for (int i = 0; i < args.size() - 1; i++) {
            if (args.get(i + 1) instanceof NodeIdentifierWithPredicates) {
                continue; // a list's node: its entry is the element
            }
            QName qname = args.get(i).getNodeType();
            Element element = document.createElementNS(qname.getNamespace().toString(), qname.getLocalName());
            parent.appendChild(element);
            if (args.get(i) instanceof NodeIdentifierWithPredicates) {
                ((NodeIdentifierWithPredicates) args.get(i)).getKeyValues()
                        .forEach((key, value) -> toXml(document, element, ImmutableNodes.leafNode(key, value)));
            }
            parent = element;
        }
        toXml(document, parent, data);
        ((Element) parent.getLastChild()).setAttributeNS(NETCONF, "nc:operation", operation);
        return document;
    }

    /** The schema node that the path ends at. */
    private DataSchemaNode schemaNode(YangInstanceIdentifier path) {
        DataNodeContainer parent = schema.get();
        DataSchemaNode node = null;
        for (YangInstanceIdentifier.PathArgument arg : path.getPathArguments()) {
            if (!(arg instanceof NodeIdentifierWithPredicates)) {
                node = child(parent, arg.getNodeType().getLocalName());
                parent = node instanceof DataNodeContainer ? (DataNodeContainer) node : null;
            }
        }
        return node;
    }

    private static DataSchemaNode child(DataNodeContainer parent, String localName) {
        if (parent != null) {
            for (DataSchemaNode node : parent.getChildNodes()) {
                if (node.getQName().getLocalName().equals(localName)) {
                    return node;
                }
            }
        }
        throw new IllegalArgumentException("no schema node " + localName);
    }

    private NormalizedNode<?, ?> fromXml(DataSchemaNode node, Element element) {
        if (node instanceof LeafSchemaNode) {
            return ImmutableNodes.leafNode(node.getQName(), value(((LeafSchemaNode) node).getType(),
                    element.getTextContent().trim()));
        }
        Map<DataSchemaNode, List<Element>> children = new LinkedHashMap<>();
        for (Node item = element.getFirstChild(); item != null; item = item.getNextSibling()) {
            if (item instanceof Element) {
                String name = item.getLocalName() == null ? item.getNodeName() : item.getLocalName();
                children.computeIfAbsent(child((DataNodeContainer) node, name), k -> new ArrayList<>())
                        .add((Element) item);
            }
        }
        DataContainerNodeAttrBuilder<?, ?> builder;
        if (node instanceof ListSchemaNode) {
            builder = Builders.mapEntryBuilder().withNodeIdentifier(entryId((ListSchemaNode) node, children));
        } else {
            builder = Builders.containerBuilder().withNodeIdentifier(new NodeIdentifier(node.getQName()));
        }
        children.forEach((schemaNode, elements) -> builder.withChild(childFromXml(schemaNode, elements)));
        return builder.build();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private DataContainerChild<?, ?> childFromXml(DataSchemaNode node, List<Element> elements) {
        if (node instanceof ListSchemaNode) {
            org.opendaylight.yangtools.yang.data.impl.schema.builder.api.CollectionNodeBuilder<MapEntryNode, MapNode>
                    map = Builders.mapBuilder().withNodeIdentifier(new NodeIdentifier(node.getQName()));
            elements.forEach(e -> map.withChild((MapEntryNode) fromXml(node, e)));
            return map.build();
        }
        if (node instanceof LeafListSchemaNode) {
            ListNodeBuilder leaves = Builders.leafSetBuilder().withNodeIdentifier(new NodeIdentifier(node.getQName()));
            for (Element e : elements) {
                Object value = value(((LeafListSchemaNode) node).getType(), e.getTextContent().trim());
                leaves.withChild(Builders.leafSetEntryBuilder()
                        .withNodeIdentifier(new YangInstanceIdentifier.NodeWithValue(node.getQName(), value))
                        .withValue(value).build());
            }
            return (DataContainerChild<?, ?>) leaves.build();
        }
        return (DataContainerChild<?, ?>) fromXml(node, elements.get(0));
    }

    private NodeIdentifierWithPredicates entryId(ListSchemaNode list, Map<DataSchemaNode, List<Element>> children) {
        Map<QName, Object> keys = new LinkedHashMap<>();
        for (QName key : list.getKeyDefinition()) {
            LeafSchemaNode leaf = (LeafSchemaNode) child(list, key.getLocalName());
            List<Element> found = children.get(leaf);
            if (found != null) {
                keys.put(leaf.getQName(), value(leaf.getType(), found.get(0).getTextContent().trim()));
            }
        }
        return new NodeIdentifierWithPredicates(list.getQName(), keys);
    }

    private static void toXml(Document document, Node parent, NormalizedNode<?, ?> data) {
        if (data instanceof MapNode || data instanceof LeafSetNode || data instanceof UnkeyedListNode) {
            for (Object entry : (Collection<?>) data.getValue()) {
                toXml(document, parent, (NormalizedNode<?, ?>) entry);
            }
            return;
        }
        QName qname = data.getNodeType();
        Element element = document.createElementNS(qname.getNamespace().toString(), qname.getLocalName());
        parent.appendChild(element);
        if (data instanceof DataContainerNode) {
            for (DataContainerChild<?, ?> child : ((DataContainerNode<?>) data).getValue()) {
                toXml(document, element, child);
            }
        } else {
            element.setTextContent(String.valueOf(data.getValue()));
        }
    }

    /** A leaf's text as the Java value of its built-in type. */
    private static Object value(TypeDefinition<?> type, String text) {
        TypeDefinition<?> base = type;
        while (base.getBaseType() != null) {
            base = base.getBaseType();
        }
        switch (base.getQName().getLocalName()) {
            case "boolean":
                return Boolean.valueOf(text);
            case "int8":
                return Byte.valueOf(text);
            case "int16":
            case "uint8":
                return Short.valueOf(text);
            case "int32":
            case "uint16":
                return Integer.valueOf(text);
            case "int64":
            case "uint32":
                return Long.valueOf(text);
            case "uint64":
                return new BigInteger(text);
            case "decimal64":
                return new BigDecimal(text);
            default:
                return text;
        }
    }

    /** A binding value (enum, typedef wrapper or plain value) as the leaf's value. */
    private static Object leafValue(LeafSchemaNode leaf, Object value) {
        return value(leaf.getType(), plain(value));
    }

    private static String plain(Object value) {
        if (value instanceof Enum) {
            Method name = method(value.getClass(), "getName");
            return name == null ? ((Enum<?>) value).name() : String.valueOf(invoke(value, name));
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        Method inner = method(value.getClass(), "getValue");
        return inner == null ? String.valueOf(value) : plain(invoke(value, inner));
    }

    private NormalizedNode<?, ?> fromBinding(DataSchemaNode node, Object data) {
        if (node instanceof LeafSchemaNode) {
            return ImmutableNodes.leafNode(node.getQName(), leafValue((LeafSchemaNode) node, data));
        }
        DataNodeContainer container = (DataNodeContainer) node;
        List<DataContainerChild<?, ?>> children = new ArrayList<>();
        Map<QName, Object> keys = new LinkedHashMap<>();
        for (DataSchemaNode child : container.getChildNodes()) {
            Object owner = data;
            Method getter = getterOrNull(data.getClass(), child.getQName().getLocalName());
            for (Object augmentation : getter == null ? augmentations(data) : List.of()) {
                getter = getterOrNull(augmentation.getClass(), child.getQName().getLocalName());
                if (getter != null) {
                    owner = augmentation;
                    break;
                }
            }
            Object value = getter == null ? null : invoke(owner, getter);
            if (value == null) {
                continue;
            }
            if (child instanceof ListSchemaNode && ((ListSchemaNode) child).getKeyDefinition().isEmpty()) {
                org.opendaylight.yangtools.yang.data.impl.schema.builder.api.CollectionNodeBuilder<UnkeyedListEntryNode,
                        UnkeyedListNode> list = Builders.unkeyedListBuilder().withNodeIdentifier(new NodeIdentifier(child.getQName()));
                ((List<?>) value).forEach(entry -> list.withChild((UnkeyedListEntryNode) fromBinding(child, entry)));
                children.add(list.build());
            } else if (child instanceof ListSchemaNode) {
                org.opendaylight.yangtools.yang.data.impl.schema.builder.api.CollectionNodeBuilder<MapEntryNode, MapNode>
                        map = Builders.mapBuilder().withNodeIdentifier(new NodeIdentifier(child.getQName()));
                ((List<?>) value).forEach(entry -> map.withChild((MapEntryNode) fromBinding(child, entry)));
                children.add(map.build());
            } else if (child instanceof LeafListSchemaNode) {
                List<LeafSetEntryNode<Object>> entries = new ArrayList<>();
                for (Object item : (List<?>) value) {
                    Object leaf = value(((LeafListSchemaNode) child).getType(), plain(item));
                    entries.add(Builders.leafSetEntryBuilder().withNodeIdentifier(
                            new YangInstanceIdentifier.NodeWithValue<>(child.getQName(), leaf)).withValue(leaf).build());
                }
                children.add(Builders.leafSetBuilder().withNodeIdentifier(new NodeIdentifier(child.getQName()))
                        .withValue(entries).build());
            } else if (child instanceof LeafSchemaNode || child instanceof ContainerSchemaNode) {
                NormalizedNode<?, ?> converted = fromBinding(child, value);
                children.add((DataContainerChild<?, ?>) converted);
                if (node instanceof ListSchemaNode && ((ListSchemaNode) node).getKeyDefinition().contains(child.getQName())) {
                    keys.put(child.getQName(), converted.getValue());
                }
            }
        }
        DataContainerNodeAttrBuilder<?, ?> builder = node instanceof ListSchemaNode
                ? Builders.mapEntryBuilder().withNodeIdentifier(new NodeIdentifierWithPredicates(node.getQName(), keys))
                : Builders.containerBuilder().withNodeIdentifier(new NodeIdentifier(node.getQName()));
        if (node instanceof ListSchemaNode && ((ListSchemaNode) node).getKeyDefinition().isEmpty()) {
            builder = Builders.unkeyedListEntryBuilder().withNodeIdentifier(new NodeIdentifier(node.getQName()));
        }
        children.forEach(builder::withChild);
        return builder.build();
    }

    /** The augmentations a generated object holds (the "augmentation" map of the builder's implementation). */
    private static Collection<?> augmentations(Object data) {
        try {
            Field field = data.getClass().getDeclaredField("augmentation");
            field.setAccessible(true);
            return ((Map<?, ?>) field.get(data)).values();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return List.of();
        }
    }

    /** A normalized node as an object of the generated class (through its builder). */
    private static Object toBinding(Class<?> type, NormalizedNode<?, ?> data) {
        Object builder = newInstance(load(type.getName() + "Builder"));
        for (DataContainerChild<?, ?> child : ((DataContainerNode<?>) data).getValue()) {
            if (child instanceof MapNode || child instanceof LeafSetNode || child instanceof LeafNode
                    || child instanceof DataContainerNode && !(child instanceof MapEntryNode)) {
                String name = child.getNodeType().getLocalName();
                Method getter = getterOrNull(type, name);
                if (getter == null) {
                    continue;
                }
                Method setter = method(builder.getClass(), "set" + BindingMapping.getClassName(name));
                Object value;
                if (child instanceof MapNode) {
                    List<Object> entries = new ArrayList<>();
                    ((MapNode) child).getValue().forEach(entry -> entries.add(toBinding(elementType(getter), entry)));
                    value = entries;
                } else if (child instanceof LeafSetNode) {
                    List<Object> values = new ArrayList<>();
                    ((LeafSetNode<?>) child).getValue().forEach(entry -> values.add(convert(elementType(getter),
                            entry.getValue())));
                    value = values;
                } else if (child instanceof LeafNode) {
                    value = convert(setter.getParameterTypes()[0], child.getValue());
                } else {
                    value = toBinding(getter.getReturnType(), child);
                }
                invoke(builder, setter, value);
            }
        }
        return invoke(builder, method(builder.getClass(), "build"));
    }

    /** A leaf value as the setter's type: plain values, enums (by YANG name) and typedef wrappers. */
    private static Object convert(Class<?> type, Object value) {
        if (type.isInstance(value)) {
            return value;
        }
        String text = String.valueOf(value);
        if (type.isEnum()) {
            for (Object constant : type.getEnumConstants()) {
                if (text.equals(plain(constant)) || text.equals(((Enum<?>) constant).name())) {
                    return constant;
                }
            }
            throw new IllegalArgumentException(text + " is no value of " + type.getName());
        }
        try {
            if (type == String.class) {
                return text;
            }
            return type.getConstructor(String.class).newInstance(text);
        } catch (ReflectiveOperationException e) {
            for (java.lang.reflect.Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && params[0] != type && !params[0].isInstance(value)) {
                    try {
                        return constructor.newInstance(convert(params[0], value));
                    } catch (ReflectiveOperationException | IllegalArgumentException ignored) {
                        // next constructor
                    }
                } else if (params.length == 1 && params[0].isInstance(value)) {
                    try {
                        return constructor.newInstance(value);
                    } catch (ReflectiveOperationException ignored) {
                        // next constructor
                    }
                }
            }
            throw new IllegalArgumentException("cannot make " + type.getName() + " of " + text);
        }
    }

    private static QName qnameOf(Class<?> type) {
        try {
            return (QName) type.getField("QNAME").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no QNAME in " + type.getName(), e);
        }
    }

    private static Method getter(Class<?> type, String localName) {
        Method getter = getterOrNull(type, localName);
        if (getter == null) {
            throw new IllegalArgumentException("no getter of " + localName + " in " + type.getName());
        }
        return getter;
    }

    private static Method getterOrNull(Class<?> type, String localName) {
        String suffix = BindingMapping.getClassName(localName);
        Method getter = method(type, "get" + suffix);
        return getter != null ? getter : method(type, "is" + suffix);
    }

    private static Class<?> elementType(Method getter) {
        if (List.class.isAssignableFrom(getter.getReturnType())) {
            return (Class<?>) ((ParameterizedType) getter.getGenericReturnType()).getActualTypeArguments()[0];
        }
        return getter.getReturnType();
    }

    private static Method method(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == (name.startsWith("set") ? 1 : 0)) {
                return method;
            }
        }
        return null;
    }

    private static Object invoke(Object target, Method method, Object... args) {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(method.getName() + " of " + target.getClass().getName(), e);
        }
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, true, ModelTransformStandIn.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no generated class " + name, e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + type.getName(), e);
        }
    }
}
