package com.huawei.controller.aoc.ecs.service.api;

import com.huawei.aoc.core.model.YangData;
import com.huawei.aoc.core.model.YangPath;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsResult;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.Serializable;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;

/**
 * Service interface that is Serializable, so implementations may travel with messages. Only run
 * and the precommit, commit and rollback pairs must be implemented. Every default method throws
 * UnsupportedOperationException until an implementation overrides it.
 */
public interface IAocEcsService extends Serializable {

    /**
     * A field in an interface is implicitly public static final. This constant is inherited by
     * implementers.
     */
    long serialVersionUID = 1L;


    /**
     * run method for AocEcs driver.
     * @param input the request input for AocEcs run operation
     * @throws BaseException when run have some error
     * @return the respond for AocEcs run operation request
     */
    RunOutput run(RunInput input) throws BaseException;

    /**
     * precommit method for AocEcs driver.
     * @param input the request input for AocEcs precommit operation
     * @throws BaseException when precommit have some error
     * @return the respond for AocEcs precommit operation request
     */
    PrecommitOutput precommit(PrecommitInput input) throws BaseException;

    /**
     * Asynchronous form of precommit. The result goes to the callback instead of being returned.
     */
    void precommit(PrecommitInput input,IAocEcsCallback callback) throws BaseException;

    /**
     * commit method for AocEcs driver.
     * @param input the request input for AocEcs commit operation
     * @throws BaseException when commit have some error
     * @return the respond for AocEcs commit operation request
     */
    CommitOutput commit(CommitInput input) throws BaseException;

    /**
     * Asynchronous form of commit. The result goes to the callback instead of being returned.
     */
    void commit(CommitInput input,IAocEcsCallback callback) throws BaseException;

    /**
     * rollback method for AocEcs driver.
     * @param input the request input for AocEcs rollback operation
     * @throws BaseException when rollback have some error
     * @return the respond for AocEcs rollback operation request
     */
    RollbackOutput rollback(RollbackInput input) throws BaseException;

    /**
     * Asynchronous form of rollback. The result goes to the callback instead of being returned.
     */
    void rollback(RollbackInput input, IAocEcsCallback callback) throws BaseException;

    /**
     * query method for AocEcs driver.
     * @param input the request input for AocEcs query operation
     * @param callback the callback receiving the query result
     * @throws UnsupportedOperationException when query has not been implemented.
     */
    default void query(QueryInput input, IAocEcsCallback callback)
            throws BaseException {
        // This is an unchecked exception, so callers that catch only BaseException will not handle
        // it.
        throw new UnsupportedOperationException("Wrong call for this method=query.");
    }

    default ExcuteConfigurationOutput executeConfiguration(ExcuteConfigurationInput input)
            throws BaseException {
        throw new UnsupportedOperationException("Wrong call for this method=execute-configuraction.");
    }

    /**
     * Overload that takes an NE config object and returns an AocEcsResult. By default it throws,
     * just like the generated-input overload.
     */
    default AocEcsResult executeConfiguration(AocEcsNeConfig input) throws BaseException {
        throw new UnsupportedOperationException("Wrong call for this method=execute-configuraction.");
    }

    default QueryConfigurationOutput queryConfiguration(QueryConfigurationInput input) throws BaseException {
        throw new UnsupportedOperationException("Wrong call for this method=query-configuraction.");
    }

    /**
     * Overload that queries with an AocEcsNeQuery and returns a raw DataObject.
     */
    default DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        throw new UnsupportedOperationException("Wrong call for this method=query-configuraction.");
    }

    /**
     * Returns an AocExecuteRpcOutput holding the output data and the extension data list.
     */
    default AocExecuteRpcOutput executeRpc(AocExecuteRpcInput rpcInput) throws BaseException {
        throw new UnsupportedOperationException("Wrong call for this method=executeRpc.");
    }

    /**
     * Reads YANG configuration at the given location and path. Implementations that do not
     * override it throw.
     */
    default YangData<?> queryYangConfiguration(String location, YangPath<YangInstanceIdentifier> path) throws BaseException {
        throw new UnsupportedOperationException("Wrong call for this method=queryYangConfiguration.");
    }
}
