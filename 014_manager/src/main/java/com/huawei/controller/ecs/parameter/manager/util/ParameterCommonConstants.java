package com.huawei.controller.ecs.parameter.manager.util;

/**
 * config template parameter common constants
 *
 */
public final class ParameterCommonConstants {
    /**
     * property of system default parameter set
     */
    public static final String PROPERTYDEFAULT = "DEFAULT-PARAMETER-SET";

    /**
     * property of custom parameter set
     */
    public static final String PROPERTYCUSTOM = "CUSTOM-PARAMETER-SET";

    /**
     * default parameter set name suffix
     */
    public static final String DEFAULTSETNAMEPOST = "$";

    /**
     * deleted parameter set name suffix
     */
    public static final String DELETESETPOST = "!";

    /**
     * parameter set name
     */
    public static final String PARAMSETNAME = "setName";

    private ParameterCommonConstants() {

    }

}
