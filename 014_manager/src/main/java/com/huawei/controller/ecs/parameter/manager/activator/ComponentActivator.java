/*
 * Registers this module's services when the Spring container starts. start() runs once injection
 * is done, so both injected fields are set or null by then. It adds two RPC implementations to the
 * RPC registry and keeps the returned handles in fields. It then adds two entity classes to the
 * Hibernate configuration, runs the parameter directory initialisation, and hands the key-update
 * manager to ParameterSetManager.
 */
package com.huawei.controller.ecs.parameter.manager.activator;

import com.huawei.controller.ecs.parameter.manager.entity.ParameterBriefEntity;
import com.huawei.controller.ecs.parameter.manager.entity.ParameterSetEntity;
import com.huawei.controller.ecs.parameter.manager.service.HuaweiAcIapiParameterServiceImpl;
import com.huawei.controller.ecs.parameter.manager.service.HuaweiAcParameterServiceImpl;
import com.huawei.controller.ecs.parameter.manager.util.CreateParameterDirService;
import com.huawei.enterprise.naas.keyupdate.api.IKeyUpdateListenerMgr;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateUtil;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.opendaylight.controller.sal.binding.api.BindingAwareBroker;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.HuaweiAcConfigTemplateParameterService;
import org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211.HuaweiAcIapiConfigTemplateParameterService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("common_configtemplateStarter_ParameterManagerComponentActivator")
public class ComponentActivator {
    private static final Logger LOGGER = LoggerFactory.getLogger(ComponentActivator.class);

    /**
     * Holds the handle returned by addRpcImplementation for the public parameter service; it is
     * set once in start().
     */
    private BindingAwareBroker.RpcRegistration<HuaweiAcConfigTemplateParameterService> huaweiAcParameterService;

    /**
     * Holds the handle returned by addRpcImplementation for the internal-API parameter service; it
     * is set once in start().
     */
    private BindingAwareBroker.RpcRegistration<HuaweiAcIapiConfigTemplateParameterService> huaweiAcIapiParameterService;

    /**
     * Injected by bean name; start() calls it with no null check, so a missing bean makes startup
     * fail with an exception.
     */
    @Resource(name = "bindingRpcRegistry")
    private RpcProviderRegistry rpcProviderRegistry;

    /**
     * Injected by type and passed straight on; ParameterSetManager logs and skips registration if
     * it is null.
     */
    @Resource
    private IKeyUpdateListenerMgr iKeyUpdateListenerMgr;

    //自启动注册
    @PostConstruct
    public void start() {
        // Warn level makes the start and end markers show even when info logging is off.
        LOGGER.warn("[SYNC-Param]begin to initial.");

        // 注册rpcService
        huaweiAcParameterService = rpcProviderRegistry.addRpcImplementation(HuaweiAcConfigTemplateParameterService.class,
                new HuaweiAcParameterServiceImpl());
        // Each call adds a new implementation instance, so the two services share no object state
        // through this class.
        huaweiAcIapiParameterService = rpcProviderRegistry
                .addRpcImplementation(HuaweiAcIapiConfigTemplateParameterService.class,
                        new HuaweiAcIapiParameterServiceImpl());
        // 注册Hibernate配置
        HWHibernateUtil.addAnnotatedClass(ParameterBriefEntity.class);
        HWHibernateUtil.addAnnotatedClass(ParameterSetEntity.class);
        // Runs synchronously in startup, so any exception it throws stops the rest of start(),
        // including listener registration.
        new CreateParameterDirService().init();
        // 注册ParameterKeyUpdateListener
        ParameterSetManager.INSTANCE.registerKeyUpdateListener(iKeyUpdateListenerMgr);

        LOGGER.warn("[SYNC-Param] end to initial.");
    }
}
