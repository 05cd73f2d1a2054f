/*
 * Stand-in for the ATS workflow instance: keeps one action object per rule step (reused by every
 * scheduler of that rule on this instance) and the schedulers blocked on an action id.
 */
package ats.sop.control;

import ats.sop.exception.SopServiceException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Inst implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String desp;
    private final String id;
    private final Map<String, Object> actions = new ConcurrentHashMap<>();
    private final Map<String, Scheduler<?, ?>> blocked = new ConcurrentHashMap<>();

    public Inst(String desp, String id) {
        this.desp = desp;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getDesp() {
        return desp;
    }

    Object action(Class<?> ruleClass, String step, Class<?> actionClass) throws SopServiceException {
        String key = ruleClass.getName() + '/' + step;
        Object action = actions.get(key);
        if (action == null) {
            try {
                Constructor<?> ctor = actionClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                action = ctor.newInstance();
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new SopServiceException("cannot create action " + actionClass.getName(), e);
            }
            actions.put(key, action);
        }
        return action;
    }

    public void block(String actionId, Scheduler<?, ?> scheduler) {
        blocked.put(actionId, scheduler);
    }

    public Scheduler<?, ?> unblock(String actionId) {
        return blocked.remove(actionId);
    }
}
