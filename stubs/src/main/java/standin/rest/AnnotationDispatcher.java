/*
 * Stand-in for the platform's two REST frameworks that the parts write resources for: the vendor
 * northbound framework (classes with configmanager @Identifier and @HttpGet/@HttpPost/@HttpPut/@HttpDelete
 * methods, served under /restconf/data with YANG-modelled JSON bodies) and the ROA framework (classes with
 * ROA @Path and @POST methods taking HttpContext and a Jackson body). The resource classes under com.huawei
 * are found by their annotations; a Spring bean of the class serves when there is one. Parameters marked
 * @Valid/@NotNull/@Size are checked with Bean Validation first (400). A BaseException is answered with
 * the status of its info code and the RESTCONF errors document. The request headers are the LocalData of
 * the call.
 */
package standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.enterprise.controller.configmanager.api.HttpDelete;
import com.huawei.enterprise.controller.configmanager.api.HttpGet;
import com.huawei.enterprise.controller.configmanager.api.HttpPost;
import com.huawei.enterprise.controller.configmanager.api.HttpPut;
import com.huawei.enterprise.controller.configmanager.api.Identifier;
import com.huawei.enterprise.controller.configmanager.api.RestconfContext;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.model.infocode.RestfulInfoCodeUtil;
import com.huawei.ncecommon.sal.restconf.api.LocalData;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import standin.host.BindingJson;

@Path("/")
public class AnnotationDispatcher {
    private static final Logger LOG = LoggerFactory.getLogger(AnnotationDispatcher.class);

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final String RESTCONF_DATA = "/restconf/data";

    private static volatile List<Route> routes;

    private static volatile Validator validator;

    @GET
    @Path("{path: .*}")
    public Response get(@Context UriInfo uri, @Context HttpHeaders headers) {
        return dispatch("GET", uri, headers, null);
    }

    @javax.ws.rs.POST
    @Path("{path: .*}")
    public Response post(@Context UriInfo uri, @Context HttpHeaders headers, String body) {
        return dispatch("POST", uri, headers, body);
    }

    @PUT
    @Path("{path: .*}")
    public Response put(@Context UriInfo uri, @Context HttpHeaders headers, String body) {
        return dispatch("PUT", uri, headers, body);
    }

    @DELETE
    @Path("{path: .*}")
    public Response delete(@Context UriInfo uri, @Context HttpHeaders headers) {
        return dispatch("DELETE", uri, headers, null);
    }

    private Response dispatch(String httpMethod, UriInfo uri, HttpHeaders headers, String body) {
        String path = uri.getAbsolutePath().getPath().replaceAll("/+$", "");
        for (Route route : routes()) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.httpMethod.equals(httpMethod) && matcher.matches()) {
                Map<String, String> pathParams = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    pathParams.put(route.names.get(i), matcher.group(i + 1));
                }
                return call(route, pathParams, headers, body);
            }
        }
        return error(Response.Status.NOT_FOUND.getStatusCode(), "invalid-value", "no resource for " + httpMethod + " " + path);
    }

    private Response call(Route route, Map<String, String> pathParams, HttpHeaders headers, String body) {
        Map<String, List<String>> headerMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headers.getRequestHeaders().forEach((name, values) -> headerMap.put(name.toLowerCase(Locale.ROOT), values));
        Object[] args = new Object[route.method.getParameterCount()];
        try {
            for (int i = 0; i < args.length; i++) {
                Class<?> type = route.method.getParameterTypes()[i];
                if (type == RestconfContext.class) {
                    args[i] = new RestconfContext(pathParams);
                } else if (type == HttpContext.class) {
                    args[i] = new HttpContext();
                } else {
                    args[i] = readBody(route, route.method.getGenericParameterTypes()[i], body);
                }
            }
        } catch (Exception e) {
            return error(400, "malformed-message", "the body cannot be read: " + e.getMessage());
        }
        Set<ConstraintViolation<Object>> violations = validator().forExecutables()
                .validateParameters(route.target(), route.method, args);
        if (!violations.isEmpty()) {
            List<String> messages = new ArrayList<>();
            violations.forEach(v -> messages.add(v.getPropertyPath() + " " + v.getMessage()));
            return error(400, "invalid-value", String.join("; ", messages));
        }
        LocalData.getInstance().setMultivaluedMap(headerMap);
        try {
            Object result = route.method.invoke(route.target(), args);
            if (result == null) {
                return Response.noContent().build();
            }
            String json = route.roa ? MAPPER.writeValueAsString(result) : MAPPER.writeValueAsString(yangJson(route, result));
            return Response.ok(json, MediaType.APPLICATION_JSON).build();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof BaseException) {
                return RestfulInfoCodeUtil.exceptionToResponse((BaseException) cause);
            }
            LOG.error("{} failed", route.method, cause);
            return error(500, "operation-failed", String.valueOf(cause));
        } catch (Exception e) {
            LOG.error("{} failed", route.method, e);
            return error(500, "operation-failed", String.valueOf(e));
        } finally {
            LocalData.getInstance().setMultivaluedMap(null);
        }
    }

    private static Object readBody(Route route, Type type, String body) throws Exception {
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        if (route.roa) {
            return MAPPER.readValue(body, MAPPER.constructType(type));
        }
        JsonNode node = MAPPER.readTree(body);
        String wanted = yangName(type);
        if (node.isObject() && node.size() == 1) {
            String key = node.fieldNames().next();
            if (key.substring(key.indexOf(':') + 1).equals(wanted)) {
                node = node.get(key);
            }
        }
        if (node.isArray() && !(type instanceof ParameterizedType)) {
            if (node.size() != 1) {
                throw new IllegalArgumentException("one " + wanted + " entry expected, the list holds " + node.size());
            }
            node = node.get(0);
        }
        return BindingJson.fromJson(type, node);
    }

    /** The answer of a northbound method: a list node named after the returned type, with the class's module. */
    private static Map<String, Object> yangJson(Route route, Object result) throws ReflectiveOperationException {
        Type type = route.method.getGenericReturnType();
        JsonNode value = BindingJson.toJson(result);
        if (!value.isArray()) {
            value = MAPPER.createArrayNode().add(value);
        }
        String identifier = route.method.getDeclaringClass().getAnnotation(Identifier.class).value();
        String module = identifier.substring(1, Math.max(1, identifier.indexOf(':')));
        return Collections.singletonMap(module + ':' + yangName(type), value);
    }

    private static String yangName(Type type) {
        Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : type;
        String simple = element instanceof Class ? ((Class<?>) element).getSimpleName() : element.getTypeName();
        return simple.replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase(Locale.ROOT);
    }

    private static Response error(int status, String tag, String message) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("error-type", "application");
        entry.put("error-tag", tag);
        entry.put("error-message", message);
        return Response.status(status).type(MediaType.APPLICATION_JSON).entity(MAPPER.valueToTree(
                Collections.singletonMap("errors", Collections.singletonMap("error", List.of(entry)))).toString()).build();
    }

    private static Validator validator() {
        if (validator == null) {
            validator = Validation.buildDefaultValidatorFactory().getValidator();
        }
        return validator;
    }

    private static List<Route> routes() {
        if (routes == null) {
            synchronized (AnnotationDispatcher.class) {
                if (routes == null) {
                    routes = scan();
                }
            }
        }
        return routes;
    }

    private static List<Route> scan() {
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(Identifier.class));
        scanner.addIncludeFilter(new AnnotationTypeFilter(com.huawei.bsp.roa.annotation.Path.class));
        List<Route> found = new ArrayList<>();
        for (BeanDefinition candidate : scanner.findCandidateComponents("com.huawei")) {
            Class<?> cls;
            try {
                cls = Class.forName(candidate.getBeanClassName());
            } catch (ClassNotFoundException e) {
                continue;
            }
            Identifier identifier = cls.getAnnotation(Identifier.class);
            com.huawei.bsp.roa.annotation.Path roaPath = cls.getAnnotation(com.huawei.bsp.roa.annotation.Path.class);
            for (Method method : cls.getMethods()) {
                String httpMethod = identifier != null ? vendorMethod(method) : method.isAnnotationPresent(POST.class) ? "POST" : null;
                if (httpMethod == null) {
                    continue;
                }
                String template;
                if (identifier != null) {
                    Identifier sub = method.getAnnotation(Identifier.class);
                    template = RESTCONF_DATA + identifier.value() + (sub == null ? "" : sub.value());
                } else {
                    com.huawei.bsp.roa.annotation.Path sub = method.getAnnotation(com.huawei.bsp.roa.annotation.Path.class);
                    template = roaPath.value() + (sub == null ? "" : sub.value());
                }
                found.add(new Route(httpMethod, template, cls, method, identifier == null));
                LOG.info("REST dispatcher: {} {} -> {}.{}", httpMethod, template, cls.getSimpleName(), method.getName());
            }
        }
        return found;
    }

    private static String vendorMethod(Method method) {
        Class<?>[] markers = {HttpGet.class, HttpPost.class, HttpPut.class, HttpDelete.class};
        String[] names = {"GET", "POST", "PUT", "DELETE"};
        for (int i = 0; i < markers.length; i++) {
            if (method.isAnnotationPresent(markers[i].asSubclass(Annotation.class))) {
                return names[i];
            }
        }
        return null;
    }

    private static final class Route {
        final String httpMethod;

        final Pattern pattern;

        final List<String> names = new ArrayList<>();

        final Class<?> type;

        final Method method;

        final boolean roa;

        private volatile Object instance;

        Route(String httpMethod, String template, Class<?> type, Method method, boolean roa) {
            this.httpMethod = httpMethod;
            this.type = type;
            this.method = method;
            this.roa = roa;
            StringBuilder regex = new StringBuilder();
            Matcher param = Pattern.compile("\\{([^}]+)}").matcher(template);
            int last = 0;
            while (param.find()) {
                regex.append(Pattern.quote(template.substring(last, param.start()))).append("([^/]+)");
                names.add(param.group(1));
                last = param.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }

        Object target() throws RuntimeException {
            if (instance == null) {
                ApplicationContext context = SpringBaseUtil.getContext();
                try {
                    instance = context.getBeanNamesForType(type).length > 0 ? context.getBean(type)
                            : type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + type.getName(), e);
                }
            }
            return instance;
        }
    }
}
