/*
 * Stand-in for the host's binding data broker as the platform patched it: a read-write transaction
 * bound to a database connection writes the network configuration of elements into table
 * ecs_network_cfg (element id, path, serialized data object). Merge and put both store the given
 * object; delete removes the path and everything under it.
 */
package standin.ecs;

import com.huawei.enterprise.naas.core.util.SerializeUtil;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.md.sal.binding.api.ReadWriteTransaction;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

public class NetworkConfigStore implements DataBroker {
    private static final String ANY_ELEMENT = "";

    @Override
    public ReadWriteTransaction newReadWriteTransaction(Connection connection) {
        return new ReadWriteTransaction() {
            @Override
            public <T extends DataObject> void hwPut(LogicalDatastoreType store, InstanceIdentifier<T> path, T data,
                    boolean createMissingParents) {
                write(connection, ANY_ELEMENT, path, data);
            }

            @Override
            public <T extends DataObject> void hwPut(LogicalDatastoreType store, InstanceIdentifier<T> path, T data,
                    boolean createMissingParents, String neId) {
                write(connection, neId, path, data);
            }

            @Override
            public <T extends DataObject> void hwMergeToLeaf(LogicalDatastoreType store, InstanceIdentifier<T> path,
                    T data, boolean createMissingParents) {
                // The datastore type and createMissingParents are ignored, and a merge replaces
                // everything stored at and under the path, unlike a data broker merge, which keeps
                // the children the data does not name.
                write(connection, ANY_ELEMENT, path, data);
            }

            @Override
            public <T extends DataObject> void hwMergeToLeaf(LogicalDatastoreType store, InstanceIdentifier<T> path,
                    T data, boolean createMissingParents, String neId) {
                write(connection, neId, path, data);
            }

            @Override
            public void hwDelete(LogicalDatastoreType store, InstanceIdentifier<?> path) {
                delete(connection, ANY_ELEMENT, path);
            }

            @Override
            public void hwDelete(LogicalDatastoreType store, InstanceIdentifier<?> path, String neId) {
                delete(connection, neId, path);
            }
        };
    }

    private static void write(Connection connection, String neId, InstanceIdentifier<?> path, DataObject data) {
        delete(connection, neId, path);
        try (PreparedStatement insert = connection.prepareStatement(
                "insert into ecs_network_cfg (ne_id, path, data) values (?, ?, ?)")) {
            insert.setString(1, neId);
            insert.setString(2, key(path));
            insert.setBytes(3, SerializeUtil.objectToByteArray(data));
            insert.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException("write " + path, e);
        }
    }

    private static void delete(Connection connection, String neId, InstanceIdentifier<?> path) {
        try (PreparedStatement delete = connection.prepareStatement(
                "delete from ecs_network_cfg where ne_id = ? and (path = ? or path like ?)")) {
            String key = key(path);
            delete.setString(1, neId);
            delete.setString(2, key);
            delete.setString(3, key + "/%");
            delete.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException("delete " + path, e);
        }
    }

    /** The path as its steps (node type and key of each), joined by "/". */
    static String key(InstanceIdentifier<?> path) {
        StringBuilder key = new StringBuilder();
        for (InstanceIdentifier.PathArgument arg : path.getPathArguments()) {
            key.append('/').append(arg.getType().getName());
            if (arg instanceof InstanceIdentifier.IdentifiableItem) {
                key.append('[').append(((InstanceIdentifier.IdentifiableItem<?, ?>) arg).getKey()).append(']');
            }
        }
        return key.toString();
    }
}
