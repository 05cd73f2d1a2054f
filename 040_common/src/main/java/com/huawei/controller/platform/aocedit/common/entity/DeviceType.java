/*
 * Copies the device manager's DeviceType into this subclass and normalizes its version so the SPC
 * part and everything after it are dropped.
 */
package com.huawei.controller.platform.aocedit.common.entity;

import com.huawei.ncecommon.exceptionconvert.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备类型实体
 *
 */
public class DeviceType extends com.huawei.controller.device.manager.agent.api.DeviceType {
    private static final long serialVersionUID = 1L;

    /**
     * 获取日志接口
     */
    private static final Logger LOG = LoggerFactory.getLogger(DeviceType.class);

    /**
     * 构造设备类型
     * 
     * @param type
     *            设备类型
     * @return 设备类型
     */
    public static DeviceType build(com.huawei.controller.device.manager.agent.api.DeviceType type) {
        LOG.debug("Input type={}", type);
        DeviceType de = new DeviceType();
        de.setType(type.getType());
        de.setVersion(type.getVersion());
        de.normalizeVersion();
        LOG.debug("get device type={}", de);
        return de;
    }

    /**
     * 去掉版本号中SPC及其后的部分，版本为空时置为default
     */
    private void normalizeVersion() {
        final String ver = this.getVersion();
        // For example V200R001C00SPC100 splits into V200R001C00 and 100, and the first part
        // becomes the version; with several SPC occurrences only the text before the first is
        // kept.
        if (StringUtil.isNotEmpty(ver)) {
            if (ver.contains("SPC")) {
                final String[] subVer = ver.split("SPC");
                // A version starting with SPC, such as SPC100, yields an empty first part and is
                // left unchanged.
                if (StringUtil.isNotEmpty(subVer[0])) {
                    this.setVersion(subVer[0]);
                }
            }
        } else {
            this.setVersion("default");
        }
    }
}
