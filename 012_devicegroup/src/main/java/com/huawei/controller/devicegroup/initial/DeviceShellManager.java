/*
 * Registers the device-group services at startup: it adds two RPC service implementations to the
 * registry held by DeviceGroupActivator, then adds three entity classes to Hibernate. One lazily
 * created instance is shared. The package-private register is reached from
 * DeviceGroupActivator.initial(), which must already have stored the activator.
 */
package com.huawei.controller.devicegroup.initial;

import com.huawei.controller.devicegroup.dao.entity.DeviceGroupDepthView;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupElementEntity;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupEntity;
import com.huawei.controller.devicegroup.service.HuaweiAcDeviceShellGroupServiceImpl;
import com.huawei.controller.devicegroup.service.HuaweiAcIapiDeviceShellGroupServiceImpl;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateUtil;

import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.HuaweiAcDeviceShellGroupService;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.HuaweiAcIapiDeviceShellGroupService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 实现设备分组相关北向yang文件生成的壳工程管理类
 *
 */
public final class DeviceShellManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceShellManager.class);

    /**
     * volatile lets the double-checked locking in getInstance hand a fully constructed object to
     * other threads.
     */
    private static volatile DeviceShellManager instance;

    private DeviceShellManager() {
        // 私有化构造方法，保护单例管理类的唯一性。
        // 使用 instance 进行保护和保证只创建一个对象
    }

    /**
     * 获取设备分组壳工程管理类实例（双重检查锁单例）
     *
     * @return DeviceShellManager实例
     */
    public static DeviceShellManager getInstance() {
        // The unlocked first check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (null == instance) {
            synchronized (DeviceShellManager.class) {
                if (null == instance) {
                    instance = new DeviceShellManager();
                }
            }
        }

        return instance;
    }

    /**
     * 功能描述 插件初始化功能 1)注册rpc服务 2)注册Hibernate相关的实体类
     */
    void register() {
        // 注册设备分组相关接口
        registerRpcService();
        // 注册Hibernate相关的实体类
        addHibernateAnnnotatedClass();
    }

    /**
     * Each call creates new service implementations. getActivator() is null until
     * DeviceGroupActivator.initial() has stored it, so this must run only after that. If the first
     * registration throws, the second is not attempted and the exception propagates to initial(),
     * which logs it.
     */
    private void registerRpcService() {
        LOGGER.info("start to register device group rpc.");
        // 注册设备分组接口相关能力
        DeviceGroupActivator.getActivator().getRpcProviderRegistry()
                .addRpcImplementation(HuaweiAcDeviceShellGroupService.class, new HuaweiAcDeviceShellGroupServiceImpl());
        DeviceGroupActivator.getActivator().getRpcProviderRegistry()
                .addRpcImplementation(HuaweiAcIapiDeviceShellGroupService.class,
                        new HuaweiAcIapiDeviceShellGroupServiceImpl());
        LOGGER.info("register device group rpc finished.");
    }

    private void addHibernateAnnnotatedClass() {
        // 在这里添加实体类
        LOGGER.info("start to addAnnotationClass for device group");
        // All three entity classes are handed over in one call.
        HWHibernateUtil.addAnnotatedClass(new Class<?>[] {DeviceGroupEntity.class, DeviceGroupElementEntity.class,
                DeviceGroupDepthView.class});
        LOGGER.info("end addAnnotationClass for device group");
    }

}
