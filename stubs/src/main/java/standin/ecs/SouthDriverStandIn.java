/*
 * Stand-in for the south stateful driver and its transaction: the changes of a transaction (gid) on
 * an element are collected, checked at precommit, applied to the element's configuration at commit,
 * and dropped (or, after a commit, undone with their undo changes) at rollback. The element is the
 * device stand-in (standin.device.DeviceDataStore): each change is kept there as the XML of its
 * path (the path's URL as key; a merge: what the element held there with the change merged in, list entries
 * by their keys); a read answers, as a device does, the data at the path and under it.
 */
package standin.ecs;

import com.google.common.util.concurrent.Futures;
import com.huawei.campus.wsf.core.CloudWsfUtil;
import com.huawei.ecs.transaction.api.OperationEntry;
import com.huawei.ecs.transaction.api.SouthTransaction;
import com.huawei.ecs.transaction.api.TransactionResult;
import com.huawei.ecs.uni.stateful.driver.api.DeviceStatefulDriver;
import com.huawei.ecs.uni.stateful.driver.api.StateDrvInput;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DomConfigData;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DriverBaseException;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.opendaylight.yangtools.yang.data.api.ModifyAction;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.NodeIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.NodeIdentifierWithPredicates;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.NodeWithValue;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.PathArgument;
import org.opendaylight.yangtools.yang.data.api.schema.DataContainerChild;
import org.opendaylight.yangtools.yang.data.api.schema.DataContainerNode;
import org.opendaylight.yangtools.yang.data.api.schema.MixinNode;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import standin.device.DeviceDataStore;

public class SouthDriverStandIn implements DeviceStatefulDriver, SouthTransaction {
    private final Map<String, List<OperationEntry>> pending = new ConcurrentHashMap<>();
    private final Map<String, List<OperationEntry>> committed = new ConcurrentHashMap<>();

    private static String key(String neId, String gid) {
        return gid + "/" + neId;
    }

    @Override
    public Future<RpcResult<Void>> addOperationSequence(String neId, String gid, OperationEntry entry) {
        if (entry == null || entry.getDoData() == null) {
            return RpcResultBuilder.<Void>failed().withError(org.opendaylight.yangtools.yang.common.RpcError.ErrorType
                    .APPLICATION, "empty operation").buildFuture();
        }
        pending.computeIfAbsent(key(neId, gid), k -> new CopyOnWriteArrayList<>()).add(entry);
        return Futures.immediateFuture(RpcResultBuilder.<Void>success().build());
    }

    @Override
    public TransactionResult preCommit(String neId, StateDrvInput input) throws DriverBaseException {
        List<OperationEntry> ops = pending.getOrDefault(key(neId, input.getGid()), Collections.emptyList());
        for (OperationEntry op : ops) {
            if (op.getDoData().getAction() != ModifyAction.DELETE && op.getDoData().getData() == null) {
                throw new DriverBaseException("ecs.driver.precommit.no.data", String.valueOf(op.getDoData().getPath()));
            }
        }
        return new TransactionResult(neId, input.getGid(), ops.size());
    }

    @Override
    public TransactionResult commit(String neId, StateDrvInput input) {
        List<OperationEntry> ops = pending.remove(key(neId, input.getGid()));
        if (ops == null) {
            return new TransactionResult(neId, input.getGid(), 0);
        }
        for (OperationEntry op : ops) {
            apply(neId, op.getDoData());
        }
        committed.put(key(neId, input.getGid()), ops);
        return new TransactionResult(neId, input.getGid(), ops.size());
    }

    /** Drops what is not committed yet; undoes what was committed, last change first. */
    public TransactionResult rollback(String neId, StateDrvInput input) {
        List<OperationEntry> dropped = pending.remove(key(neId, input.getGid()));
        List<OperationEntry> done = committed.remove(key(neId, input.getGid()));
        int count = dropped == null ? 0 : dropped.size();
        if (done != null) {
            List<OperationEntry> reverse = new ArrayList<>(done);
            Collections.reverse(reverse);
            for (OperationEntry op : reverse) {
                for (DomConfigData undo : op.getUndoData() == null ? List.<DomConfigData>of() : op.getUndoData()) {
                    apply(neId, undo);
                }
            }
            count += done.size();
        }
        return new TransactionResult(neId, input.getGid(), count);
    }

    @Override
    public CompletableFuture<TransactionResult> preCommitAsync(String neId, StateDrvInput input) {
        CompletableFuture<TransactionResult> future = new CompletableFuture<>();
        try {
            future.complete(preCommit(neId, input));
        } catch (DriverBaseException e) {
            future.completeExceptionally(e);
        }
        return future;
    }

    @Override
    public CompletableFuture<TransactionResult> commitAsync(String neId, StateDrvInput input) {
        return CompletableFuture.completedFuture(commit(neId, input));
    }

    @Override
    public CompletableFuture<TransactionResult> rollbackAsync(String neId, StateDrvInput input) {
        return CompletableFuture.completedFuture(rollback(neId, input));
    }

    /** Puts each entry (XML by path URL, in path order) under a node in its place: in its parents' elements, list entries with their keys. */
    private static void place(Node root, Map<String, String> entries) {
        IModleTransForm transForm = ServiceFactory.getIModleTransForm();
        Document document = root instanceof Document ? (Document) root : root.getOwnerDocument();
        entries.forEach((url, xml) -> {
            List<PathArgument> args = transForm.toYangInstanceIdentifier(url).getPathArguments();
            Node parent = root;
            for (int i = 0; i < args.size(); i++) {
                if (i + 1 < args.size() && args.get(i + 1) instanceof NodeIdentifierWithPredicates) {
                    continue; // a list's node: its entry is the element
                }
                Element element = child(parent, args.get(i));
                if (i == args.size() - 1) {
                    if (element != null) {
                        parent.removeChild(element);
                    }
                    parent.appendChild(document.importNode(parse(xml).getDocumentElement(), true));
                } else if (element == null) {
                    element = document.createElementNS(args.get(i).getNodeType().getNamespace().toString(),
                            args.get(i).getNodeType().getLocalName());
                    if (args.get(i) instanceof NodeIdentifierWithPredicates) {
                        for (Map.Entry<QName, Object> key : ((NodeIdentifierWithPredicates) args.get(i)).getKeyValues().entrySet()) {
                            element.appendChild(document.createElementNS(key.getKey().getNamespace().toString(),
                                    key.getKey().getLocalName())).setTextContent(String.valueOf(key.getValue()));
                        }
                    }
                    parent.appendChild(element);
                }
                parent = element;
            }
        });
    }

    /**
     * Entries (XML by path URL, in path order) each put in its place as a read puts them, as XML text; an entry
     * whose path the schema does not know stays as it is.
     */
    public static String placed(Map<String, String> entries) {
        Element root = parse("<data/>").getDocumentElement();
        entries.forEach((url, xml) -> {
            try {
                place(root, Map.of(url, xml));
            } catch (RuntimeException e) {
                root.appendChild(root.getOwnerDocument().importNode(parse(xml).getDocumentElement(), true));
            }
        });
        StringBuilder text = new StringBuilder();
        for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            text.append(text(child));
        }
        return text.toString();
    }

    /**
     * The element's configuration at a path and under it, as the committed changes left it: each entry stored
     * above, at or under the path put in its place (in its parents' elements, list entries with their keys).
     */
    public NormalizedNode<?, ?> getConfig(String neId, YangInstanceIdentifier path) {
        IModleTransForm transForm = ServiceFactory.getIModleTransForm();
        Document document = ModelTransformStandIn.newDocument();
        place(document, DeviceDataStore.getInstance().getConfigTree(neId, transForm.fromYangInstanceIdentifier(path)));
        Element found = find(document, path.getPathArguments());
        if (found == null) {
            return null;
        }
        Document answer = ModelTransformStandIn.newDocument();
        answer.appendChild(answer.importNode(found, true));
        return transForm.fromDocument(answer, path);
    }

    /** The element that path steps name from a node down (a list's node is passed over: its entry is the element), or null. */
    private static Element find(Node node, List<PathArgument> args) {
        for (int i = 0; i < args.size() && node != null; i++) {
            if (i + 1 >= args.size() || !(args.get(i + 1) instanceof NodeIdentifierWithPredicates)) {
                node = child(node, args.get(i));
            }
        }
        return (Element) node;
    }

    /** The child element the path step names (a list entry: with its key values), or null. */
    private static Element child(Node parent, PathArgument arg) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            boolean same = child instanceof Element && arg.getNodeType().getLocalName().equals(child.getLocalName())
                    && arg.getNodeType().getNamespace().toString().equals(child.getNamespaceURI());
            for (Map.Entry<QName, Object> key : arg instanceof NodeIdentifierWithPredicates
                    ? ((NodeIdentifierWithPredicates) arg).getKeyValues().entrySet() : Set.<Map.Entry<QName, Object>>of()) {
                Element leaf = same ? child(child, new NodeIdentifier(key.getKey())) : null;
                same = leaf != null && String.valueOf(key.getValue()).equals(leaf.getTextContent());
            }
            if (same && arg instanceof NodeWithValue) { // a leaf-list entry: with its value
                same = String.valueOf(((NodeWithValue<?>) arg).getValue()).equals(child.getTextContent());
            }
            if (same) {
                return (Element) child;
            }
        }
        return null;
    }

    private void apply(String neId, DomConfigData change) {
        IModleTransForm transForm = ServiceFactory.getIModleTransForm();
        String url = transForm.fromYangInstanceIdentifier(change.getPath());
        DeviceDataStore store = DeviceDataStore.getInstance();
        if (change.getAction() == ModifyAction.DELETE || change.getAction() == ModifyAction.REMOVE
                || change.getData() == null) {
            store.getConfigTree(neId, url).forEach((stored, xml) -> {
                if (url.startsWith(stored + "/")) { // an entry above the path: the path's data leaves it too
                    List<PathArgument> args = change.getPath().getPathArguments();
                    Document document = parse(xml);
                    Element found = find(document,
                            args.subList(transForm.toYangInstanceIdentifier(stored).getPathArguments().size() - 1, args.size()));
                    if (found != null) {
                        found.getParentNode().removeChild(found);
                        store.putConfig(neId, stored, text(document));
                    }
                }
            });
            store.removeConfigTree(neId, url);
        } else {
            NormalizedNode<?, ?> held = change.getAction() == ModifyAction.MERGE ? getConfig(neId, change.getPath()) : null;
            Document document = transForm.toDocument(change.getPath(), held == null ? change.getData() : held);
            if (held != null) { // a merge keeps what the element holds there
                merge(document, change.getData());
            }
            if (change.getAction() == ModifyAction.REPLACE || held != null) {
                store.removeConfigTree(neId, url);
            }
            store.putConfig(neId, url, text(document));
        }
    }

    /** Merges a node into the element it names under a parent (list entries by their keys): a held container or list
     * entry takes the node's children merged in, a held leaf the node's value; what is not held is added. */
    private static void merge(Node parent, NormalizedNode<?, ?> data) {
        if (data instanceof MixinNode) { // a list or leaf-list: its entries are the elements
            for (Object entry : (Collection<?>) data.getValue()) {
                merge(parent, (NormalizedNode<?, ?>) entry);
            }
            return;
        }
        Element held = child(parent, data.getIdentifier());
        if (held != null && data instanceof DataContainerNode) {
            for (DataContainerChild<?, ?> child : ((DataContainerNode<?>) data).getValue()) {
                merge(held, child);
            }
            return;
        }
        Document document = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
        Node node = document.importNode(ServiceFactory.getIModleTransForm().toDocument(null, data).getDocumentElement(), true);
        if (held == null) {
            parent.appendChild(node);
        } else {
            parent.replaceChild(node, held);
        }
    }

    private static Document parse(String xml) {
        try {
            return CloudWsfUtil.w3cParseXml(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new IllegalArgumentException("the element holds no XML: " + xml, e);
        }
    }

    private static String text(Node node) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(out));
            return out.toString();
        } catch (TransformerException e) {
            throw new IllegalArgumentException("cannot write XML", e);
        }
    }
}
