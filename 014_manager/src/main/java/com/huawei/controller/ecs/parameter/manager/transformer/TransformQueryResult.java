/*
 * Converts the row maps returned by database queries into plain Java values: either a count read
 * from the first row, or a list of ParameterBriefEntity objects filled by reflection. Each entity
 * field is matched to the column whose key is the field name in upper case, so a field named
 * setName takes the value stored under SETNAME. Column values are assigned as they are, without
 * type conversion.
 */
package com.huawei.controller.ecs.parameter.manager.transformer;

import com.huawei.controller.ecs.parameter.manager.entity.ParameterBriefEntity;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * function: transform query data between TransDto and DB List Map
 *
 */
public final class TransformQueryResult {

    private static final Logger LOGGER = LoggerFactory.getLogger(TransformQueryResult.class);

    private TransformQueryResult() {
    }

    /**
     * read the COUNT column of the first DB result map
     *
     * @param queryMaps List<Map<String, Object>>
     * @return count, 0 when absent
     */
    // CHECKSTYLE:OFF
    public static int transDbMap2Count(List<Map<String, Object>> queryMaps) {
        int sum = 0;
        if (CollectionUtils.isNotEmpty(queryMaps) && queryMaps.get(0) != null) {
            Map<String, Object> map = queryMaps.get(0);
            // A missing COUNT key or a null value counts as 0. Otherwise the value's text is
            // parsed, so 12 gives 12 and a non-integer string throws NumberFormatException.
            String countStr = map.get("COUNT") == null ? "0" : map.get("COUNT").toString();
            sum = Integer.parseInt(countStr);
        }
        return sum;
    }

    /**
     * Returns one entity per row in row order, or null when any row fails to map, so callers must
     * handle null rather than a partial list.
     */
    public static List<ParameterBriefEntity> transDbMap2ParamBriefEntity(List<Map<String, Object>> queryMaps) {
        List<ParameterBriefEntity> result;
        try {
            LOGGER.info("transDbMap2ParamBriefEntity={}", queryMaps);
            result = new ArrayList<>();
            // A null queryMaps throws here; the exception is caught below and also yields null.
            for (Map<String, Object> map : queryMaps) {
                ParameterBriefEntity briefEntity = buildBriefEntity(map);
                result.add(briefEntity);
            }
            LOGGER.info("transDbMap2ParamBriefEntity result={}", result);
        } catch (Exception e) {
            LOGGER.error("transDbMap2ParamBriefEntity catch exception e={}", e);
            // One bad row discards the whole result instead of returning the rows mapped so far.
            result = null;
        }
        return result;
    }

    // CHECKSTYLE:ON
    private static ParameterBriefEntity buildBriefEntity(Map<String, Object> map) throws IllegalAccessException {
        // getDeclaredFields includes private fields but not inherited ones, so only fields
        // declared in ParameterBriefEntity itself are filled. Fields with no matching column keep
        // their default values.
        final Field[] fields = ParameterBriefEntity.class.getDeclaredFields();
        ParameterBriefEntity instance = new ParameterBriefEntity();
        for (final Field field : fields) {
            String fieldUpCase = field.getName().toUpperCase(Locale.ENGLISH);
            // only fields whose upper-case name is a column key are set
            if (map.containsKey(fieldUpCase)) {
                // setAccessible runs inside a privileged block so that private fields can be
                // written even when a security manager is active.
                AccessController.doPrivileged(new PrivilegedAction<Object>() {
                    @Override
                    public Object run() {
                        field.setAccessible(true);
                        return null;
                    }
                });
                // field.set throws IllegalArgumentException if the column value's type does not
                // fit the field; the caller's catch turns that into a null result.
                field.set(instance, map.get(fieldUpCase));
            }
        }
        return instance;
    }
}
