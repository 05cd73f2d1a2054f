/* Stand-in for the ATS token judge: a rule's token enum says which tokens fail and which is default. */
package ats.sop.view;

import java.util.Collection;

public interface ITokenJudge<E> {
    boolean isFailed(E token);

    E judge(Collection<E> tokens);

    E getDefault();
}
