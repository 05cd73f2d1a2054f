/*
 * Stand-in for the AOC common service: the context of a transaction on an element, kept while the
 * process runs. Its template context is a map the scripts share; its data store writes go to the
 * configuration store (DataStoreUtil) as writes of that transaction, under the element's long path
 * when an element is named.
 */
package standin.ecs;

import com.huawei.aoc.common.api.AocCommonContext;
import com.huawei.aoc.common.api.AocCommonService;
import com.huawei.aoc.common.api.AocContext;
import com.huawei.aoc.common.api.AocScope;
import com.huawei.aoc.common.api.AocSystemContext;
import com.huawei.ecs.transaction.compare.api.DataStoreUtil;
import com.huawei.enterprise.naas.ecs.uni.driver.inner.api.exception.AocSourceConfigException;
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocSystemDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperationType;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

public class AocCommonServiceStandIn implements AocCommonService {
    private final Map<String, AocCommonContext> contexts = new ConcurrentHashMap<>();

    @Override
    public AocCommonContext getAocCommonContext(String transactionId, String deviceId, AocScope scope) {
        return contexts.computeIfAbsent(transactionId + '/' + deviceId, k -> new Context(transactionId));
    }

    private static final class Context implements AocCommonContext, AocSystemDbHandler {
        private final String transactionId;
        private final Map<String, Object> template = new ConcurrentHashMap<>();

        private Context(String transactionId) {
            this.transactionId = transactionId;
        }

        @Override
        public AocContext getAocContext() {
            return () -> template;
        }

        @Override
        public AocSystemContext getAocSystemContext() {
            return () -> this;
        }

        @Override
        public boolean put(YangInstanceIdentifier path, NormalizedNode<?, ?> data) {
            return write(path, data, AocOperationType.REPLACE);
        }

        @Override
        public boolean put(YangInstanceIdentifier path, NormalizedNode<?, ?> data, String neId) {
            return write(DataStoreUtil.convertToLongPath(neId, path), data, AocOperationType.REPLACE);
        }

        @Override
        public boolean merge(YangInstanceIdentifier path, NormalizedNode<?, ?> data) {
            return write(path, data, AocOperationType.MERGE);
        }

        @Override
        public boolean merge(YangInstanceIdentifier path, NormalizedNode<?, ?> data, String neId) {
            return write(DataStoreUtil.convertToLongPath(neId, path), data, AocOperationType.MERGE);
        }

        @Override
        public boolean delete(YangInstanceIdentifier path) {
            return write(path, null, AocOperationType.DELETE);
        }

        @Override
        public boolean delete(YangInstanceIdentifier path, String neId) {
            return write(DataStoreUtil.convertToLongPath(neId, path), null, AocOperationType.DELETE);
        }

        private boolean write(YangInstanceIdentifier path, NormalizedNode<?, ?> data, AocOperationType type) {
            try {
                DataStoreUtil.saveToDbWithSourcePath(path, data, type, null, transactionId, false);
                return true;
            } catch (AocSourceConfigException e) {
                return false;
            }
        }
    }
}
