/*
 * Stand-in for the ATS call-chain info of a message: a copy of the sending thread's trace
 * context (MDC) that travels with the message.
 */
package ats.message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import org.slf4j.MDC;

public final class CallChainInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private final HashMap<String, String> callChainInfoMap = new HashMap<>();

    public static CallChainInfo buildCallChainInfoByThreadLocal() {
        CallChainInfo info = new CallChainInfo();
        Map<String, String> mdc = MDC.getCopyOfContextMap();
        if (mdc != null) {
            info.callChainInfoMap.putAll(mdc);
        }
        return info;
    }

    public Map<String, String> getCallChainInfoMap() {
        return callChainInfoMap;
    }
}
