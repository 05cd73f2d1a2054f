/*
 * Holds the result or first exception delivered for an instance's output, plus a flag telling
 * whether setDeliverException has been called. Only the flag survives serialization; the result
 * and exception are transient and cleared again in readObject.
 */
package com.huawei.controller.gtmadapter.workflow.entity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class OutputJudge implements Serializable {
    private static final long serialVersionUID = -4219929758631901156L;

    private transient Object deliverRpcResult;
    private transient Throwable deliverException;
    private boolean userSetted;

    @SuppressWarnings("unchecked")
    public OutputJudge reset() {
        // Clears the flag too, so isUserSetted stays false until the next setDeliverException.
        userSetted = false;
        deliverRpcResult = null;
        deliverException = null;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Object getDeliverRpcResult() {
        return deliverRpcResult;
    }

    @SuppressWarnings("unchecked")
    public void setDeliverRpcResult(Object deliverRpcResult) {
        this.deliverRpcResult = deliverRpcResult;
    }

    @SuppressWarnings("unchecked")
    public Throwable getDeliverException() {
        return deliverException;
    }

    @SuppressWarnings("unchecked")
    public void setDeliverException(Throwable de) {
        // The flag is raised even for a null argument, while the stored exception keeps the first
        // non-null one: setting A then B keeps A.
        userSetted = true;
        if (null != de && deliverException == null) {
            deliverException = de;
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        deliverRpcResult = null;
        deliverException = null;
    }

    /**
     * @return the userSetted
     */
    public boolean isUserSetted() {
        return userSetted;
    }
}
