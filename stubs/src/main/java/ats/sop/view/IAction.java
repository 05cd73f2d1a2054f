/* Stand-in for the ATS step action: act returns a token (or blocks); actFinish when the step is over. */
package ats.sop.view;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import java.io.Serializable;

public interface IAction<E, C> extends Serializable {
    ActionRet<E> act(C context, String actionId) throws BaseException;

    void actFinish(C context, String actionId, Throwable t, ActionRet<E> actionRet);
}
