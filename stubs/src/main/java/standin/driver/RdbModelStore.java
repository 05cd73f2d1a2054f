/*
 * Stand-in for the platform's YANG-over-RDB model store of the elements: a path inside an element's
 * mount point (YangMountUtil) is answered with the node that the element's configuration, as the
 * device stand-in holds it, has at that path, as a normalized node (containers and string leaves).
 */
package standin.driver;

import com.huawei.aoc.core.model.YangData;
import com.huawei.aoc.core.model.YangDataQueryResult;
import com.huawei.ncecommon.datastore.ext.api.IReadOnlyYangDao;
import com.huawei.ncecommon.datastore.ext.api.RdbDataBroker;
import com.huawei.ncecommon.datastore.ext.exception.BaseDatastoreException;
import com.huawei.ncecommon.datastore.ext.model.YangDaoBuildParam;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import javax.xml.parsers.DocumentBuilderFactory;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.NodeIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.NodeIdentifierWithPredicates;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.PathArgument;
import org.opendaylight.yangtools.yang.data.api.schema.DataContainerChild;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.opendaylight.yangtools.yang.data.impl.schema.ImmutableNodes;
import org.opendaylight.yangtools.yang.data.impl.schema.builder.impl.ImmutableContainerNodeBuilder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import standin.device.DeviceDataStore;

public class RdbModelStore implements RdbDataBroker {
    @Override
    public IReadOnlyYangDao createReadOnlyYangDao(YangDaoBuildParam param) {
        return (path, options) -> {
            List<PathArgument> args = ((YangInstanceIdentifier) path.getAgent()).getPathArguments();
            if (args.size() < 4 || !(args.get(2) instanceof NodeIdentifierWithPredicates)) {
                throw new BaseDatastoreException("not a path inside an element: " + path.getAgent(), null);
            }
            Object neId = ((NodeIdentifierWithPredicates) args.get(2)).getKeyValues().values().iterator().next();
            List<PathArgument> inner = args.subList(3, args.size());
            for (String xml : DeviceDataStore.getInstance().configs(String.valueOf(neId))) {
                Element found = find(parse(xml), inner);
                if (found != null) {
                    QName qname = inner.get(inner.size() - 1).getNodeType();
                    YangData<NormalizedNode<?, ?>> data = new YangData<>(node(found, qname));
                    return Optional.of(new YangDataQueryResult<>(Collections.singletonList(data), 1));
                }
            }
            return Optional.empty();
        };
    }

    private static Element parse(String xml) throws BaseDatastoreException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml.trim()))).getDocumentElement();
        } catch (Exception e) {
            throw new BaseDatastoreException("stored data is not XML", e);
        }
    }

    /** The element at the path, the first step being the top element; a list step is followed by its entry. */
    private static Element find(Element top, List<PathArgument> path) {
        if (!matches(top, path.get(0).getNodeType())) {
            return null;
        }
        Element current = top;
        for (int i = 1; i < path.size(); i++) {
            PathArgument step = path.get(i);
            boolean listNode = i + 1 < path.size() && path.get(i + 1) instanceof NodeIdentifierWithPredicates
                    && path.get(i + 1).getNodeType().equals(step.getNodeType());
            if (listNode) {
                continue;
            }
            Element next = null;
            for (Element child : children(current)) {
                if (matches(child, step.getNodeType()) && (!(step instanceof NodeIdentifierWithPredicates)
                        || hasKeys(child, ((NodeIdentifierWithPredicates) step).getKeyValues()))) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                return null;
            }
            current = next;
        }
        return current;
    }

    private static boolean hasKeys(Element entry, Map<QName, Object> keys) {
        for (Map.Entry<QName, Object> key : keys.entrySet()) {
            boolean found = false;
            for (Element child : children(entry)) {
                found |= matches(child, key.getKey()) && child.getTextContent().trim().equals(String.valueOf(key.getValue()));
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static boolean matches(Element element, QName qname) {
        return qname.getLocalName().equals(element.getLocalName())
                && qname.getNamespace().toString().equals(element.getNamespaceURI());
    }

    private static List<Element> children(Element element) {
        List<Element> children = new ArrayList<>();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                children.add((Element) child);
            }
        }
        return children;
    }

    private static DataContainerChild<?, ?> node(Element element, QName qname) {
        List<Element> children = children(element);
        if (children.isEmpty()) {
            return ImmutableNodes.leafNode(qname, element.getTextContent().trim());
        }
        ImmutableContainerNodeBuilder builder = (ImmutableContainerNodeBuilder) ImmutableContainerNodeBuilder.create()
                .withNodeIdentifier(new NodeIdentifier(qname));
        for (Element child : children) {
            QName childName = qname.getNamespace().toString().equals(child.getNamespaceURI())
                    ? QName.create(qname, child.getLocalName()) : QName.create(child.getNamespaceURI(), child.getLocalName());
            builder.withChild(node(child, childName));
        }
        return builder.build();
    }
}
