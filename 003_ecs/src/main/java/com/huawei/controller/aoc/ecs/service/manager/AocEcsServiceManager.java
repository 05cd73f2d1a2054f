/*
 * A single, eagerly created instance that holds the shared service handles the script services in
 * this module reach through getInstance(): the common AOC service, a data broker and a device
 * shell service. The common service comes from the Spring context, either up front through init()
 * or lazily on first use. The broker and the shell service are only ever injected through setters.
 * getCommonContext() and getSystemService() pass to that common service to build a context for one
 * transaction and one device.
 */
package com.huawei.controller.aoc.ecs.service.manager;

import com.huawei.aoc.common.api.AocCommonContext;
import com.huawei.aoc.common.api.AocCommonService;
import com.huawei.aoc.common.api.AocScope;
import com.huawei.aoc.common.api.AocSystemContext;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.DeviceShellCommonService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AocEcsServiceManager
 * 
 * 
 */
public final class AocEcsServiceManager {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsServiceManager.class);
    /**
     * Created when the class loads, so getInstance() never returns null, but the fields start null
     * until init() or the setters run.
     */
    private static final AocEcsServiceManager INSTANCE = new AocEcsServiceManager();
    
    private AocCommonService commonService;

    //more data-store
    
    private DataBroker dataStoreBroker;
    
    private DeviceShellCommonService deviceShellCommonService;

    /**
     * 
     * construct
     */
    private AocEcsServiceManager() {

    }
    

    /**
     * @return AocEcsServiceManager
     */
    public static AocEcsServiceManager getInstance() {
        return INSTANCE;
    }
    /**
     * init
     * @return AocEcsServiceManager  
     * 
     */
    public AocEcsServiceManager init() {
        // Fetches the bean on every init() call, replacing any service set earlier through
        // setCommonService().
        commonService = SpringBaseUtil.getBean(AocCommonService.class);
        
        LOGGER.info("init: get osgi service, commonService={}", commonService);
        return getInstance();
    }
    

    /**
     * @return commonService
     */
    public AocCommonService getCommonService() {
        // Lazy lookup: if neither init() nor setCommonService() has filled the field, the bean is
        // fetched here and kept for later calls.
        if (null == commonService) {
            commonService = SpringBaseUtil.getBean(AocCommonService.class);
            LOGGER.info("get osgi service, commonService={}", commonService);
        }
        
        return commonService;
    }
    
    /**
     * @param transactionId  - transactionId
     * @param deviceId       - deviceId
     * @param scope          - scope
     * @return AocSystemContext
     */
    public AocSystemContext getSystemService(final String transactionId,
                                             final String deviceId,
                                             final AocScope scope) {
        // Builds the full common context and returns only its system part, so it does the same
        // lookup work as getCommonContext().
        return getCommonContext(transactionId, deviceId, scope).getAocSystemContext();
    }
    
    
    /**
     * @param transactionId  - transactionId
     * @param deviceId       - deviceId
     * @param scope          - scope
     * @return AocCommonContext
     */
    public AocCommonContext getCommonContext(final String transactionId,
                                             final String deviceId,
                                             final AocScope scope) {
        // Goes through getCommonService() rather than the field, so a manager that was never
        // initialised still resolves the service first.
        return getCommonService().getAocCommonContext(transactionId, deviceId, scope);
    }
    
    /**
     * @param commonService  - commonService
     */
    public void setCommonService(final AocCommonService commonService) {
        
        this.commonService = commonService;
    }

    /**
     * @param dataStoreBroker  - 
     */
    public void setDataStoreBroker(final DataBroker dataStoreBroker) {
        this.dataStoreBroker = dataStoreBroker;
    }

    public void setDeviceShellCommonService(DeviceShellCommonService deviceShellCommonService) {
        this.deviceShellCommonService = deviceShellCommonService;
    }

    /**
     * getDataStoreBroker:
     * @return DataBroker
     * 
     */
    public DataBroker getDataStoreBroker() {
        return dataStoreBroker;
    }

    public DeviceShellCommonService getDeviceShellCommonService() {
        return deviceShellCommonService;
    }

}
