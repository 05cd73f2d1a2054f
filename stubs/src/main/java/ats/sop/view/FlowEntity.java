/* Stand-in for the ATS flow description: from one step to another on a token. */
package ats.sop.view;

import java.io.Serializable;

public class FlowEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String from;
    private final String to;
    private final ITokenJudge<?> token;

    public FlowEntity(String from, String to, ITokenJudge<?> token) {
        this.from = from;
        this.to = to;
        this.token = token;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public ITokenJudge<?> getToken() {
        return token;
    }
}
