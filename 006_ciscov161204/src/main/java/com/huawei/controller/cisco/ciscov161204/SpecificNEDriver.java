/*
 * Describes one device type to the NETCONF driver framework it extends: how to connect, which
 * system object identifier maps to which vendor and model, driver-wide options, and the message
 * hooks. Each override builds a fresh protobuf message through its builder and never reads the
 * context argument. No instance state is kept, so the methods can be called in any order and
 * repeatedly with the same results.
 */
package com.huawei.controller.cisco.ciscov161204;

import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.api.NetconfSND;
import com.huawei.ncecommon.aocdriver.config.AtomicConfigProtos.AtomicConfig;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.CommonDriverInfo;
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

public class SpecificNEDriver extends NetconfSND {
    private static final Logger LOGGER = LoggerFactory.getLogger(SpecificNEDriver.class);

    /**
     * Returns a single connection option: NETCONF with an extended hello, sent through a Java
     * agent at priority 0. The builders are filled inner-first because each parent setter takes an
     * already built child message.
     */
    @Override
    public ConnectInfos getConnectInfo(AocContext paramAocContext) {
        //hello
        HelloEntity.Builder helloEntity = HelloEntity.newBuilder();
        helloEntity.setHelloType(HelloType.extendType);
        //协议类型
        ProtocolEntity.Builder protocolEntity = ProtocolEntity.newBuilder();
        protocolEntity.setProtocolType(ProtocolType.netconf);
        protocolEntity.setHelloEntity(helloEntity.build());
        //接入信息
        ConnectInfo.Builder connectInfoRes = ConnectInfo.newBuilder();
        connectInfoRes.setProtocolEntity(protocolEntity.build());
        //配置下发方式
        ConnectEntity.Builder connectEntity = ConnectEntity.newBuilder();
        // Method type "java" goes with the agent class name set next; both are plain strings, so a
        // misspelt class name is not caught here.
        connectEntity.setMethodType("java");
        connectEntity.setAgentImpl("com.huawei.enterprise.naas.neagent.service.NeAgentImpl");
        //接入优先级
        connectEntity.setPriority(0);
        connectInfoRes.setConnectEntity(connectEntity.build());

        ConnectInfos.Builder connectInfos = ConnectInfos.newBuilder();
        connectInfos.addConnectInfo(connectInfoRes.build());
        return connectInfos.build();
    }

    /**
     * Returns one entry pairing the fixed object identifier with device type, model and vendor;
     * supporting another model means adding another built entity to the same builder.
     */
    @Override
    public SysoidInfo getSysoidInfo(AocContext paramAocContext) {

        SysoidInfo.Builder builder = SysoidInfo.newBuilder();
        SysoidEntity.Builder sysoidEntity = SysoidEntity.newBuilder();
        sysoidEntity.setSysoid("1.3.6.1.4.1.9.1.2102");
        sysoidEntity.setDeviceType("ROUTER");
        sysoidEntity.setDeviceModel("ASR");
        sysoidEntity.setDeviceVendor("CISCO");
        builder.addSysoidEntity(sysoidEntity.build());
        return builder.build();

    }

    @Override
    public CommonDriverInfo getCommonDriverInfo(AocContext paramAocContext) {
        LOGGER.info("Begin getCommonDriverInfo");

        // Driver parameters are key/value string pairs collected in a list so that further entries
        // can be added before the single addAllPara call.
        List<EcsDeviceDriverPara> para = new LinkedList<EcsDriverInfoProtos.EcsDeviceDriverPara>();
        // The value is the string "false" rather than a boolean, since the parameter message holds
        // both key and value as text.
        EcsDeviceDriverPara sync2del = EcsDeviceDriverPara.newBuilder().setKey("sync-to-del-enable").
                setValue("false").build();
        para.add(sync2del);

        // Combines the container-with-presence delete strategy with the parameter list in one
        // builder chain; the result is built once and returned unchanged.
        CommonDriverInfo re = CommonDriverInfo.newBuilder().setDeleteStrategy(CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE).
                addAllPara(para).build();
        LOGGER.info("End getCommonDriverInfo");
        return re;
    }

    @Override
    public NetconfDriverInfo getNetconfDriverInfo(AocContext paramAocContext) {
        LOGGER.info("Begin getNetconfDriverInfo");
        // Classification, phase and test option are all free-form strings fixed for this driver
        // and read by nothing else in this class.
        NetconfDriverInfo re = NetconfDriverInfo.newBuilder()
                .setClassification("cisco")
                .setPhase("two")
                .setTestOption("set").build();
        LOGGER.info("End getNetconfDriverInfo");
        return re;
    }

    /**
     * Builds a new message whose only field is the fixed text set below; neither the context nor
     * the atomic config argument is consulted.
     */
    @Override
    public NetconfMsg netconfTransformer(AocContext ctx, AtomicConfig config) {
        LOGGER.info("Begin netconfTransformer set info");
        NetconfMsg.Builder builder = NetconfMsg.newBuilder();
        builder.setMsg("netconfTransformerMsg");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    @Override
    public NetconfAtomicConfig netconfPreprocess(AocContext paramAocContext, NetconfAtomicConfig paramNetconfAtomicConfig) {
        LOGGER.info("Begin netconfTransformer set info");
        NetconfAtomicConfig.Builder builder = NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPreprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    @Override
    public NetconfAtomicConfig netconfPostprocess(AocContext paramAocContext, NetconfAtomicConfig paramNetconfAtomicConfig) {
        LOGGER.info("Begin netconfTransformer set info");
        NetconfAtomicConfig.Builder builder = NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPostprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }
}
