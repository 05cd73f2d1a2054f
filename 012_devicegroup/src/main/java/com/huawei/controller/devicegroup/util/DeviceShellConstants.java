package com.huawei.controller.devicegroup.util;

/**
 * 常量
 */
public interface DeviceShellConstants {
    /**
     * 设备组嵌套最大深度
     */
    int MAX_DEVICE_GROUP_DISTANCE = 5;

    /**
     * 操作数据库失败
     */
    String DB_OPERATION_FAILED = "publicinfocode.db.operation.failed.0x00c80006";

    /**
     * 设备接口bean名
     */
    String NCS_DEVICE_BEAN_NAME = "aocNcsStarter_devm_DeviceInfoMgrServiceImpl";
}
