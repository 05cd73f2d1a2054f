/* Stand-in for the ATS step description: a step name and its action class. */
package ats.sop.view;

import java.io.Serializable;

public class StepEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;
    private final Class<?> actionClass;

    public StepEntity(String name, Class<?> actionClass) {
        this.name = name;
        this.actionClass = actionClass;
    }

    public String getName() {
        return name;
    }

    public Class<?> getActionClass() {
        return actionClass;
    }
}
