/* Stand-in for the ATS rule description: first and finish step, token class, steps and flows. */
package ats.sop.view;

import ats.sop.exception.SopServiceException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RuleEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String first;
    private final String finish;
    private final Class<?> tokenClass;
    private final Map<String, StepEntity> steps = new LinkedHashMap<>();
    private final List<FlowEntity> flows = new ArrayList<>();

    public RuleEntity(String first, String finish, Class<?> tokenClass) throws SopServiceException {
        if (first == null || finish == null || tokenClass == null || !tokenClass.isEnum()
                || !ITokenJudge.class.isAssignableFrom(tokenClass)) {
            throw new SopServiceException("rule needs a first step, a finish step and an ITokenJudge enum");
        }
        this.first = first;
        this.finish = finish;
        this.tokenClass = tokenClass;
    }

    public void addStepEntity(StepEntity step) throws SopServiceException {
        if (steps.putIfAbsent(step.getName(), step) != null) {
            throw new SopServiceException("duplicate step " + step.getName());
        }
    }

    public void addFlowEntity(FlowEntity flow) throws SopServiceException {
        if (!steps.containsKey(flow.getFrom()) || !steps.containsKey(flow.getTo())) {
            throw new SopServiceException("flow between unknown steps " + flow.getFrom() + "->" + flow.getTo());
        }
        flows.add(flow);
    }

    public String getFirst() {
        return first;
    }

    public String getFinish() {
        return finish;
    }

    public Class<?> getTokenClass() {
        return tokenClass;
    }

    public Map<String, StepEntity> getSteps() {
        return steps;
    }

    /** The step that follows {@code from} on {@code token}; the finish step when no flow says otherwise. */
    public String next(String from, Object token) {
        for (FlowEntity flow : flows) {
            if (flow.getFrom().equals(from) && Objects.equals(flow.getToken(), token)) {
                return flow.getTo();
            }
        }
        return finish;
    }
}
