/*
 * Stand-in for the ATS scheduler: one run of a rule on an instance. It builds the rule and takes
 * its step actions from the instance; the workflow drives it step by step.
 */
package ats.sop.control;

import ats.sop.exception.SopServiceException;
import ats.sop.view.IRule;
import ats.sop.view.ITokenJudge;
import ats.sop.view.RuleEntity;
import ats.sop.view.StepEntity;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Scheduler<E, C> implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final AtomicLong SEQ = new AtomicLong();
    private final JobId jobId = new JobId(SEQ.incrementAndGet());
    private final String workFlowName;
    private final Class<?> ruleClass;
    private final Inst inst;
    private final RuleEntity rule;
    private final Map<String, Object> actions = new HashMap<>();
    private final List<Object> tokens = new ArrayList<>();
    private boolean failed;
    private State state = State.INIT;
    private Object blockEnv;

    public Scheduler(Class<?> ruleClass, String workFlowName, Inst inst) throws SopServiceException {
        if (ruleClass == null || !IRule.class.isAssignableFrom(ruleClass) || inst == null) {
            throw new SopServiceException("not a rule: " + ruleClass);
        }
        this.ruleClass = ruleClass;
        this.workFlowName = workFlowName;
        this.inst = inst;
        try {
            Constructor<?> ctor = ruleClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            this.rule = ((IRule) ctor.newInstance()).getRuleEntity();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new SopServiceException("cannot build rule " + ruleClass.getName(), e);
        }
        if (!rule.getSteps().containsKey(rule.getFirst()) || !rule.getSteps().containsKey(rule.getFinish())) {
            throw new SopServiceException("rule " + ruleClass.getName() + " lacks its first or finish step");
        }
        for (StepEntity step : rule.getSteps().values()) {
            actions.put(step.getName(), inst.action(ruleClass, step.getName(), step.getActionClass()));
        }
    }

    public JobId getJobId() {
        return jobId;
    }

    public String getId() {
        return inst.getId() + '#' + jobId.getSeq();
    }

    public String getDespId() {
        return workFlowName + ':' + ruleClass.getSimpleName() + '#' + jobId.getSeq();
    }

    public void setBlockEnv(State newState, Object env) {
        this.state = newState;
        this.blockEnv = env;
    }

    public Object getBlockEnv() {
        return blockEnv;
    }

    public State getState() {
        return state;
    }

    public Inst getInst() {
        return inst;
    }

    public RuleEntity getRule() {
        return rule;
    }

    /** The stable id of a step's action within this scheduler. */
    public String actionId(String step) {
        return getId() + '.' + step;
    }

    public String stepOf(String actionId) {
        return actionId.substring(getId().length() + 1);
    }

    public Object action(String step) {
        return actions.get(step);
    }

    public void begin() {
        tokens.clear();
        failed = false;
        state = State.RUNNING;
    }

    public void record(Object token, boolean stepFailed) {
        if (token != null) {
            tokens.add(token);
        }
        failed |= stepFailed;
    }

    /** Success as the rule's token judge sees the tokens of this run, and no step failed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean isSuccess() {
        ITokenJudge judge = (ITokenJudge) rule.getTokenClass().getEnumConstants()[0];
        return !failed && !judge.isFailed(judge.judge(new ArrayList<>(tokens)));
    }
}
