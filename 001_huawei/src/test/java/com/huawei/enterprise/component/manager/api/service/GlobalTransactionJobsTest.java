/*
 * Boots a Spring context holding a registry bean and TestComponent; refresh runs the activator's
 * @PostConstruct start. Each test starts a workflow through TestComponent.demo. Each then checks
 * the returned future, the callback events, and the static LOG of phase entries, which is cleared
 * before every test. Some tests also check the GlobalTransMgr state left behind. Static flags and
 * counters on TestComponent steer individual steps into failing or retrying.
 */
package com.huawei.enterprise.component.manager.api.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.util.concurrent.SettableFuture;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtm.service.AbstractGtmService;
import com.huawei.controller.gtmadapter.workflow.cmd.GtAtsLogCfg;
import com.huawei.controller.gtmadapter.workflow.service.GtCallback;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;
import com.huawei.ncecommon.exceptionconvert.exception.common.CommunicateException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import standin.host.RpcRegistryStandIn;

/**
 * The jobs of the global-transaction workflow, run through a component started as the launcher
 * starts one (Spring bean, registry "bindingRpcRegistry", actor, workflow engine).
 */
class GlobalTransactionJobsTest {
    /**
     * Shared by all tests: started once before them and closed once after.
     */
    private static AnnotationConfigApplicationContext spring;
    /**
     * JUnit's default lifecycle makes a new test instance per method, so each test has its own
     * event queue.
     */
    private final Events events = new Events();

    @BeforeAll
    static void startComponent() {
        spring = new AnnotationConfigApplicationContext();
        // The activator's @Resource looks up this exact bean name, so the component cannot be
        // wired under another name.
        spring.registerBean("bindingRpcRegistry", RpcRegistryStandIn.class);
        spring.registerBean(TestComponent.class);
        // Creates the beans, which runs the activator's activate and lists the component.
        spring.refresh();
    }

    @AfterAll
    static void stopComponent() {
        // Destroys the beans, which runs the activator's deactivate.
        spring.close();
    }

    @BeforeEach
    void clear() {
        // LOG is static, so it is cleared to let each order assertion see only its own test's
        // entries.
        TestComponent.LOG.clear();
    }

    @Test
    void newTransactionRunsEveryPhaseAndAnswersThroughTheFuture() throws Exception {
        SettableFuture<RpcResult<?>> future = TestComponent.demo.start(TestComponent.TwoSteps.class, "ok", events);

        assertEquals("done:ok", future.get(5, TimeUnit.SECONDS).getResult());
        // Every service runs before any precommits, and every precommit comes before any commit;
        // within each phase services go in list order, a then b.
        assertEquals(Arrays.asList("a:RUN", "b:RUN", "a:PRECOMMIT", "b:PRECOMMIT", "a:COMMIT", "b:COMMIT"),
            TestComponent.LOG);
        assertEquals("success", events.next());
        // Removal happens after the future completes, so it is polled for instead of checked once.
        await(() -> GlobalTransMgr.getGlobalTrans(TestComponent.lastGid) == null);
    }

    @Test
    void failingStepRollsBackWhatRan() throws Exception {
        SettableFuture<RpcResult<?>> future =
            TestComponent.demo.start(TestComponent.TwoSteps.class, "fail-run", events);

        ExecutionException failure = assertThrows(ExecutionException.class, () -> future.get(5, TimeUnit.SECONDS));
        // The same exception reaches both the future and the callback, so the callback message is
        // compared against the future's cause.
        assertInstanceOf(BusinessException.class, failure.getCause());
        assertEquals("failure:" + failure.getCause().getMessage(), events.next());
        // Both services ran; the failure leads straight to rollback of both, with no precommit
        // entries.
        assertEquals(Arrays.asList("a:RUN", "b:RUN", "a:ROLLBACK", "b:ROLLBACK"), TestComponent.LOG);
    }

    @Test
    void commitOfCommittedTransactionIsDrivenAgain() throws Exception {
        // The first commit fails once, so the transaction stays with status COMMIT and is not
        // removed.
        TestComponent.FAIL_COMMIT_ONCE.set(true);
        SettableFuture<RpcResult<?>> future =
            TestComponent.demo.start(TestComponent.TwoSteps.class, "fail-commit-once", events);
        assertFalse(future.get(5, TimeUnit.SECONDS).isSuccessful());
        String gid = TestComponent.lastGid;
        assertEquals(Status.COMMIT, GlobalTransMgr.getStatus(gid));

        // as the transaction manager's recovery does: commit the root service again
        ((AbstractGtmService<?, ?, ?>) GlobalTransMgr.getContext(gid, "root").getServiceList().get(0)).commit();

        // Removal comes only after the repeated commit succeeds.
        await(() -> GlobalTransMgr.getGlobalTrans(gid) == null);
        // The commit entries appear twice, once per commit attempt.
        assertEquals(Arrays.asList("a:RUN", "b:RUN", "a:PRECOMMIT", "b:PRECOMMIT", "a:COMMIT", "b:COMMIT",
            "a:COMMIT", "b:COMMIT"), TestComponent.LOG);
    }

    @Test
    void subTransactionsJoinEachPhaseAndRepliesAreGathered() throws Exception {
        SettableFuture<RpcResult<?>> future = TestComponent.demo.start(TestComponent.JoinRule.class, "j", events);

        assertEquals("done:j", future.get(5, TimeUnit.SECONDS).getResult());
        // In each phase both sub-transactions log before "gathered:2" appears, so replies are
        // counted only after both subs ran.
        assertEquals(Arrays.asList("sub:j-1:RUN", "sub:j-2:RUN", "gathered:2",
            "sub:j-1:PRECOMMIT", "sub:j-2:PRECOMMIT", "gathered:2",
            "sub:j-1:COMMIT", "sub:j-2:COMMIT", "gathered:2"), TestComponent.LOG);
    }

    @Test
    void failedReplyStopsTheStep() throws Exception {
        SettableFuture<RpcResult<?>> future = TestComponent.demo.start(TestComponent.JoinRule.class, "bad", events);

        assertThrows(ExecutionException.class, () -> future.get(5, TimeUnit.SECONDS));
        assertTrue(events.next().startsWith("failure:"));
        // The bad reply ends the step before any gathering is logged.
        assertFalse(TestComponent.LOG.contains("gathered:2"));
    }

    @Test
    void localAsynchronousCallResumesTheStepWithItsAnswer() throws Exception {
        SettableFuture<RpcResult<?>> future = TestComponent.demo.start(TestComponent.LocalCallRule.class, "ne1", events);

        assertEquals("done:ne1", future.get(5, TimeUnit.SECONDS).getResult());
        assertEquals(List.of("found:NE1"), TestComponent.LOG);
    }

    @Test
    void localAsynchronousCallWithoutAnswerTimesOut() throws Exception {
        SettableFuture<RpcResult<?>> future = TestComponent.demo.start(TestComponent.LocalCallRule.class, "never", events);

        ExecutionException failure = assertThrows(ExecutionException.class, () -> future.get(5, TimeUnit.SECONDS));
        // No answer arrives for "never", and the timeout surfaces as the future's cause within the
        // five-second wait.
        assertInstanceOf(TimeoutException.class, failure.getCause());
    }

    @Test
    void remoteStepRetriesAsConfiguredThenCompensates() throws Exception {
        // Static counter shared across tests, so it is reset before counting tries.
        TestComponent.REMOTE_TRIES.set(0);
        SettableFuture<RpcResult<?>> future = TestComponent.demo.start(TestComponent.RemoteRule.class, "r", events);

        ExecutionException failure = assertThrows(ExecutionException.class, () -> future.get(5, TimeUnit.SECONDS));
        assertInstanceOf(CommunicateException.class, failure.getCause());
        assertTrue(events.next().startsWith("failure:"));
        // Three tries in all, followed by one compensation entry.
        assertEquals(3, TestComponent.REMOTE_TRIES.get());
        assertEquals(List.of("compensate"), TestComponent.LOG);
    }

    @Test
    void actionLogOfATransactionIsPrintedWhenSwitchedOn() throws Exception {
        // Kept to restore in finally, together with switching the log flag off, so later tests see
        // neither the buffer nor the flag.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GtAtsLogCfg.getInst().setLogOpen(true);
        try {
            // Autoflush true, so each println reaches the buffer before it is read.
            System.setErr(new PrintStream(out, true, "UTF-8"));
            TestComponent.demo.start(TestComponent.TwoSteps.class, "ok", events).get(5, TimeUnit.SECONDS);
        } finally {
            System.setErr(err);
            GtAtsLogCfg.getInst().setLogOpen(false);
        }
        // Only lines with the "@@@" marker belong to the action log.
        List<String> lines = Arrays.stream(out.toString("UTF-8").split("\n"))
            .filter(l -> l.contains("@@@")).collect(Collectors.toList());
        // Passes only if some head line for this gid exists; without one, "no head" is searched
        // for and the assertion fails with the full output as its message.
        assertTrue(lines.contains(lines.stream().filter(l -> l.contains("@@@Head: transId:" + TestComponent.lastGid))
            .findFirst().orElse("no head")), out.toString("UTF-8"));
        assertTrue(lines.stream().anyMatch(l -> l.contains("StepB::Commit")), lines::toString);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 checks 10 ms apart, about five seconds, before the final assertion.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The transaction's callback, as a queue of "success" / "failure:message". */
    private static final class Events implements GtCallback {
        private static final long serialVersionUID = 1L;
        /**
         * Marked transient, so Java serialization of this callback leaves the queue out.
         */
        private final transient BlockingQueue<String> queue = new LinkedBlockingQueue<>();

        @Override
        public void onSuccess(Serializable result) {
            queue.add("success");
        }

        @Override
        public void onFailure(Throwable e) {
            // A null exception is queued as "failure:null".
            queue.add("failure:" + (e == null ? null : e.getMessage()));
        }

        String next() throws InterruptedException {
            // Waits up to five seconds; a null result means no callback arrived, and the assertion
            // fails with "no callback".
            String event = queue.poll(5, TimeUnit.SECONDS);
            assertTrue(event != null, "no callback");
            return event;
        }
    }
}
