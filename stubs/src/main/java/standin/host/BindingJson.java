/*
 * Stand-in for the host's RESTCONF JSON codec: turns a JSON object into a generated binding object by
 * reflection over its Builder (leaves, containers, lists, enums, typedef and union wrappers, paths
 * written as schema paths through the yang broker's conversions) and a
 * generated binding object back into JSON through its getters. YANG names map to Java names as the
 * generator maps them; getters map back by splitting camel case at capitals.
 */
package standin.host;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import org.opendaylight.yangtools.yang.binding.BindingMapping;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.binding.DataContainer;
import org.opendaylight.yangtools.yang.binding.Identifiable;

public final class BindingJson {
    public static final ObjectMapper MAPPER = new ObjectMapper();

    private BindingJson() {
    }

    /** Builds an instance of a generated type (data object, typedef, enum or leaf type) from JSON. */
    public static Object fromJson(Type type, JsonNode node) throws ReflectiveOperationException {
        if (node == null || node.isNull()) {
            return null;
        }
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() != List.class) {
            type = ((ParameterizedType) type).getRawType();
        }
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            // RFC 7951 writes lists and leaf-lists as JSON arrays. This stub also accepts a single
            // non-array value and wraps it as a one-item list.
            for (JsonNode item : node.isArray() ? node : MAPPER.createArrayNode().add(node)) {
                list.add(fromJson(element, item));
            }
            return list;
        }
        Class<?> cls = (Class<?>) type;
        if (DataContainer.class.isAssignableFrom(cls)) {
            return buildDataObject(cls, node);
        }
        return scalar(cls, node.isValueNode() ? node.asText() : node.toString());
    }

    private static Object buildDataObject(Class<?> cls, JsonNode node) throws ReflectiveOperationException {
        if (!node.isObject()) {
            throw new IllegalArgumentException("an object is expected for " + cls.getSimpleName());
        }
        Class<?> builderClass = Class.forName(cls.getName() + "Builder", true, cls.getClassLoader());
        Object builder = builderClass.getConstructor().newInstance();
        for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext();) {
            Map.Entry<String, JsonNode> field = it.next();
            // Whatever comes before the colon is dropped without a check, so any module prefix, or
            // none, is accepted. RFC 7951 names members with their module name where the namespace
            // changes.
            String name = field.getKey().substring(field.getKey().indexOf(':') + 1);
            Method setter = setter(builderClass, "set" + BindingMapping.getClassName(name));
            if (setter == null) {
                throw new IllegalArgumentException("unknown node " + field.getKey() + " in " + cls.getSimpleName());
            }
            setter.invoke(builder, fromJson(setter.getGenericParameterTypes()[0], field.getValue()));
        }
        return builderClass.getMethod("build").invoke(builder);
    }

    private static Method setter(Class<?> builderClass, String name) {
        for (Method method : builderClass.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1) {
                return method;
            }
        }
        return null;
    }

    private static Object scalar(Class<?> cls, String text) throws ReflectiveOperationException {
        if (cls == String.class || cls == Object.class) {
            return text;
        }
        if (cls == Boolean.class || cls == boolean.class) {
            // Boolean.valueOf gives false for any text other than "true" in any case, so "yes" or
            // a typo becomes false. RFC 7951 booleans are only the JSON literals true and false.
            return Boolean.valueOf(text);
        }
        if (cls == Short.class || cls == Integer.class || cls == Long.class || cls == Byte.class
                || cls == BigInteger.class || cls == BigDecimal.class) {
            return cls.getConstructor(String.class).newInstance(text);
        }
        if (cls == InstanceIdentifier.class) {
            IModleTransForm transForm = ServiceFactory.getIModleTransForm();
            return transForm.toInstanceIdentifier(transForm.toYangInstanceIdentifier(text));
        }
        if (cls == byte[].class) {
            return Base64.getDecoder().decode(text);
        }
        if (cls.isEnum()) {
            for (Object constant : cls.getEnumConstants()) {
                // Both the YANG name and the Java constant name are accepted. RFC 7951 writes an
                // enumeration only by its YANG name.
                if (text.equals(yangName(constant)) || text.equals(((Enum<?>) constant).name())) {
                    return constant;
                }
            }
            throw new IllegalArgumentException("no " + cls.getSimpleName() + " named " + text);
        }
        return wrapper(cls, text);
    }

    /** A typedef or union: the generated Builder's getDefaultInstance(String), else a one-argument constructor. */
    private static Object wrapper(Class<?> cls, String text) throws ReflectiveOperationException {
        try {
            Method byText = Class.forName(cls.getName() + "Builder", true, cls.getClassLoader())
                    .getMethod("getDefaultInstance", String.class);
            return byText.invoke(null, text);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // no union builder, or it refuses this text: try the constructors
        }
        RuntimeException refused = null;
        for (Constructor<?> ctor : cls.getConstructors()) {
            Class<?> param = ctor.getParameterCount() == 1 ? ctor.getParameterTypes()[0] : null;
            if (param == null || param == cls || param == char[].class) {
                continue;
            }
            try {
                return ctor.newInstance(scalar(param, text));
            } catch (java.lang.reflect.InvocationTargetException e) {
                refused = new IllegalArgumentException(String.valueOf(e.getCause().getMessage()), e.getCause());
            } catch (RuntimeException e) {
                refused = e;
            }
        }
        throw refused != null ? refused : new IllegalArgumentException("cannot build " + cls.getName());
    }

    /** JSON of a generated binding object (or of any leaf value). */
    public static JsonNode toJson(Object value) throws ReflectiveOperationException {
        if (value == null) {
            return MAPPER.getNodeFactory().nullNode();
        }
        if (value instanceof DataContainer) {
            ObjectNode object = MAPPER.createObjectNode();
            Class<?> iface = ((DataContainer) value).getImplementedInterface();
            for (Method getter : iface.getMethods()) {
                String name = getter.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix == 0 || getter.getParameterCount() > 0 || Modifier.isStatic(getter.getModifiers())
                        || name.equals("getImplementedInterface") || name.equals("getKey") && value instanceof Identifiable) {
                    continue;
                }
                Object child = getter.invoke(value);
                if (child != null) {
                    // Member names are written with no module prefix. RFC 7951 prefixes top-level
                    // members, and any member whose module differs from its parent's, with the
                    // module name.
                    object.set(name.substring(prefix).replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase(),
                            toJson(child));
                }
            }
            return object;
        }
        if (value instanceof List) {
            ArrayNode array = MAPPER.createArrayNode();
            for (Object item : (List<?>) value) {
                array.add(toJson(item));
            }
            return array;
        }
        if (value instanceof Enum) {
            return MAPPER.getNodeFactory().textNode(yangName(value));
        }
        if (value instanceof char[]) {
            return MAPPER.getNodeFactory().textNode(new String((char[]) value));
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof byte[]) {
            // Long, BigInteger and BigDecimal values come out as JSON numbers, so int64, uint64
            // and decimal64 leaves are numbers here. RFC 7951 writes those three types as JSON
            // strings.
            return MAPPER.valueToTree(value);
        }
        try {
            return toJson(value.getClass().getMethod("getValue").invoke(value));
        } catch (NoSuchMethodException e) {
            return MAPPER.getNodeFactory().textNode(value.toString());
        }
    }

    private static String yangName(Object constant) {
        try {
            return String.valueOf(constant.getClass().getMethod("getName").invoke(constant));
        } catch (ReflectiveOperationException e) {
            return ((Enum<?>) constant).name();
        }
    }
}
