/*
 * Driver hooks for one NETCONF-managed router model, extending NetconfSND, each returning a
 * freshly built protobuf message with fixed contents. getConnectInfo and getSysoidInfo describe
 * how to connect and which device identity applies, while getCommonDriverInfo and
 * getNetconfDriverInfo supply driver settings. The three netconf hooks return constant text
 * without reading their input. No method reads its AocContext, and no state is shared apart from
 * the static logger, so the methods can be called in any order and repeated calls give equal
 * results.
 */
package com.huawei.controller.juniper.v18_2R1_9;

import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.api.NetconfSND;
import com.huawei.ncecommon.aocdriver.config.AtomicConfigProtos.AtomicConfig;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.CommonDriverInfo;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.CommonDriverInfo.DeleteStrategy;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.EcsDeviceDriverPara;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.NetconfDriverInfo;
import com.huawei.ncecommon.aocdriver.config.NetconfAtomicConfigProtos.NetconfAtomicConfig;
import com.huawei.ncecommon.aocdriver.config.NetconfMsgProtos.NetconfMsg;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectEntity;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectInfo;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectInfos;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.HelloEntity;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.HelloEntity.HelloType;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ProtocolEntity;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ProtocolEntity.ProtocolType;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos.SysoidEntity;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos.SysoidInfo;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <通用能力增加的接口> 
 */

public class SpecificNEDriver extends NetconfSND
{
    
    /**
     * The only shared field; static and final, so all instances and threads log through the same
     * logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SpecificNEDriver.class);
    
    /**
     * 连接协议信息的获取
     * @param context
     */
    
    public ConnectInfos getConnectInfo(AocContext context)
    {
        //支持netconf协议连接
        HelloEntity.Builder helloEntityNewBuilder = HelloEntity.newBuilder();
        // The hello entity is built first because protobuf build() yields an immutable message;
        // the protocol entity embeds that snapshot, so later changes to this builder would not
        // reach it.
        helloEntityNewBuilder.setHelloType(HelloType.extendType);
        //构造ProtocolEntity，设置协议参数
        ProtocolEntity.Builder protocolEntityNewBuilder = ProtocolEntity.newBuilder();
        protocolEntityNewBuilder.setProtocolType(ProtocolType.netconf);
        protocolEntityNewBuilder.setHelloEntity(helloEntityNewBuilder.build());
        //构造ConnectInfo
        ConnectInfo.Builder connectInfoNewBuilder = ConnectInfo.newBuilder();
        // Protocol and connection entity are set on the same ConnectInfo, pairing the NETCONF
        // protocol with the Java agent defined below.
        connectInfoNewBuilder.setProtocolEntity(protocolEntityNewBuilder.build());
        //构造ConnectEntity，设置连接方式及代理实现
        ConnectEntity.Builder newBuilder = ConnectEntity.newBuilder();
        newBuilder.setMethodType("java");
        newBuilder.setAgentImpl("com.huawei.nceip.openem.common.dynamic.DeviceAgent");
        // Priority 0 is the only entry's priority, as the result carries a single ConnectInfo.
        newBuilder.setPriority(0);
        connectInfoNewBuilder.setConnectEntity(newBuilder.build());
        
        //返回ConnectInfos
        ConnectInfos.Builder connectInfosNewBuilder = ConnectInfos.newBuilder();
        // Exactly one ConnectInfo is added, so callers receive a one-element list.
        connectInfosNewBuilder.addConnectInfo(connectInfoNewBuilder.build());
        return connectInfosNewBuilder.build();
    }
    
    /** 
     * 获取设备SYSOID、类型、型号等信息 
     * @param context
     * @return SysoidInfo
     */  
    public SysoidInfo getSysoidInfo(AocContext context)
    {
        //设置要返回的数据信息  
        SysoidInfo.Builder newBuilder = SysoidInfo.newBuilder();
        SysoidEntity.Builder sysoidEntityBuilder = SysoidEntity.newBuilder();
        // One SysoidEntity with fixed sysoid, type, model and vendor strings; the result is
        // identical for every context.
        sysoidEntityBuilder.setSysoid("1.3.6.1.4.1.7826.1.236");
        sysoidEntityBuilder.setDeviceType("ROUTER");
        sysoidEntityBuilder.setDeviceModel("MX960");
        sysoidEntityBuilder.setDeviceVendor("JUNIPER");
        newBuilder.addSysoidEntity(sysoidEntityBuilder.build());     
        return newBuilder.build();
    }
    
    
    /** 
     * 通用属性的设置/获取
     * 
     * @param context
     */
    public CommonDriverInfo getCommonDriverInfo(AocContext context)
    {

        // 这里新建para来存放设备相关的属性，返回给框架侧
        LOGGER.info("Begin getCommonDriverInfo");
        
        // The null start value is always replaced before use, so build() below never runs on null.
        CommonDriverInfo.Builder commonDriverInfo = null;

        // Parameters are collected in a list and handed over through addAllPara; the list
        // currently holds one entry.
        List<EcsDeviceDriverPara> ecsDeviceDriverParas = new LinkedList<EcsDeviceDriverPara>();
        
        // 返回的参数加一个sync-to-del-enable为false
        EcsDeviceDriverPara.Builder syncToDel = EcsDeviceDriverPara.newBuilder().setKey("sync-to-del-enable")
            .setValue("false");
        
        // The key/value pair is built immutably before being added, so the list holds finished
        // messages.
        ecsDeviceDriverParas.add(syncToDel.build());

        // 删除策略为CONTAINER_WITH_PRESENCE
        commonDriverInfo = CommonDriverInfo.newBuilder()
            .setDeleteStrategy(DeleteStrategy.CONTAINER_WITH_PRESENCE)
            .addAllPara(ecsDeviceDriverParas);
        
        // Start and end log lines bracket the call, which helps tell a failure inside the builder
        // chain apart from one in the caller.
        LOGGER.info("End getCommonDriverInfo");
        
        // Returns the delete strategy together with the single sync-to-del-enable=false parameter.
        return commonDriverInfo.build();
    }
    
    /**
     * netconf驱动信息的获取
     * 
     * @param context
     */
    public NetconfDriverInfo getNetconfDriverInfo(AocContext context)
    {
        LOGGER.info("Begin getNetconfDriverInfo");
        
        // Replaced immediately below, so the null is never built.
        NetconfDriverInfo.Builder netconfDriverInfo = null;
        
        // classification设置成cisco，phase设置成two
        netconfDriverInfo = NetconfDriverInfo.newBuilder()
            .setClassification("cisco")
            .setPhase("two");
        
        LOGGER.info("End getNetconfDriverInfo");
        
        // Only classification and phase are set; other NetconfDriverInfo fields keep their
        // protobuf defaults.
        return netconfDriverInfo.build();
    }
    
    /**
     * Ignores both context and input and returns a NetconfMsg whose text is the fixed string
     * netconfTransformerMsg, whatever the atomic configuration.
     */
    public NetconfMsg netconfTransformer(AocContext context, AtomicConfig input)
    {
        LOGGER.info("Begin netconfTransformer set info");
        
        NetconfMsg.Builder builder = null;
        
        // 生成返回结果
        builder = NetconfMsg.newBuilder()
            .setMsg("netconfTransformerMsg");
        
        LOGGER.info("End netconfTransformer set info");
        
        return builder.build();
    }
    
    /**
     * Returns a new NetconfAtomicConfig holding fixed data instead of a modified copy of input, so
     * nothing from the incoming configuration reaches the result.
     */
    public NetconfAtomicConfig netconfPreprocess(AocContext context, NetconfAtomicConfig input)
    {
        
        LOGGER.info("Begin netconfTransformer set info");
        
        NetconfAtomicConfig.Builder builder = null;
        
        // 生成返回结果
        builder = NetconfAtomicConfig.newBuilder().setData("netconfPreprocessData");
        
        LOGGER.info("End netconfTransformer set info");
        
        return builder.build();
    }
    
    /**
     * Works like netconfPreprocess, with different fixed data; input is never read, so a null
     * input still yields a result.
     */
    public NetconfAtomicConfig netconfPostprocess(AocContext context, NetconfAtomicConfig input)
    {
        
        LOGGER.info("Begin netconfTransformer set info");
        
        NetconfAtomicConfig.Builder builder = null;
        
        // 生成返回结果
        builder = NetconfAtomicConfig.newBuilder().setData("netconfPostprocessData");
        
        LOGGER.info("End netconfTransformer set info");
        // build() creates a new immutable message on every call, so callers cannot change state
        // shared between calls.
        return builder.build();
    }
}
