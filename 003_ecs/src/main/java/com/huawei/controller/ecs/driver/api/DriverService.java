package com.huawei.controller.ecs.driver.api;

import java.util.Date;
import java.util.Map;

/**
 * The driver registry: which handler classes and scripts serve an element.
 */
public interface DriverService {
    Map<String, ServiceMap> getServiceMaps(String neId);

    /**
     * Null when no script is registered for the element or its type.
     */
    CommonDriver getModelMapCommonDriver(String neId, DriverXPath path);

    String getDomainId(String neId);

    Date getVersionOfQName(String neId, String namespace, String localName);
}
