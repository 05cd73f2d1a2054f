/*
 * Stand-in for the platform device manager's inventory: the network elements listed in one JSON file
 * of the launcher's data folder (setting "device.inventory", default data/devices.json). Each entry
 * has id (a UUID), name, ip, type, vendor, version, sysObjectId and tenant; further keys are kept
 * as they are for the stand-ins that need them.
 */
package standin.device;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceInventory {
    private static volatile DeviceInventory instance;

    private final Map<String, Map<String, Object>> elements = Collections.synchronizedMap(new LinkedHashMap<>());

    private File source;

    private DeviceInventory() {
    }

    /** The inventory read from the file named by the system property "device.inventory". */
    public static DeviceInventory getInstance() {
        if (instance == null) {
            synchronized (DeviceInventory.class) {
                if (instance == null) {
                    DeviceInventory inventory = new DeviceInventory();
                    inventory.load(new File(System.getProperty("device.inventory", "data/devices.json")));
                    instance = inventory;
                }
            }
        }
        return instance;
    }

    /** Reads (again) the given file; a missing file leaves the inventory empty. */
    public void load(File file) {
        elements.clear();
        source = file;
        for (Map<String, Object> element : read(file)) {
            elements.put(String.valueOf(element.get("id")), element);
        }
    }

    private static List<Map<String, Object>> read(File file) {
        if (file == null || !file.isFile()) {
            return Collections.emptyList();
        }
        try {
            return new ObjectMapper().readValue(file, new TypeReference<List<Map<String, Object>>>() { });
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the device inventory " + file, e);
        }
    }

    /** Drops the cached entry of an element and reads it again from the file; false if the file lacks it. */
    public boolean reload(String id) {
        elements.remove(id);
        for (Map<String, Object> element : read(source)) {
            if (String.valueOf(element.get("id")).equals(id)) {
                elements.put(id, element);
                return true;
            }
        }
        return false;
    }

    /** Hands messages to an element: they are added to its entry under "messages"; false if it is unknown. */
    @SuppressWarnings("unchecked")
    public boolean handMessages(String id, List<?> messages) {
        Map<String, Object> element = getElement(id);
        if (element == null) {
            return false;
        }
        synchronized (element) {
            ((List<Object>) element.computeIfAbsent("messages", key -> new ArrayList<>())).addAll(messages);
        }
        return true;
    }

    public List<Map<String, Object>> getElements() {
        synchronized (elements) {
            return new ArrayList<>(elements.values());
        }
    }

    public Map<String, Object> getElement(String id) {
        return id == null ? null : elements.get(id);
    }

    public void putElement(Map<String, Object> element) {
        elements.put(String.valueOf(element.get("id")), element);
    }

    public Map<String, Object> removeElement(String id) {
        return elements.remove(id);
    }

    /** A string attribute of an element, or null. */
    public String get(String id, String key) {
        Map<String, Object> element = getElement(id);
        Object value = element == null ? null : element.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
