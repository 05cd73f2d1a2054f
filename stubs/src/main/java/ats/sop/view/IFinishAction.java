/* Stand-in for the ATS closing step of a rule. */
package ats.sop.view;

import java.io.Serializable;

public interface IFinishAction<E, C> extends Serializable {
    ActionRet<E> finish(C context, boolean isSuc);
}
