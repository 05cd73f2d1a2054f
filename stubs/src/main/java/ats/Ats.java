/*
 * Stand-in for the ATS engine's per-component entry point: one workflow and the self-reflect
 * messenger of a component.
 */
package ats;

import ats.sop.WorkFlow;

public class Ats {
    private final WorkFlow workFlow;
    private final Reflect reflect = new Reflect(this);

    public Ats(String name) {
        this.workFlow = new WorkFlow(name);
    }

    public WorkFlow getWorkFlow() {
        return workFlow;
    }

    public Reflect getReflect() {
        return reflect;
    }
}
