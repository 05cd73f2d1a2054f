/*
 * Serves RESTCONF operation calls by reflection. invoke() splits the path into module and RPC
 * name, then finds a registered service whose module info carries that module name and whose
 * method matches the RPC. It turns the JSON body into the method's single input, calls the method
 * and waits on the returned Future. The RpcResult becomes a 200 with output, a 204 without, or an
 * error list. Lookup, parsing, timeout and call failures map to 404, 400, 504 and 500. error(),
 * errors() and answer() share one body shape, {"errors":{"error":[...]}}.
 */
package launcher;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import org.opendaylight.yangtools.yang.binding.BindingMapping;
import org.opendaylight.yangtools.yang.binding.RpcService;
import org.opendaylight.yangtools.yang.binding.YangModuleInfo;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import standin.host.BindingJson;
import standin.host.RpcRegistryStandIn;

/**
 * POST /restconf/operations/{module}:{rpc}: calls the RPC implementation that a part registered in the
 * registry stand-in. The service is the registered interface whose generated $YangModuleInfoImpl names
 * the module; the input is built from the JSON body ({"input": {...}}), the output answered as
 * {"output": {...}}, failures as RESTCONF errors.
 */
@Path("/operations")
public class RestconfOperations {
    private static final Logger LOG = LoggerFactory.getLogger(RestconfOperations.class);
    /**
     * Bound on the wait for each RPC's Future; the request thread is held that long at most.
     */
    private static final long TIMEOUT_SECONDS = 120;

    private final RpcRegistryStandIn registry;

    public RestconfOperations(RpcRegistryStandIn registry) {
        this.registry = registry;
    }

    @POST
    @Path("{operation}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response invoke(@PathParam("operation") String operation, String body) {
        // Without a colon, module is "" and rpc is the whole operation, since substring(0) returns
        // it all; "" matches only a module whose name is empty, and the null that moduleName
        // returns on failure never matches.
        int colon = operation.indexOf(':');
        String module = colon < 0 ? "" : operation.substring(0, colon);
        // E.g. "toaster:make-toast" gives module "toaster" and rpc "make-toast", which
        // BindingMapping turns into the method name makeToast.
        String rpc = operation.substring(colon + 1);
        Method method = null;
        RpcService implementation = null;
        // There is no break, so if several services or methods match, the last one met in the
        // registry's iteration order is called.
        for (Map.Entry<Class<? extends RpcService>, RpcService> entry : registry.getImplementations().entrySet()) {
            if (module.equals(moduleName(entry.getKey()))) {
                for (Method candidate : entry.getKey().getMethods()) {
                    if (candidate.getName().equals(BindingMapping.getMethodName(rpc))) {
                        method = candidate;
                        implementation = entry.getValue();
                    }
                }
            }
        }
        if (method == null) {
            return error(Response.Status.NOT_FOUND, "protocol", "unknown-element",
                    "no RPC " + rpc + " of module " + module + " is registered");
        }
        // Only a one-parameter method gets an input; with no parameters, the body is not read.
        Object[] args = new Object[method.getParameterCount()];
        try {
            if (args.length == 1) {
                // An empty or missing body is read as {}.
                JsonNode json = body == null || body.trim().isEmpty()
                        ? BindingJson.MAPPER.createObjectNode() : BindingJson.MAPPER.readTree(body);
                Iterator<String> names = json.fieldNames();
                String first = names.hasNext() ? names.next() : "";
                // Unwraps only a body with exactly one top-level field named input or ending in
                // :input, e.g. {"toaster:input":{"x":1}} passes {"x":1}; anything else goes to
                // fromJson as it is.
                if (!names.hasNext() && (first.equals("input") || first.endsWith(":input"))) {
                    json = json.get(first);
                }
                args[0] = BindingJson.fromJson(method.getParameterTypes()[0], json);
            }
        } catch (Exception e) {
            // Reflective calls wrap the real failure, so the message is taken from its cause;
            // String.valueOf turns a null message into "null".
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            return error(Response.Status.BAD_REQUEST, "protocol", "invalid-value", String.valueOf(cause.getMessage()));
        }
        try {
            // The method is expected to return a Future of an RpcResult; anything else lands in
            // the last catch as a 500.
            RpcResult<?> result = (RpcResult<?>) ((Future<?>) method.invoke(implementation, args))
                    .get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (!result.isSuccessful()) {
                // An unsuccessful result answers 500, whatever the error tags say.
                return errors(result);
            }
            if (result.getResult() == null) {
                // A successful RPC with no output gets 204 and no body.
                return Response.noContent().build();
            }
            ObjectNode answer = BindingJson.MAPPER.createObjectNode();
            answer.set("output", BindingJson.toJson(result.getResult()));
            return Response.ok(answer.toString(), MediaType.APPLICATION_JSON).build();
        } catch (TimeoutException e) {
            return error(Response.Status.GATEWAY_TIMEOUT, "application", "operation-failed",
                    operation + " gave no answer in " + TIMEOUT_SECONDS + " s");
        } catch (InvocationTargetException | ExecutionException e) {
            // InvocationTargetException means the implementation threw while being called, and
            // ExecutionException that the Future failed; both report the cause.
            LOG.warn("RPC {} failed", operation, e.getCause());
            return error(Response.Status.INTERNAL_SERVER_ERROR, "application", "operation-failed",
                    String.valueOf(e.getCause()));
        } catch (Exception e) {
            LOG.warn("RPC {} failed", operation, e);
            return error(Response.Status.INTERNAL_SERVER_ERROR, "application", "operation-failed", String.valueOf(e));
        }
    }

    /**
     * Loads $YangModuleInfoImpl from the service's package through the service's own class loader
     * and asks its getInstance() singleton for the module name.
     */
    private static String moduleName(Class<?> service) {
        try {
            Class<?> info = Class.forName(service.getPackage().getName() + ".$YangModuleInfoImpl", true,
                    service.getClassLoader());
            return ((YangModuleInfo) info.getMethod("getInstance").invoke(null)).getName();
        } catch (ReflectiveOperationException e) {
            // Any reflective failure yields null, so that service is skipped in the lookup.
            return null;
        }
    }

    private static Response errors(RpcResult<?> result) {
        ArrayNode list = BindingJson.MAPPER.createArrayNode();
        for (RpcError rpcError : result.getErrors()) {
            ObjectNode error = list.addObject();
            // The enum name is lowercased, e.g. PROTOCOL becomes "protocol"; a missing type or tag
            // falls back to application and operation-failed.
            error.put("error-type", rpcError.getErrorType() == null ? "application"
                    : rpcError.getErrorType().name().toLowerCase());
            error.put("error-tag", rpcError.getTag() == null ? "operation-failed" : rpcError.getTag());
            // Optional members appear only when set, so no null is written into the JSON.
            putIfSet(error, "error-app-tag", rpcError.getApplicationTag());
            putIfSet(error, "error-code", rpcError.getErrorCode());
            putIfSet(error, "error-path", rpcError.getErrorPath());
            putIfSet(error, "error-message", rpcError.getMessage());
            putIfSet(error, "error-info", rpcError.getInfo());
        }
        return answer(Response.Status.INTERNAL_SERVER_ERROR, list);
    }

    private static void putIfSet(ObjectNode error, String name, String value) {
        if (value != null) {
            error.put(name, value);
        }
    }

    /**
     * Builds a list with one error entry holding the given type, tag and message.
     */
    private static Response error(Response.Status status, String type, String tag, String message) {
        ArrayNode list = BindingJson.MAPPER.createArrayNode();
        list.addObject().put("error-type", type).put("error-tag", tag).put("error-message", message);
        return answer(status, list);
    }

    /**
     * Wraps the list as {"errors":{"error":[...]}} with the given status and a JSON content type.
     */
    private static Response answer(Response.Status status, ArrayNode list) {
        ObjectNode answer = BindingJson.MAPPER.createObjectNode();
        answer.putObject("errors").set("error", list);
        return Response.status(status).entity(answer.toString()).type(MediaType.APPLICATION_JSON).build();
    }
}
