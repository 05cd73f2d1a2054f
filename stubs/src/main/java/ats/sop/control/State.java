/* Stand-in for the ATS scheduler state. */
package ats.sop.control;

public enum State {
    INIT, RUNNING, BLOCKED, FINISHED
}
