/*
 * Stand-in helper: a platform bean whose interface lives in a part that stubs cannot depend on is a
 * JDK proxy of that interface, handing each call to the method of the same name on a stand-in object.
 * Arguments and the result cross over as JSON trees (Jackson), so the stand-in works on Maps.
 */
package standin.group;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

final class InterfaceBridge {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private InterfaceBridge() {
    }

    static Object proxy(Class<?> iface, Object target) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(target, args);
            }
            Method handler = find(target.getClass(), method.getName());
            Object[] converted = new Object[handler.getParameterCount()];
            for (int i = 0; i < converted.length; i++) {
                Class<?> type = handler.getParameterTypes()[i];
                converted[i] = type.isInstance(args[i]) ? args[i] : MAPPER.convertValue(args[i], type);
            }
            try {
                return MAPPER.convertValue(handler.invoke(target, converted), method.getReturnType());
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    private static Method find(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        throw new UnsupportedOperationException(type.getSimpleName() + " does not stand in for " + name);
    }
}
