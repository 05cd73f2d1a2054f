/*
 * Test business component for the activator framework. initial() registers a DemoRpc and a JoinRpc
 * service, and each IRule class builds a small linear rule whose steps write every phase to the
 * shared LOG list. Callers start rules through DemoService.start, and JoinService.joinWork starts
 * SubRule. CallStep sends two JoinRpc requests, LocalCallStep waits on a Directory lookup, and
 * RemoteStep always fails with a communication error. Inputs and static flags decide which steps
 * fail, and Done stores the last gid and answers "done:" plus the input after a good commit.
 */
package com.huawei.enterprise.component.manager.api.service;

import akka.actor.ActorContext;
import akka.actor.ActorRef;
import ats.sop.exception.SopServiceException;
import ats.sop.view.ActionRet;
import ats.sop.view.FlowEntity;
import ats.sop.view.IRule;
import ats.sop.view.RuleEntity;
import ats.sop.view.StepEntity;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtmadapter.workflow.control.GtTopSopToken;
import com.huawei.controller.gtmadapter.workflow.entity.OutputJudge;
import com.huawei.controller.gtmadapter.workflow.service.GtCallback;
import com.huawei.enterprise.component.manager.AbstractHWActivator;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;
import com.huawei.ncecommon.exceptionconvert.exception.common.CommunicateException;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.opendaylight.yangtools.yang.binding.DataContainer;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.RpcService;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;

/**
 * A business component as 003 writes one: an activator registering two RPC services, rules and
 * their steps. Steps record what they do in {@link #LOG}; the rule input steers failures.
 */
public class TestComponent extends AbstractHWActivator {
    /**
     * The activator, both services, AsyncStep and Done all report this name, so every part
     * registers under one component.
     */
    static final String NAME = "GT_TEST";
    /**
     * Every step and process0 append to this list in call order. The copy-on-write list accepts
     * appends from any thread and can be iterated without locking.
     */
    static final List<String> LOG = new CopyOnWriteArrayList<>();
    /**
     * Set to true to arm it. StepB's next commit reads and clears it in one getAndSet, so exactly
     * one commit fails and later commits pass.
     */
    static final AtomicBoolean FAIL_COMMIT_ONCE = new AtomicBoolean();
    /**
     * Counts every call of RemoteStep.doX, so a caller can see how many times the remote step was
     * tried.
     */
    static final AtomicInteger REMOTE_TRIES = new AtomicInteger();
    /**
     * Written by Done.finishRun. It is volatile so that a thread other than the one finishing the
     * rule sees the latest gid.
     */
    static volatile String lastGid;
    /**
     * Set by initial(), so rules can be started through DemoService.start after activation. It is
     * null before then.
     */
    static DemoService demo;

    @Override
    public void initial() {
        // The instance is kept in demo because start is only reachable through this reference, not
        // through the registered interface.
        demo = new DemoService();
        registerRpcService(DemoRpc.class, demo);
        registerRpcService(JoinRpc.class, new JoinService());
    }

    @Override
    public void close() {
    }

    @Override
    public String getComponentName() {
        return NAME;
    }

    @Override
    public String version() {
        return "1";
    }

    @Override
    protected void process0(ActorContext actorContext, Object message, ActorRef sender) {
        // Any message handed to process0 is only logged with an "other:" prefix; for example,
        // "ping" becomes "other:ping".
        LOG.add("other:" + message);
    }

    public interface DemoRpc extends RpcService {
    }

    public interface JoinRpc extends RpcService {
        Future<RpcResult<String>> joinWork(JoinWorkInput input);
    }

    public interface JoinWorkInput extends DataObject {
    }

    public static final class JoinWorkInputBuilder {
        /** Named as the generated builder's inner class, which gives the method name "joinWork". */
        public static final class JoinWorkInputImpl implements JoinWorkInput, Serializable {
            private static final long serialVersionUID = 1L;
            final String name;

            JoinWorkInputImpl(String name) {
                this.name = name;
            }

            @Override
            public Class<? extends DataContainer> getImplementedInterface() {
                return JoinWorkInput.class;
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof JoinWorkInputImpl && Objects.equals(name, ((JoinWorkInputImpl) o).name);
            }

            @Override
            public int hashCode() {
                return name.hashCode();
            }
        }
    }

    public static class DemoService extends AbstractRpcServiceWithAction implements DemoRpc {
        private static final long serialVersionUID = 1L;

        DemoService() {
            super("DEMO");
        }

        @Override
        protected String getComponentName() {
            return NAME;
        }

        <R> SettableFuture<R> start(Class<?> rule, Serializable input, GtCallback callback) {
            // Lets the test package reach createAndStartGtInstance with a callback. The rule
            // class, input and callback are passed through unchanged.
            return createAndStartGtInstance(rule, input, callback);
        }
    }

    public static class JoinService extends AbstractRpcServiceWithAction implements JoinRpc {
        private static final long serialVersionUID = 1L;

        JoinService() {
            super("JOIN");
        }

        @Override
        protected String getComponentName() {
            return NAME;
        }

        @Override
        public Future<RpcResult<String>> joinWork(JoinWorkInput input) {
            // Runs SubRule with the request as its input. The cast needs a Serializable
            // implementation such as JoinWorkInputImpl, otherwise it throws ClassCastException.
            return createAndStartGtInstance(SubRule.class, (Serializable) input);
        }
    }

    /**
     * Builds a linear rule that starts at steps[0], where steps[i] runs actions[i], and ends at a
     * final "done" step run by Done. Each step goes to the next step on SUCCESS (the last one goes
     * to "done") and straight to "done" on FAIL. For {"a","b"} this gives a→b and b→done on
     * success, and a→done and b→done on failure. It needs at least one step and one action per
     * step.
     */
    private static RuleEntity rule(String[] steps, Class<?>[] actions) throws SopServiceException {
        RuleEntity rule = new RuleEntity(steps[0], "done", GtTopSopToken.class);
        for (int i = 0; i < steps.length; i++) {
            rule.addStepEntity(new StepEntity(steps[i], actions[i]));
        }
        rule.addStepEntity(new StepEntity("done", Done.class));
        for (int i = 0; i < steps.length; i++) {
            String next = i + 1 < steps.length ? steps[i + 1] : "done";
            rule.addFlowEntity(new FlowEntity(steps[i], next, GtTopSopToken.SUCCESS));
            rule.addFlowEntity(new FlowEntity(steps[i], "done", GtTopSopToken.FAIL));
        }
        return rule;
    }

    public static class TwoSteps implements IRule {
        private static final long serialVersionUID = 1L;

        @Override
        public RuleEntity getRuleEntity() throws SopServiceException {
            // Step a runs before b, so a has already finished its phase when StepB's injected
            // failure happens.
            return rule(new String[] {"a", "b"}, new Class<?>[] {StepA.class, StepB.class});
        }
    }

    public static class JoinRule implements IRule {
        private static final long serialVersionUID = 1L;

        @Override
        public RuleEntity getRuleEntity() throws SopServiceException {
            return rule(new String[] {"call"}, new Class<?>[] {CallStep.class});
        }
    }

    public static class SubRule implements IRule {
        private static final long serialVersionUID = 1L;

        @Override
        public RuleEntity getRuleEntity() throws SopServiceException {
            return rule(new String[] {"sub"}, new Class<?>[] {SubStep.class});
        }
    }

    public static class LocalCallRule implements IRule {
        private static final long serialVersionUID = 1L;

        @Override
        public RuleEntity getRuleEntity() throws SopServiceException {
            return rule(new String[] {"local"}, new Class<?>[] {LocalCallStep.class});
        }
    }

    public static class RemoteRule implements IRule {
        private static final long serialVersionUID = 1L;

        @Override
        public RuleEntity getRuleEntity() throws SopServiceException {
            return rule(new String[] {"remote"}, new Class<?>[] {RemoteStep.class});
        }
    }

    /** A step that records each phase under its name. */
    public abstract static class Recording extends AbstractSyncAction<GtTopSopToken> {
        private static final long serialVersionUID = 1L;

        /**
         * The prefix written in front of each phase in LOG.
         */
        abstract String name();

        /**
         * Appends "name:PHASE", for example "a:COMMIT", and returns null. Subclasses override this
         * to throw after logging.
         */
        ActionRet<GtTopSopToken> record(Status phase) throws BaseException {
            LOG.add(name() + ':' + phase);
            return null;
        }

        @Override
        public ActionRet<GtTopSopToken> run() throws BaseException {
            return record(Status.RUN);
        }

        @Override
        public ActionRet<GtTopSopToken> precommit() throws BaseException {
            return record(Status.PRECOMMIT);
        }

        @Override
        public ActionRet<GtTopSopToken> commit() throws BaseException {
            return record(Status.COMMIT);
        }

        @Override
        public ActionRet<GtTopSopToken> rollback() throws BaseException {
            return record(Status.ROLLBACK);
        }
    }

    public static class StepA extends Recording {
        private static final long serialVersionUID = 1L;

        @Override
        String name() {
            return "a";
        }
    }

    public static class StepB extends Recording {
        private static final long serialVersionUID = 1L;

        @Override
        String name() {
            return "b";
        }

        @Override
        ActionRet<GtTopSopToken> record(Status phase) throws BaseException {
            // Logging comes first, so a failing phase is still visible in LOG before the
            // exception.
            super.record(phase);
            // && binds tighter than ||. The step fails in RUN when the input is "fail-run", or in
            // COMMIT while FAIL_COMMIT_ONCE is set. getAndSet only runs in the COMMIT case, so
            // other phases never clear the flag.
            if (phase == Status.RUN && "fail-run".equals(getInput())
                    || phase == Status.COMMIT && FAIL_COMMIT_ONCE.getAndSet(false)) {
                throw new BusinessException("b failed in " + phase);
            }
            return null;
        }
    }

    public static class SubStep extends Recording {
        private static final long serialVersionUID = 1L;

        @Override
        String name() {
            // The name is "sub:" plus the JoinWorkInputImpl name, for example "sub:x-1". The input
            // must be of that class or the cast fails.
            return "sub:" + ((JoinWorkInputBuilder.JoinWorkInputImpl) getInput()).name;
        }

        @Override
        public ActionRet<GtTopSopToken> run() throws BaseException {
            // super.run logs the RUN phase before the check, so a failing sub step is still
            // recorded.
            super.run();
            // Input names that start with "bad", for example "bad-1", make the run throw.
            if (name().startsWith("sub:bad")) {
                throw new BusinessException("sub failed");
            }
            return null;
        }
    }

    /** An asynchronous step of this component that does nothing unless a phase is overridden. */
    public abstract static class AsyncStep extends AbstractAsyncAction<GtTopSopToken> {
        private static final long serialVersionUID = 1L;

        @Override
        protected String getComponentName() {
            return NAME;
        }

        @Override
        protected Class<?> getAsyncRpcClass() {
            return DemoRpc.class;
        }

        @Override
        public ActionRet<GtTopSopToken> precommit() {
            return null;
        }

        @Override
        public ActionRet<GtTopSopToken> commit() {
            return null;
        }

        @Override
        public ActionRet<GtTopSopToken> rollback() {
            return null;
        }
    }

    /** Sends two requests to the JoinRpc service in each forward phase and waits for both replies. */
    public static class CallStep extends AsyncStep {
        private static final long serialVersionUID = 1L;

        private ActionRet<GtTopSopToken> fanOut() {
            // The transform that handles the replies. It reads every entry's result, logs the
            // count (for example "gathered:2" for two replies), then reports SUCCESS.
            Transform<GtTopSopToken> gather = replies -> {
                for (TransformEntry entry : replies) {
                    entry.getResult();
                }
                LOG.add("gathered:" + replies.size());
                return new ActionRet<>(GtTopSopToken.SUCCESS);
            };
            // Sends two requests named after this step's input plus "-1" and "-2" (input "x" gives
            // "x-1" and "x-2"). Both share one transform and a 5000 limit.
            rpcRequest(JoinRpc.class, new JoinWorkInputBuilder.JoinWorkInputImpl(getInput() + "-1"), gather, 5000);
            rpcRequest(JoinRpc.class, new JoinWorkInputBuilder.JoinWorkInputImpl(getInput() + "-2"), gather, 5000);
            // Returns null right after sending; the SUCCESS result is built by the transform.
            return null;
        }

        /**
         * Run, precommit and commit all repeat the same fan-out, so a full pass sends six
         * requests, two per phase. Rollback keeps AsyncStep's null.
         */
        @Override
        public ActionRet<GtTopSopToken> run() {
            return fanOut();
        }

        @Override
        public ActionRet<GtTopSopToken> precommit() {
            return fanOut();
        }

        @Override
        public ActionRet<GtTopSopToken> commit() {
            return fanOut();
        }
    }

    /** A local service whose answers come later, on another thread; "never" is never answered. */
    public static class Directory {
        public ListenableFuture<RpcResult<String>> lookup(String key) {
            // Makes a fresh future for each call. The delayed executor completes it about 50 ms
            // later with the key in upper case, so "abc" gives "ABC".
            SettableFuture<RpcResult<String>> answer = SettableFuture.create();
            // For "never", no completion is scheduled, so a waiting caller only stops at its own
            // timeout.
            if (!"never".equals(key)) {
                CompletableFuture.runAsync(() -> answer.set(RpcResultBuilder.success(key.toUpperCase()).build()),
                    CompletableFuture.delayedExecutor(50, TimeUnit.MILLISECONDS));
            }
            return answer;
        }
    }

    /** Calls the local directory in the run phase and waits for its answer (at most 500 ms). */
    public static class LocalCallStep extends AsyncStep {
        private static final long serialVersionUID = 1L;

        @Override
        public ActionRet<GtTopSopToken> run() throws BaseException {
            // Calls Directory.lookup by name, with this step's input as the key and a 500 limit.
            // The transform takes the first reply's RpcResult value and logs it, for example
            // "found:ABC" for input "abc".
            asyncCallRequest(new Directory(), "lookup", getInput(), replies -> {
                LOG.add("found:" + replies.iterator().next().getResult().getResult());
                return new ActionRet<>(GtTopSopToken.SUCCESS);
            }, 500);
            return null;
        }
    }

    public static class RemoteStep extends AbstractRemoteSyncAction<GtTopSopToken> {
        private static final long serialVersionUID = 1L;

        @Override
        public ActionRet<GtTopSopToken> doX() throws BaseException {
            // The attempt is counted before the throw, so REMOTE_TRIES includes every try even
            // though none of them succeeds.
            REMOTE_TRIES.incrementAndGet();
            // doX never returns normally; every call ends with this communication error.
            throw new CommunicateException("remote down");
        }

        @Override
        public ActionRet<GtTopSopToken> compensateX() {
            // Compensation does nothing except add "compensate" to LOG.
            LOG.add("compensate");
            return null;
        }
    }

    /** Closes a rule: after a good commit it answers "done:" and the input. */
    public static class Done extends AbstractFinishAction<GtTopSopToken> {
        private static final long serialVersionUID = 1L;

        @Override
        protected void finishRun(OutputJudge outputJudge, boolean isSuc, Throwable e) {
            // gid is inherited from the base class. The transaction id of the last finished run is
            // kept for the caller.
            lastGid = gid;
        }

        @Override
        protected void finishPreCommit(OutputJudge outputJudge, boolean isSuc, Throwable e) {
        }

        @Override
        protected void finishCommit(OutputJudge outputJudge, boolean isSuc, Throwable e) {
            // Only a successful commit sets a result, so input "x" answers "done:x". A failed
            // commit and the other finish phases set nothing here.
            if (isSuc) {
                outputJudge.setDeliverRpcResult(RpcResultBuilder.success("done:" + getInput()).build());
            }
        }

        @Override
        protected void finishRollback(OutputJudge outputJudge, boolean isSuc, Throwable e) {
        }

        @Override
        protected String getComponentName() {
            return NAME;
        }
    }
}
