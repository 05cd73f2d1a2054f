package com.huawei.controller.aoc.ecs.service.cfg;

import java.io.Serializable;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

/**
 * One unit of an NE configuration: the data to apply at a path and how to apply it.
 */
public class AocExcutionUnit<T extends DataObject> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final InstanceIdentifier<T> path;
    private final T data;
    private final AocExecuteType type;

    /**
     * Fields are final and set only here. Nothing is checked, so a null path, data or type is kept
     * as given.
     */
    public AocExcutionUnit(InstanceIdentifier<T> path, T data, AocExecuteType type) {
        this.path = path;
        this.data = data;
        this.type = type;
    }

    public InstanceIdentifier<T> getPath() {
        return path;
    }

    public T getData() {
        return data;
    }

    public AocExecuteType getType() {
        return type;
    }
}
