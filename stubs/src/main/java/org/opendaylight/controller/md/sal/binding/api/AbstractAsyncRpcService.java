/*
 * Stand-in for the platform fork's actor-backed RPC service. Each service gets its own actor, which
 * hands every message to process(). By default process() answers an ExecuteAsyncRpc by calling the
 * requested method of this service with the request's input and, when the returned future is done,
 * replying to the sender with an ExecuteAsyncRpcReply (the RpcResult, or the failure).
 */
package org.opendaylight.controller.md.sal.binding.api;

import akka.actor.ActorContext;
import akka.actor.ActorRef;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import standin.gtm.ActorHost;

public abstract class AbstractAsyncRpcService implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractAsyncRpcService.class);
    private final String name;
    private final String desc;
    private transient ActorRef actor;

    protected AbstractAsyncRpcService(String name) {
        this(name, name);
    }

    protected AbstractAsyncRpcService(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public synchronized ActorRef getActor() {
        if (actor == null) {
            actor = ActorHost.newActor((context, message, sender) -> {
                if (message instanceof Serializable) {
                    process(context, (Serializable) message, sender);
                } else {
                    LOGGER.warn("{} drops {}", name, message);
                }
            });
        }
        return actor;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public void process(ActorContext actorContext, Serializable message, ActorRef sender) {
        if (!(message instanceof ExecuteAsyncRpc)) {
            LOGGER.debug("{} ignores {}", name, message);
            return;
        }
        ExecuteAsyncRpc request = (ExecuteAsyncRpc) message;
        try {
            Future<?> future = (Future<?>) findMethod(request).invoke(this, request.getInput());
            if (future instanceof ListenableFuture) {
                ((ListenableFuture<?>) future).addListener(() -> reply(request, future, sender),
                    MoreExecutors.directExecutor());
            } else if (future instanceof CompletionStage) {
                ((CompletionStage<?>) future).whenComplete((r, t) -> reply(request, future, sender));
            } else {
                ForkJoinPool.commonPool().execute(() -> reply(request, future, sender));
            }
        } catch (InvocationTargetException e) {
            tell(sender, ExecuteAsyncRpcReply.Builder.failed(request.getContext(), asException(e.getCause())).build());
        } catch (ReflectiveOperationException | RuntimeException e) {
            tell(sender, ExecuteAsyncRpcReply.Builder.failed(request.getContext(), e).build());
        }
    }

    private Method findMethod(ExecuteAsyncRpc request) throws NoSuchMethodException {
        for (Method method : getClass().getMethods()) {
            if (method.getName().equals(request.getRequestMethod()) && method.getParameterCount() == 1
                    && (request.getInput() == null || method.getParameterTypes()[0].isInstance(request.getInput()))
                    && Future.class.isAssignableFrom(method.getReturnType())) {
                return method;
            }
        }
        throw new NoSuchMethodException(getClass().getName() + '.' + request.getRequestMethod());
    }

    private static void reply(ExecuteAsyncRpc request, Future<?> future, ActorRef sender) {
        ExecuteAsyncRpcReply<?> reply;
        try {
            reply = ExecuteAsyncRpcReply.Builder.success(request.getContext(), future.get()).build();
        } catch (ExecutionException e) {
            reply = ExecuteAsyncRpcReply.Builder.failed(request.getContext(), asException(e.getCause())).build();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            reply = ExecuteAsyncRpcReply.Builder.failed(request.getContext(), e).build();
        }
        tell(sender, reply);
    }

    private static void tell(ActorRef sender, ExecuteAsyncRpcReply<?> reply) {
        if (sender != null) {
            sender.tell(reply, ActorRef.noSender());
        }
    }

    private static Exception asException(Throwable t) {
        return t instanceof Exception ? (Exception) t : new Exception(t);
    }
}
