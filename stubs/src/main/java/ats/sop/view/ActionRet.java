/* Stand-in for the ATS step result: a token, or blocked until the workflow is activated. */
package ats.sop.view;

import java.io.Serializable;

public class ActionRet<E> implements Serializable {
    private static final long serialVersionUID = 1L;
    private E token;
    private boolean blocked;

    public ActionRet() {
    }

    public ActionRet(E token) {
        this.token = token;
    }

    public static Object getDefaultToken(Class<?> tokenClass) {
        Object[] constants = tokenClass == null ? null : tokenClass.getEnumConstants();
        return constants == null || constants.length == 0 ? null : ((ITokenJudge<?>) constants[0]).getDefault();
    }

    public ActionRet<E> setToken(E value) {
        this.token = value;
        return this;
    }

    @SuppressWarnings("unchecked")
    public ActionRet<E> setDefaultToken(Class<?> tokenClass) {
        this.token = (E) getDefaultToken(tokenClass);
        return this;
    }

    public E getToken() {
        return token;
    }

    public ActionRet<E> setBlocked() {
        this.blocked = true;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public ActionRet setUnBlocked() {
        this.blocked = false;
        return this;
    }

    public boolean isBlocked() {
        return blocked;
    }

    @Override
    public String toString() {
        return "ActionRet[token=" + token + ", blocked=" + blocked + "]";
    }
}
