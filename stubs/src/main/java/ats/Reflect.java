/*
 * Stand-in for the ATS self-reflect messenger: hands an ISelfMsg to the component's actor, which
 * runs it later, on its own thread, with the component's Ats (as any IMessageCallback).
 */
package ats;

import akka.actor.ActorRef;
import ats.message.IMessageCallback;
import ats.message.ISelfMsg;
import ats.message.MessageInput;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import org.slf4j.MDC;

public class Reflect {
    private final Ats ats;

    Reflect(Ats ats) {
        this.ats = ats;
    }

    public void startSelfReflect(ISelfMsg msg, Object arg, ActorRef actor, long traceId) {
        if (actor == null) {
            throw new IllegalStateException("no actor to reflect " + msg + " on");
        }
        actor.tell(new SelfMessage(msg, arg, traceId), actor);
    }

    Ats getAts() {
        return ats;
    }

    /** The message the actor receives; it runs the ISelfMsg with the receiving component's Ats. */
    public static final class SelfMessage implements IMessageCallback {
        private static final long serialVersionUID = 1L;
        private final transient ISelfMsg msg;
        private final transient Object arg;
        private final long traceId;

        SelfMessage(ISelfMsg msg, Object arg, long traceId) {
            this.msg = msg;
            this.arg = arg;
            this.traceId = traceId;
        }

        @Override
        public void run(MessageInput input) throws BaseException {
            if (traceId != 0L) {
                MDC.put("x-trace-id", String.valueOf(traceId));
            }
            msg.run(input, arg);
        }
    }
}
