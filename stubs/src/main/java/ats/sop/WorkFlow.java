/*
 * Stand-in for the ATS workflow engine of a component. start() runs a scheduler's rule from its
 * first step, following the flow of each step's token, until a step blocks or the finish step has
 * run (finish gets isSuc from the rule's token judge). A step that throws records the exception on
 * the context and goes to the finish step. active() resumes a blocked step with a token; stop()
 * ends it as failed. Calls on one instance run one at a time. Instances waiting for an active/stop message are kept by saveInst.
 */
package ats.sop;

import ats.sop.control.Inst;
import ats.sop.control.Scheduler;
import ats.sop.control.State;
import ats.sop.view.AContext;
import ats.sop.view.ActionRet;
import ats.sop.view.IAction;
import ats.sop.view.IFinishAction;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkFlow {
    private static final Logger LOGGER = LoggerFactory.getLogger(WorkFlow.class);
    private final String name;
    private final Map<String, Inst> saved = new ConcurrentHashMap<>();

    public WorkFlow(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Inst createInst(String desp, String id) {
        return new Inst(desp, id);
    }

    public void saveInst(Inst inst) {
        saved.put(inst.getId(), inst);
    }

    public Inst removeInst(String id) {
        return saved.remove(id);
    }

    @SuppressWarnings("unchecked")
    public <E> ActionRet<E> start(Scheduler<?, ?> scheduler, AContext ctx) throws BaseException {
        synchronized (scheduler.getInst()) {
            scheduler.begin();
            return (ActionRet<E>) drive(scheduler, scheduler.getRule().getFirst(), ctx);
        }
    }

    public void active(Inst inst, String actionId, ActionRet<?> ret, AContext ctx) throws BaseException {
        if (inst != null) {
            synchronized (inst) {
                resume(inst, actionId, ret, ctx);
            }
        } else {
            LOGGER.error("no instance to resume {}", actionId);
        }
    }

    private void resume(Inst inst, String actionId, ActionRet<?> ret, AContext ctx) throws BaseException {
        Scheduler<?, ?> scheduler = inst.unblock(actionId);
        if (scheduler == null) {
            LOGGER.error("no step blocked on {} in {}", actionId, inst.getId());
            return;
        }
        String step = scheduler.stepOf(actionId);
        ctx.setCurActive(scheduler.getId(), scheduler.getRule().getTokenClass());
        finishStep(scheduler, step, ctx, actionId, null, ret);
        Object token = tokenOf(scheduler, ret);
        scheduler.record(token, false);
        drive(scheduler, scheduler.getRule().next(step, token), ctx);
    }

    public void stop(Inst inst, String actionId, AContext ctx) throws BaseException {
        synchronized (inst) {
            halt(inst, actionId, ctx);
        }
    }

    private void halt(Inst inst, String actionId, AContext ctx) throws BaseException {
        Scheduler<?, ?> scheduler = inst.unblock(actionId);
        if (scheduler == null) {
            LOGGER.error("no step blocked on {} in {}", actionId, inst.getId());
            return;
        }
        ctx.setCurActive(scheduler.getId(), scheduler.getRule().getTokenClass());
        Throwable last = ctx.getExceptions().isEmpty() ? null
                : ctx.getExceptions().get(ctx.getExceptions().size() - 1);
        finishStep(scheduler, scheduler.stepOf(actionId), ctx, actionId, last, null);
        scheduler.record(null, true);
        drive(scheduler, scheduler.getRule().getFinish(), ctx);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ActionRet<?> drive(Scheduler<?, ?> scheduler, String firstStep, AContext ctx) throws BaseException {
        String step = firstStep;
        while (true) {
            ctx.setCurActive(scheduler.getId(), scheduler.getRule().getTokenClass());
            Object action = scheduler.action(step);
            String actionId = scheduler.actionId(step);
            if (step.equals(scheduler.getRule().getFinish())) {
                ActionRet<?> ret = ((IFinishAction) action).finish(ctx, scheduler.isSuccess());
                scheduler.setBlockEnv(State.FINISHED, null);
                return ret;
            }
            ActionRet<?> ret = null;
            Throwable error = null;
            try {
                ret = ((IAction) action).act(ctx, actionId);
            } catch (Exception | Error e) {
                LOGGER.error("step {} of {} failed", step, scheduler.getDespId(), e);
                error = e;
                ctx.addException(e);
            }
            if (error == null && ret != null && ret.isBlocked()) {
                scheduler.getInst().block(actionId, scheduler);
                scheduler.setBlockEnv(State.BLOCKED, actionId);
                return ret;
            }
            finishStep(scheduler, step, ctx, actionId, error, ret);
            Object token = error == null ? tokenOf(scheduler, ret) : null;
            scheduler.record(token, error != null);
            step = error == null ? scheduler.getRule().next(step, token) : scheduler.getRule().getFinish();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void finishStep(Scheduler<?, ?> scheduler, String step, AContext ctx, String actionId,
            Throwable error, ActionRet<?> ret) {
        Object action = scheduler.action(step);
        if (action instanceof IAction) {
            ((IAction) action).actFinish(ctx, actionId, error, ret);
        }
    }

    private static Object tokenOf(Scheduler<?, ?> scheduler, ActionRet<?> ret) {
        return ret != null && ret.getToken() != null ? ret.getToken()
                : ActionRet.getDefaultToken(scheduler.getRule().getTokenClass());
    }
}
