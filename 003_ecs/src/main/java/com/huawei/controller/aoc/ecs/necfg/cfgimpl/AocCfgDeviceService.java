/*
 * Carries one device configuration through the transaction phases run, precommit, commit and
 * rollback, each sending an asynchronous RPC built from the gid, service id, node id and service
 * name. All four phases pass the same kind of Transform, which turns the RPC replies into a
 * SUCCESS or FAIL token. On success it stores any configuration output in the transaction's root
 * context; on failure it records an exception on the transaction instance. The input timeout is a
 * total budget in milliseconds. Run receives all of it, and later phases receive what is left
 * since startTime. Precommit gives up when nothing is left, but commit and rollback fall back to
 * the full budget.
 */
package com.huawei.controller.aoc.ecs.necfg.cfgimpl;

import ats.sop.view.ActionRet;

import com.huawei.controller.aoc.ecs.necfg.db.NetworkDBProxy;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsInternalException;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsTimeoutException;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsUnhandledException;
import com.huawei.controller.gtm.entity.Context;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtmadapter.workflow.entity.GtAbstractInstance;
import com.huawei.controller.gtmadapter.workflow.util.GtInstanceUtil;
import com.huawei.enterprise.component.manager.api.service.AbstractAsyncAction;
import com.huawei.enterprise.component.manager.api.service.Transform;
import com.huawei.enterprise.component.manager.api.service.TransformEntry;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.time.Duration;
import java.time.Instant;
import java.util.Collection;

import org.apache.commons.collections4.CollectionUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.ExcuteConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.HuaweiAcIapiAocEcsExecuteCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.HuaweiAcIapiAocEcsService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInputBuilder;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocCfgDeviceService extends AbstractAsyncAction<BooleanToken> {

    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = LoggerFactory.getLogger(AocCfgDeviceService.class);

    /**
     * The point from which the timeout budget is counted; it is set when the object is created, so
     * time spent before run also counts against later phases.
     */
    private transient Instant startTime = Instant.now();

    // startTime is transient and may be null after deserialization.
    private Instant getStartTime() {
        if (startTime == null) {
            startTime = Instant.now();
        }
        return startTime;
    }

    @Override
    public ActionRet<BooleanToken> run() throws BaseException {
        LOGGER.debug("AocCfgDeviceService run start.");
        // The cast assumes this action was given an ExcuteConfigurationInput; any other input type
        // throws ClassCastException here.
        ExcuteConfigurationInput input = (ExcuteConfigurationInput) this.getInput();
        // When the input asks for it, the database write runs first, before the RPC request is
        // built or sent.
        if (input.isNeedWriteDB()) {
            new NetworkDBProxy().run(input.getNodeId(), this.gid, input);
        }
        ExcuteConfigurationInputBuilder builder = new ExcuteConfigurationInputBuilder();
        builder.setGid(this.gid);
        builder.setNodeId(input.getNodeId());
        builder.setServiceid(this.serviceId);
        builder.setServiceName(input.getServiceName());
        builder.setExecution(input.getExecution());
        builder.setContext(input.getContext());
        builder.setMsgid(input.getMsgid());
        builder.setSourcePath(input.getSourcePath());
        builder.setOverride(input.isOverride());
        // Run sends with the whole budget; nothing is subtracted, unlike the later phases.
        long timeout = input.getTimeout().intValue();

        LOGGER.info("AocCfgDeviceService run, gid ={}, timeout={}.", this.gid, timeout);
        // The token returned below does not depend on the reply; replies are judged by the
        // Transform passed here.
        super.sendRpcRequestOriginal(HuaweiAcIapiAocEcsService.class, "excuteConfiguration",
                builder.build(), this.getTransform(), timeout);
        return new ActionRet<BooleanToken>().setToken(BooleanToken.SUCCESS);
    }

    @Override
    public ActionRet<BooleanToken> precommit() throws BaseException {
        LOGGER.debug("AocCfgDeviceService precommit start.");
        ExcuteConfigurationInput input = (ExcuteConfigurationInput) this.getInput();
        PrecommitInputBuilder builder = new PrecommitInputBuilder();
        builder.setGid(this.gid);
        builder.setNodeId(input.getNodeId());
        // The module class name is sent empty in precommit, commit and rollback alike.
        builder.setModuleClassName("");
        builder.setServiceid(this.serviceId);
        builder.setServiceName(input.getServiceName());
        // Remaining budget is the input timeout minus the milliseconds since startTime: with a
        // timeout of 30000 and 12000 ms elapsed, 18000 is passed to the RPC.
        long timeout = input.getTimeout().intValue() - Duration.between(this.getStartTime(), Instant.now()).toMillis();

        LOGGER.info("AocCfgDeviceService precommit, gid ={}, timeout={}.", this.gid, timeout);

        // Precommit refuses to start without budget. A 30000 timeout after 35000 ms gives -5000,
        // and a timeout exception is thrown instead of a request being sent; exactly 0 is refused
        // too.
        if (timeout <= 0) {
            throw new AocEcsTimeoutException("publicinfocode.exception.timeout.0x00c80025",
                    new AocEcsUnhandledException("TIMEOUT_NOT_ENOUGH"));
        }
        super.sendRpcRequestOriginal(HuaweiAcIapiAocEcsService.class, "precommit",
                builder.build(), this.getTransform(), timeout);
        return new ActionRet<BooleanToken>().setToken(BooleanToken.SUCCESS);
    }

    @Override
    public ActionRet<BooleanToken> commit() throws BaseException {
        LOGGER.debug("AocCfgDeviceService commit start.");
        ExcuteConfigurationInput input = (ExcuteConfigurationInput) this.getInput();
        CommitInputBuilder builder = new CommitInputBuilder();
        builder.setGid(this.gid);
        builder.setNodeId(input.getNodeId());
        builder.setModuleClassName("");
        builder.setServiceid(this.serviceId);
        builder.setServiceName(input.getServiceName());
        // Same remaining-budget calculation as precommit, but a non-positive result does not stop
        // the commit.
        long timeout = input.getTimeout().intValue() - Duration.between(this.getStartTime(), Instant.now()).toMillis();
        LOGGER.info("AocCfgDeviceService commit, gid ={}, origial timeout={}.", this.gid, timeout);
        // A spent budget falls back to the full input timeout, so a result of -5000 with a 30000
        // timeout sends the commit with 30000.
        timeout = ((timeout > 0) ? timeout : (long) input.getTimeout().intValue());
        LOGGER.info("AocCfgDeviceService commit, gid ={}, final timeout={}.", this.gid, timeout);
        super.sendRpcRequestOriginal(HuaweiAcIapiAocEcsService.class, "commit",
                builder.build(), this.getTransform(), timeout);
        return new ActionRet<BooleanToken>().setToken(BooleanToken.SUCCESS);
    }

    @Override
    public ActionRet<BooleanToken> rollback() throws BaseException {
        LOGGER.debug("AocCfgDeviceService rollback start.");
        ExcuteConfigurationInput input = (ExcuteConfigurationInput) this.getInput();

        RollbackInputBuilder builder = new RollbackInputBuilder();
        builder.setGid(this.gid);
        builder.setNodeId(input.getNodeId());
        builder.setModuleClassName("");
        builder.setServiceid(this.serviceId);
        builder.setServiceName(input.getServiceName());
        long timeout = input.getTimeout().intValue() - Duration.between(this.getStartTime(), Instant.now()).toMillis();
        LOGGER.info("AocCfgDeviceService rollback, gid ={}, origial timeout={}.", this.gid, timeout);
        // Rollback uses the same fallback as commit, so it is sent even after the budget is spent.
        timeout = ((timeout > 0) ? timeout : (long) input.getTimeout().intValue());
        LOGGER.info("AocCfgDeviceService rollback, gid ={}, final timeout={}.", this.gid, timeout);
        super.sendRpcRequestOriginal(HuaweiAcIapiAocEcsService.class, "rollback",
                builder.build(), this.getTransform(), timeout);
        return new ActionRet<BooleanToken>().setToken(BooleanToken.SUCCESS);
    }

    protected String getComponentName() {
        return "AOC_ECS";
    }

    protected Class<?> getAsyncRpcClass() {
        return HuaweiAcIapiAocEcsExecuteCfgService.class;
    }

    /**
     * Returns a new Transform on each call. It checks the reply entries in order, and an empty
     * collection of entries yields SUCCESS.
     */
    public Transform<BooleanToken> getTransform() {
        return es -> {
            for (TransformEntry e : es) {
    			// A null result is treated as a failed entry.
    			LOGGER.debug("AocCfgDeviceService success is {}", e.getResult() != null ? e.getResult().isSuccessful() : "fail");
    			// An entry passes only when its result is present, successful and carries no
    			// errors. The first entry that fails this check ends the loop with FAIL, and later
    			// entries are not examined.
    			if (e.getResult() != null && e.getResult().isSuccessful() && CollectionUtils.isEmpty(e.getResult().getErrors())) {
    				// Only an ExcuteConfigurationOutput result is stored; a passing result of any
    				// other type is accepted without being stored.
    				if (e.getResult().getResult() instanceof ExcuteConfigurationOutput) {
    					ExcuteConfigurationOutput output = (ExcuteConfigurationOutput) e.getResult().getResult();
                        // Reads the gid's "root" context, or creates one when none exists, adds
                        // the output and writes it back. Every stored output uses the same key, so
                        // when several entries pass, the last one wins.
                        Context<?> context = GlobalTransMgr.getContext(this.gid, "root");
                        context = context == null ? new Context<>(this.gid, "root") : context;
                        ((Context)context).setCtxMapValue("ExcuteConfigurationOutput", output);
                        LOGGER.debug("getTransform,ctx ={}", context.getCtxMap());
                        GlobalTransMgr.setContext(this.gid, "root", context);
    					
    				}
    			} else {
    				// The failure is recorded on the transaction instance before FAIL is returned.
    				this.addExceptionToGtInstance(e);
    				return new ActionRet<BooleanToken>().setToken(BooleanToken.FAIL);
    			}
    		}

    		return new ActionRet<BooleanToken>().setToken(BooleanToken.SUCCESS);
        };
    }
    
    
    private void addExceptionToGtInstance(TransformEntry e) {
		// When no transaction instance matches the gid and instance id, nothing is recorded and
		// the failure token alone reports the problem.
		GtAbstractInstance instance = GtInstanceUtil.getGtInstance(this.gid, this.gtInstanceId);
		LOGGER.debug("gtInstance is null ? = {}", null == instance);
		if (null != instance) {
			try {
				RpcResult<?> result = e.getResult();

				// Only the first error is used. Its cause is recorded as it is, or, when it has no
				// cause, an AocEcsInternalException is built from its error code, type and message
				// with an empty parameter array.
				java.util.Collection<RpcError> errs = result.getErrors();
				if (!CollectionUtils.isEmpty(errs)) {
					RpcError er1 = errs.iterator().next();
					if (null != er1) {
						Throwable t1 = er1.getCause();
						if (null != t1) {
							instance.addException(t1);
						} else {
							instance.addException(new AocEcsInternalException(er1.getErrorCode(), er1.getErrorType(),
									er1.getMessage(), new String[] {}));
						}

					}
				}

			} catch (Exception e2) {
				// Any exception thrown while reading the result, including when the entry has no
				// result at all, is recorded in place of an RPC error.
				instance.addException(e2);
			}

		}
	}
}
