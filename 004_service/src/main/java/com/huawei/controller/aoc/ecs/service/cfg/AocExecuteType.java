package com.huawei.controller.aoc.ecs.service.cfg;

/**
 * Operation of one execution unit, named as the YANG oper-type.
 */
public enum AocExecuteType {
    /**
     * Serialized units store the constant by name, so renaming one breaks reading units serialized
     * earlier.
     */
    CREATE, MERGE, REPLACE, DELETE
}
