/*
 * Stand-in for the platform's patched OpenDaylight DataBroker: hands out a read-write transaction
 * that writes through a given database connection. Written from its callers.
 */
package org.opendaylight.controller.md.sal.binding.api;

import java.sql.Connection;

public interface DataBroker {
    ReadWriteTransaction newReadWriteTransaction(Connection connection);
}
