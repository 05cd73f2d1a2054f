/*
 * A singleton that forwards precommit, commit and rollback requests, with their message, sender
 * and actor refs, to another IAocEcsDriver taken from the Spring context. That delegate is looked
 * up once, when the class initializes, and is cached in a static field. If the lookup gave null,
 * each operation logs an error and returns normally without throwing, so the caller is not told
 * that nothing ran.
 */
package com.huawei.controller.aoc.ecs.service.driver;

import akka.actor.ActorRef;

import com.huawei.controller.aoc.ecs.service.api.IAocEcsDriver;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AocEcsDriver implements IAocEcsDriver {

    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsDriver.class);
    /**
     * Created eagerly during class initialization, so getInstance never returns null. The private
     * constructor means this is the only instance.
     */
    private static AocEcsDriver instance = new AocEcsDriver();
    /**
     * Looked up only once, in the static initializer. Nothing in this class assigns it again, so a
     * bean that appears after the class loads is never picked up.
     */
    private static IAocEcsDriver proxy = SpringBaseUtil.getBean(IAocEcsDriver.class);

    private AocEcsDriver() {
        super();
    }

    public static AocEcsDriver getInstance() {
        return instance;
    }
    @Override
    public void precommit(PrecommitInput input, ExecuteAsyncRpc msg,
                          ActorRef sender, ActorRef aocActor) throws BaseException {
        IAocEcsDriver drv = getDriver();
        // A null delegate is logged rather than thrown, and the BaseException in the signature can
        // only come from the delegate itself.
        if (null != drv) {
            drv.precommit(input, msg, sender, aocActor);
        } else {
            LOGGER.error("IAocEcsDriver instance is null");
        }
    }

    @Override
    public void commit(CommitInput input, ExecuteAsyncRpc msg,
                       ActorRef sender, ActorRef aocActor) throws BaseException {
        IAocEcsDriver drv = getDriver();
        if (null != drv) {
            drv.commit(input, msg, sender, aocActor);
        } else {
            LOGGER.error("IAocEcsDriver instance is null");
        }
    }

    @Override
    public void rollback(RollbackInput input, ExecuteAsyncRpc msg,
                         ActorRef sender, ActorRef aocActor) throws BaseException {
        IAocEcsDriver drv = getDriver();
        if (null != drv) {
            drv.rollback(input, msg, sender, aocActor);
        } else {
            LOGGER.error("IAocEcsDriver instance is null");
        }
    }


    /**
     * Returns the cached bean and does not look it up again, so it stays null for as long as the
     * first lookup left it null.
     */
    private static IAocEcsDriver getDriver() {
        return proxy;
    }
}
