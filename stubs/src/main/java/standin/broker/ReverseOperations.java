/*
 * Stand-in for the yang broker's IDataGenerator: the operations that undo an operation, from what the
 * element holds at its path now (a create is undone by a delete; a merge or replace by putting back
 * the data held before, or by a delete where there was none; a delete by creating the data held).
 * Without an element id, the id is the key of the "ne" entry in the path.
 */
package standin.broker;

import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.reverse.IDataGenerator;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperationType;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.NodeIdentifierWithPredicates;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.PathArgument;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

public class ReverseOperations implements IDataGenerator {
    private final BiFunction<String, YangInstanceIdentifier, NormalizedNode<?, ?>> current;

    public ReverseOperations(BiFunction<String, YangInstanceIdentifier, NormalizedNode<?, ?>> current) {
        this.current = current;
    }

    @Override
    public List<AocOperation> generateReversOperations(String txId, AocOperation operation) {
        String neId = null;
        for (PathArgument argument : operation.getPath().getPathArguments()) {
            if (argument instanceof NodeIdentifierWithPredicates && "ne".equals(argument.getNodeType().getLocalName())) {
                neId = String.valueOf(((NodeIdentifierWithPredicates) argument).getKeyValues().values().iterator().next());
            }
        }
        return generateReversOperations(txId, operation, neId);
    }

    @Override
    public List<AocOperation> generateReversOperations(String txId, AocOperation operation, String neId) {
        YangInstanceIdentifier path = operation.getPath();
        NormalizedNode<?, ?> before = neId == null ? null : current.apply(neId, path);
        if (operation.getOperationType() == AocOperationType.CREATE
                || operation.getOperationType() != AocOperationType.DELETE && before == null) {
            return Collections.singletonList(new DataSplitter.Operation(AocOperationType.DELETE, path, null));
        }
        if (before == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new DataSplitter.Operation(
                operation.getOperationType() == AocOperationType.DELETE ? AocOperationType.CREATE
                        : AocOperationType.REPLACE, path, before));
    }
}
