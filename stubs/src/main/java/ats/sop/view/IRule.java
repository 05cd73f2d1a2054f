/* Stand-in for the ATS rule: a class that describes its steps and flows. */
package ats.sop.view;

import ats.sop.exception.SopServiceException;
import java.io.Serializable;

public interface IRule extends Serializable {
    RuleEntity getRuleEntity() throws SopServiceException;
}
