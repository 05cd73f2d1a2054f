package com.huawei.controller.devicegroup.service.driver;

import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.util.ConnectionManager;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of a changing driver (its AjcClosure) in one database transaction: every DAO call of
 * the body takes part in it, and a failure rolls all of them back. The bodies hand their
 * BaseException through the closure unchanged.
 */
final class DriverTransaction {
    private static final String DB_FAILED = "publicinfocode.db.operation.failed.0x00c80006";

    private DriverTransaction() {
    }

    /**
     * A BaseException or RuntimeException leaves unchanged; any other exception is wrapped as a
     * database failure.
     */
    static void run(AroundClosure closure) throws BaseException {
        try {
            ConnectionManager.getHWHibernateTemplate(null).doInTransaction(() -> {
                try {
                    return closure.run(null);
                } catch (Throwable e) {
                    // Written as a throw so the lambda ends here; rethrow itself never returns.
                    throw rethrow(e);
                }
            });
        } catch (BaseException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Only checked exceptions other than BaseException reach this point.
            throw new DeviceShellException(DB_FAILED, e);
        }
    }

    /** Throws the given exception, checked or not, from a body that declares none. */
    @SuppressWarnings("unchecked")
    static <E extends Throwable> RuntimeException rethrow(Throwable e) throws E {
        // The unchecked cast lets a checked exception leave a method that declares none, without
        // wrapping.
        throw (E) e;
    }
}
