/*
 * Supplies the platform's driver callbacks for one router model reached over NETCONF: how to
 * connect, what to synchronize, how to recognize the device by sysoid, which driver switches
 * apply, and how atomic configs are rewritten in the pre and post process hooks. Every override
 * builds a fresh message with builders and returns it. The class keeps no state beyond its logger,
 * so the methods do not depend on one another or on call order.
 */
package com.huawei.controller.nceip.snd.cisco.crs;

import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.api.NetconfSND;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos;
import com.huawei.ncecommon.aocdriver.config.NetconfAtomicConfigProtos;
import com.huawei.ncecommon.aocdriver.device.ChannelInfoProtos;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos;
import com.huawei.ncecommon.aocdriver.sync.DiffDataIn;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备接入相关信息定义类：连接信息、同步特征、Sysoid信息以及驱动参数定义
 */
public class NetconfDriver extends NetconfSND {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetconfDriver.class);

    /**
     * proto中的参数ConnectInfos定义，一般不需要修改
     * 
     * @param context
     * @return
     */
    @Override
    public ConnectInfoProtos.ConnectInfos getConnectInfo(AocContext context) {
        // The extend hello type carries the explicit capability list below: the standard
        // notification, rollback-on-error and base 1.0 and 1.1 URNs plus four vendor extension
        // URIs.
        ConnectInfoProtos.HelloEntity.Builder helloEntityNewBuilder = ConnectInfoProtos.HelloEntity.newBuilder();
        helloEntityNewBuilder.setHelloType(ConnectInfoProtos.HelloEntity.HelloType.extendType);
        helloEntityNewBuilder.addExtendEntity("urn:ietf:params:netconf:capability:notification:1.0");
        helloEntityNewBuilder.addExtendEntity("http://www.huawei.com/netconf/capability/sync/1.2");
        helloEntityNewBuilder.addExtendEntity("http://www.huawei.com/netconf/capability/action/1.0");
        helloEntityNewBuilder.addExtendEntity("http://www.huawei.com/netconf/capability/exchange/1.0");
        helloEntityNewBuilder.addExtendEntity("http://www.huawei.com/netconf/capability/get-next/1.0");
        helloEntityNewBuilder.addExtendEntity("urn:ietf:params:netconf:capability:rollback-on-error:1.0");
        helloEntityNewBuilder.addExtendEntity("urn:ietf:params:netconf:base:1.0");
        helloEntityNewBuilder.addExtendEntity("urn:ietf:params:netconf:base:1.1");

        ChannelInfoProtos.ChannelInfo.Builder primaryChannelInfo = ChannelInfoProtos.ChannelInfo.newBuilder();
        // Writes use the PROTECTED_MODE channel and reads use SINGLE_CHANNEL, so the two
        // directions are set separately on the same connection.
        primaryChannelInfo.setWriteChannel(ChannelInfoProtos.ChannelType.PROTECTED_MODE);
        primaryChannelInfo.setReadChannel(ChannelInfoProtos.ChannelType.SINGLE_CHANNEL);

        ConnectInfoProtos.ProtocolEntity.Builder primaryProtocolEntity = ConnectInfoProtos.ProtocolEntity.newBuilder();
        primaryProtocolEntity.setProtocolType(ConnectInfoProtos.ProtocolEntity.ProtocolType.netconf);
        primaryProtocolEntity.setHelloEntity(helloEntityNewBuilder.build());

        ConnectInfoProtos.ConnectInfo.Builder primaryConnection = ConnectInfoProtos.ConnectInfo.newBuilder();
        // Only one ConnectInfo is built and added, marked primary with the compatible connect
        // policy, so the message describes no secondary connection.
        primaryConnection.setConnectPolicy(ConnectInfoProtos.ConnectPolicy.COMPATIBLE_CONNECT);
        primaryConnection.setProtocolEntity(primaryProtocolEntity);
        primaryConnection.setConnectionPriority(ConnectInfoProtos.ConnectionPriority.PRIMARY_CONNECTION);
        primaryConnection.setChannelInfo(primaryChannelInfo);
        ConnectInfoProtos.ConnectInfos.Builder connectInfos = ConnectInfoProtos.ConnectInfos.newBuilder();
        connectInfos.addConnectInfo(primaryConnection);
        return connectInfos.build();
    }

    /**
     * 添加同步特征定义
     */
    @Override
    public FeatureCfgs.FeatureCfgsMsg getFeatures(AocContext context) {
        LOGGER.info("[cisco crs] begin to getFeatures");
        FeatureCfgs.FeatureCfgsMsg.Builder featureListBuild = FeatureCfgs.FeatureCfgsMsg.newBuilder();

        // The message carries four features added in the fixed order L3VPN, basic, tunnel, QoS;
        // their contents come from SyncFeatrue, and the replace flag is set on the whole list.
        featureListBuild.setReplace(true);
        featureListBuild.addFeatures(SyncFeatrue.buildL3vpnFeature());
        featureListBuild.addFeatures(SyncFeatrue.buildBasicFeature());
        featureListBuild.addFeatures(SyncFeatrue.buildTunnulFeature());
        featureListBuild.addFeatures(SyncFeatrue.buildQosFeature());

        return featureListBuild.build();
    }

    @Override
    public void postSyncFromNe(AocContext context, DiffDataIn.DiffDataInMsg in) {
        // Only logs the transaction id and the whole diff message through its toString; nothing
        // else is done with the diff.
        LOGGER.info("Begin postSyncFromNe {},{}", context.getTransactionId(), in);
    }

    /**
     * SysoidInfo 相关定义
     * 
     * @param context
     * @return
     */
    @Override
    public SysoidInfoProtos.SysoidInfo getSysoidInfo(AocContext context) {
        SysoidInfoProtos.SysoidEntity.Builder sysoidEntityBuilder = SysoidInfoProtos.SysoidEntity.newBuilder();
        // One sysoid entity links this sysoid string to the device type, model and vendor strings;
        // six feature entries follow, the first four with data type "1" and the last two with "0".
        sysoidEntityBuilder.setSysoid("1.3.6.1.4.1.9.1.1331");
        sysoidEntityBuilder.setDeviceType("ROUTER");
        sysoidEntityBuilder.setDeviceModel("CRS");
        sysoidEntityBuilder.setDeviceVendor("CISCO");

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder1 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder1.setName("DevTypeName");
        featureBuilder1.setValue("CRS");
        featureBuilder1.setDataType("1");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder1.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder2 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder2.setName("DevVersionName");
        featureBuilder2.setValue("CISCO:CRS");
        featureBuilder2.setDataType("1");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder2.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder3 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder3.setName("DevSeriesName");
        featureBuilder3.setValue("__");
        featureBuilder3.setDataType("1");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder3.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder4 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder4.setName("DevTypeTreeName");
        featureBuilder4.setValue("3rd-Party");
        featureBuilder4.setDataType("1");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder4.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder5 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder5.setName("Protocol");
        featureBuilder5.setValue("1");
        featureBuilder5.setDataType("0");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder5.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder6 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder6.setName("Extendlogic");
        // The Extendlogic value is a slash-separated classpath-style path to a Groovy script, kept
        // as a plain string.
        featureBuilder6.setValue("com/huawei/controller/nceip/snd/cisco/crs/xr614/ExtendLogicImpl.groovy");
        featureBuilder6.setDataType("0");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder6.build());

        SysoidInfoProtos.SysoidInfo.Builder sysoidInfoBuilder = SysoidInfoProtos.SysoidInfo.newBuilder();
        sysoidInfoBuilder.addSysoidEntity(sysoidEntityBuilder.build());
        return sysoidInfoBuilder.build();
    }

    /**
     * 驱动的一些参数开关 例如： UiSupportAbility定义了页面上支持的操作; ecsDeviceDriverParas是单独扩展的其他驱动属性，key为开关名，value为开关值;
     * deleteStrategy是全局的删除策略，逐节点删除或删除容器; unsupportedOperations是不支持的oam操作格式是逗号分隔;
     * 
     */
    @Override
    public EcsDriverInfoProtos.CommonDriverInfo getCommonDriverInfo(AocContext context) {
        LOGGER.info("Begin getCommonDriverInfo");
        // Extra driver switches as key/value string pairs; only sync-to-del-enable is set, to
        // "false". A new switch is another EcsDeviceDriverPara added to this list before
        // addAllPara below adds them.
        List<EcsDriverInfoProtos.EcsDeviceDriverPara> ecsDeviceDriverParas = new LinkedList<>();
        EcsDriverInfoProtos.EcsDeviceDriverPara syncToDel = EcsDriverInfoProtos.EcsDeviceDriverPara.newBuilder()
                .setKey("sync-to-del-enable").setValue("false").build();
        ecsDeviceDriverParas.add(syncToDel);
        // The UI ability lists SNMP and NETCONF as connect protocols and MODIFY, REPLACE, DELETE
        // and ADVANCED_SET as supported operations.
        EcsDriverInfoProtos.UiSupportAbility.Builder uisupportBuilder = EcsDriverInfoProtos.UiSupportAbility.newBuilder();
        uisupportBuilder.addConnectProtocols("SNMP");
        uisupportBuilder.addConnectProtocols("NETCONF");
        uisupportBuilder.addSupportOperations("MODIFY");
        uisupportBuilder.addSupportOperations("REPLACE");
        uisupportBuilder.addSupportOperations("DELETE");
        uisupportBuilder.addSupportOperations("ADVANCED_SET");
        // The unsupported operations are one string, here just "create"; more belong in that same
        // string, since a second setter call on the builder replaces the earlier value. Deletion
        // uses the CONTAINER_WITH_PRESENCE strategy.
        EcsDriverInfoProtos.CommonDriverInfo commonDriverInfo = EcsDriverInfoProtos.CommonDriverInfo.newBuilder()
                .setUnsupportedOperations("create")
                .setDeleteStrategy(EcsDriverInfoProtos.CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
                .setUiSupportAbility(uisupportBuilder.build()).addAllPara(ecsDeviceDriverParas).build();
        LOGGER.info("End getCommonDriverInfo");
        return commonDriverInfo;
    }

    /**
     * Netconf 相关定义设置，例如分类、阶段和模型比较方式
     * 
     * @param context
     * @return
     */
    @Override
    public EcsDriverInfoProtos.NetconfDriverInfo getNetconfDriverInfo(AocContext context) {
        LOGGER.info("Begin getNetconfDriverInfo");
        // All three settings are plain string values, not enums, so a misspelling here is not
        // caught at compile time.
        EcsDriverInfoProtos.NetconfDriverInfo netconfDriverInfo = EcsDriverInfoProtos.NetconfDriverInfo.newBuilder()
                .setClassification("cisco").setPhase("two").setModelDiff("match").build();
        LOGGER.info("End getNetconfDriverInfo");
        return netconfDriverInfo;
    }

    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPreprocess(AocContext context,
            NetconfAtomicConfigProtos.NetconfAtomicConfig input) {
        LOGGER.info("Begin netconfTransformer set info");
        // The result is a new config holding only the fixed data string; nothing from input is
        // copied into it, so the caller gets this value in place of the input's data.
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder = NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPreprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPostprocess(AocContext context,
            NetconfAtomicConfigProtos.NetconfAtomicConfig input) {
        LOGGER.info("Begin netconfTransformer set info");
        // Like netconfPreprocess, it returns a new config with only a fixed data string and reads
        // nothing from input; the log text is the same as in that method.
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder = NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPostprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }
}
