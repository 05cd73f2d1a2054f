/* Stand-in for the ATS job id of a scheduler: a sequence number unique in the process. */
package ats.sop.control;

import java.io.Serializable;

public class JobId implements Serializable {
    private static final long serialVersionUID = 1L;
    private final long seq;

    JobId(long seq) {
        this.seq = seq;
    }

    public long getSeq() {
        return seq;
    }
}
