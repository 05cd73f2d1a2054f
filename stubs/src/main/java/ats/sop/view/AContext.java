/*
 * Stand-in for the ATS workflow context: the exceptions raised by steps, and which scheduler (and
 * its token class) is running now.
 */
package ats.sop.view;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AContext implements Serializable {
    private static final long serialVersionUID = 1L;
    private final List<Throwable> exceptions = new CopyOnWriteArrayList<>();
    private String curActiveSchedulerId;
    private Class<?> curActiveTokenClass;

    public List<Throwable> getExceptions() {
        return exceptions;
    }

    public void addException(Throwable t) {
        exceptions.add(t);
    }

    public void clearExceptions() {
        exceptions.clear();
    }

    public String getCurActiveSchedulerId() {
        return curActiveSchedulerId;
    }

    public Class<?> getCurActiveTokenClass() {
        return curActiveTokenClass;
    }

    /** Set by the workflow before each step runs. */
    public void setCurActive(String schedulerId, Class<?> tokenClass) {
        this.curActiveSchedulerId = schedulerId;
        this.curActiveTokenClass = tokenClass;
    }
}
