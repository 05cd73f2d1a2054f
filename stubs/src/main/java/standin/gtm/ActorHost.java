/*
 * Stand-in for the platform's actor host: one local Akka actor system for the program, actors
 * that hand each message to a receiver, and the relay that carries one asynchronous RPC reply back
 * to its source (or a RequestTimeoutException reply when none comes in time).
 */
package standin.gtm;

import akka.actor.AbstractActor;
import akka.actor.ActorContext;
import akka.actor.ActorRef;
import akka.actor.ActorSystem;
import akka.actor.Cancellable;
import akka.actor.Props;
import com.typesafe.config.ConfigFactory;
import java.time.Duration;
import org.opendaylight.controller.sal.core.api.AsyncRpcContext;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.controller.sal.core.api.message.RequestTimeoutException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ActorHost {
    private static final Logger LOGGER = LoggerFactory.getLogger(ActorHost.class);
    private static ActorSystem system;

    private ActorHost() {
    }

    /** What an actor does with each message it receives. */
    public interface Receiver {
        void receive(ActorContext context, Object message, ActorRef sender) throws Exception;
    }

    public static synchronized ActorSystem system() {
        if (system == null) {
            system = ActorSystem.create("controller", ConfigFactory
                .parseString("akka.daemonic = on\nakka.loglevel = WARNING\nakka.stdout-loglevel = WARNING")
                .withFallback(ConfigFactory.load()));
        }
        return system;
    }

    public static ActorRef newActor(Receiver receiver) {
        return system().actorOf(Props.create(ReceiverActor.class, receiver));
    }

    /** An actor that passes the first reply on to {@code source}, or a timeout reply after {@code timeoutMs}. */
    public static ActorRef relay(ActorRef source, AsyncRpcContext context, long timeoutMs) {
        return system().actorOf(Props.create(RelayActor.class, source, context, timeoutMs));
    }

    public static final class ReceiverActor extends AbstractActor {
        private final Receiver receiver;

        public ReceiverActor(Receiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public Receive createReceive() {
            // Any exception from the receiver is logged and dropped here. Akka's default
            // supervision would restart the actor instead, but it never sees the failure.
            return receiveBuilder().matchAny(message -> {
                try {
                    receiver.receive(getContext(), message, getSender());
                } catch (Exception e) {
                    LOGGER.error("actor {} failed on {}", getSelf(), message.getClass().getName(), e);
                }
            }).build();
        }
    }

    public static final class RelayActor extends AbstractActor {
        private static final Object TIMEOUT = "timeout";
        private final ActorRef source;
        private final AsyncRpcContext context;
        private final Cancellable timer;

        public RelayActor(ActorRef source, AsyncRpcContext context, Long timeoutMs) {
            this.source = source;
            this.context = context;
            this.timer = timeoutMs > 0 ? getContext().getSystem().scheduler().scheduleOnce(
                Duration.ofMillis(timeoutMs), getSelf(), TIMEOUT, getContext().getDispatcher(), getSelf()) : null;
        }

        @Override
        public Receive createReceive() {
            return receiveBuilder().matchEquals(TIMEOUT, t -> {
                deliver(ExecuteAsyncRpcReply.Builder.failed(context, new RequestTimeoutException(
                    "no reply to " + context.getRequestMethod() + " of " + context.getRequestClass())).build(),
                    ActorRef.noSender());
            }).matchAny(reply -> {
                if (timer != null) {
                    timer.cancel();
                }
                deliver(reply, getSender());
            }).build();
        }

        private void deliver(Object reply, ActorRef sender) {
            if (source != null) {
                source.tell(reply, sender);
            }
            getContext().stop(getSelf());
        }
    }
}
