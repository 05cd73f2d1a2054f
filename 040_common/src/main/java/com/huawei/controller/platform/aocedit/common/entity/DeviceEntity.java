/*
 * Wraps the device manager's DeviceEntity in this package's own subclass by copying fields from a
 * source instance.
 */
package com.huawei.controller.platform.aocedit.common.entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备实体
 *
 */
public class DeviceEntity extends com.huawei.controller.device.manager.agent.api.DeviceEntity {
    private static final long serialVersionUID = 1L;

    /**
     * 获取日志接口
     */
    private static final Logger LOG = LoggerFactory.getLogger(DeviceEntity.class);

    /**
     * 构造设备实体
     * 
     * @param de
     *            源设备实体
     * @return 设备实体
     */
    public static DeviceEntity build(com.huawei.controller.device.manager.agent.api.DeviceEntity de) {
        // A null source skips the copy and returns null; both debug lines log only whether the
        // values are null.
        LOG.debug("Input device is null == {}", null == de);
        DeviceEntity out = null;
        if (null != de) {
            // Exactly eleven properties are copied through the inherited setters; any other
            // property of the new instance keeps the value a fresh instance starts with.
            out = new DeviceEntity();
            out.setDeviceGroupId(de.getDeviceGroupId());
            out.setEsn(de.getEsn());
            out.setId(de.getId());
            out.setModel(de.getModel());
            out.setName(de.getName());
            out.setStatus(de.getStatus());
            out.setTagId(de.getTagId());
            out.setTenantId(de.getTenantId());
            out.setType(de.getType());
            out.setUpstreamInterfaces(de.getUpstreamInterfaces());
            out.setSwVersion(de.getSwVersion());
        }
        LOG.debug("Get device is null == {}", null == out);
        return out;
    }

    /**
     * Both overrides only delegate to the superclass getters.
     */
    @Override
    public String getModel() {
        return super.getModel();
    }

    @Override
    public String getName() {
        return super.getName();
    }
}
