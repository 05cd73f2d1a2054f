/*
 * Describes a NETCONF southbound driver to the platform by overriding NetconfSND hooks, each of
 * which builds a protobuf message from fixed values. getConnectInfo declares one primary NETCONF
 * connection, and getSysoidInfo maps three sysOIDs to one model and feature set. getFeatures
 * registers the l3vpn sync feature built by SyncFeatrue, and getCliDriverInfo turns a properties
 * resource into key/value entries. After a sync from the device, postSyncFromNe routes l3vpn data
 * by its path to one of two scripts run through GrovvyExecute. The class keeps no instance state,
 * so the hooks can be called in any order.
 */
package com.huawei.controller.nceip.snd.tellabs.r8600;

import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.api.NetconfSND;
import com.huawei.ncecommon.aocdriver.cli.CliDriverProtos;
import com.huawei.ncecommon.aocdriver.config.EcsDbProcessProtos;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos;
import com.huawei.ncecommon.aocdriver.config.NetconfAtomicConfigProtos;
import com.huawei.ncecommon.aocdriver.device.ChannelInfoProtos;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos;
import com.huawei.ncecommon.aocdriver.sync.DiffDataIn;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetconfCliDriver extends NetconfSND {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetconfCliDriver.class);

    /**
     * Method name passed to GrovvyExecute for both post-sync scripts, so both must define a method
     * with exactly this name.
     */
    private static final String EXECUTE = "excute";

    @Override
    public ConnectInfoProtos.ConnectInfos getConnectInfo(AocContext aocContext) {
        // 主通道hello信息
        ConnectInfoProtos.HelloEntity.Builder helloEntityNewBuilder = ConnectInfoProtos.HelloEntity.newBuilder();
        // The hello is of the extended type and lists the NETCONF base 1.0 capability as its only
        // entry.
        helloEntityNewBuilder.setHelloType(ConnectInfoProtos.HelloEntity.HelloType.extendType);
        helloEntityNewBuilder.addExtendEntity("urn:ietf:params:netconf:base:1.0");
        // 主通道通道信息
        ChannelInfoProtos.ChannelInfo.Builder primaryChannelInfo = ChannelInfoProtos.ChannelInfo.newBuilder();
        // Writes go over a protected-mode channel while reads use a single channel.
        primaryChannelInfo.setWriteChannel(ChannelInfoProtos.ChannelType.PROTECTED_MODE);
        primaryChannelInfo.setReadChannel(ChannelInfoProtos.ChannelType.SINGLE_CHANNEL);
        // 主通道协议信息
        ConnectInfoProtos.ProtocolEntity.Builder primaryProtocolEntity = ConnectInfoProtos.ProtocolEntity.newBuilder();
        primaryProtocolEntity.setProtocolType(ConnectInfoProtos.ProtocolEntity.ProtocolType.netconf);
        primaryProtocolEntity.setHelloEntity(helloEntityNewBuilder.build());
        // 主通道所有信息
        ConnectInfoProtos.ConnectInfo.Builder primaryConnection = ConnectInfoProtos.ConnectInfo.newBuilder();
        primaryConnection.setConnectPolicy(ConnectInfoProtos.ConnectPolicy.COMPATIBLE_CONNECT);
        primaryConnection.setProtocolEntity(primaryProtocolEntity);
        primaryConnection.setConnectionPriority(ConnectInfoProtos.ConnectionPriority.PRIMARY_CONNECTION);
        primaryConnection.setChannelInfo(primaryChannelInfo);

        ConnectInfoProtos.ConnectInfos.Builder connectInfos = ConnectInfoProtos.ConnectInfos.newBuilder();
        // Only this primary connection is added, so no secondary connection is declared.
        connectInfos.addConnectInfo(primaryConnection);

        return connectInfos.build();
    }

    @Override
    public CliDriverProtos.CliDriverInfo getCliDriverInfo(AocContext aocContext) {
        LOGGER.info("getCliDriverInfo begin");
        // A missing resource gives an empty map, and the result is then a CliDriverInfo with no
        // entities.
        Map<String, String> properties = FileUtils.getProperties("tellab-cli-driver.properties");
        CliDriverProtos.CliDriverInfo.Builder builder = CliDriverProtos.CliDriverInfo.newBuilder();
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            // Entries are added in HashMap iteration order, not in the order they appear in the
            // file.
            builder.addCliDriverEntity(CliDriverProtos.CliDriverEntity.newBuilder().setKey(entry.getKey())
                    .setValue(entry.getValue()));
        }
        LOGGER.info("getCliDriverInfo end");
        return builder.build();
    }

    @Override
    public FeatureCfgs.FeatureCfgsMsg getFeatures(AocContext context) {
        LOGGER.info("nokia r15 begin to getFeatures");
        FeatureCfgs.FeatureCfgsMsg.Builder featureListBuild = FeatureCfgs.FeatureCfgsMsg.newBuilder();
        //修改是否为替换范围 包含关系
        featureListBuild.setReplace(true);
        // l3vpn is the only feature registered, so postSyncFromNe only acts on data for this
        // feature.
        featureListBuild.addFeatures(SyncFeatrue.buildL3vpnFeature());
        return featureListBuild.build();
    }

    /**
     * Compiles the pattern on each call and uses find, so the match need not cover the whole
     * input; for example, VRF_PATH_REG also matches a path that continues past vrf-instances with
     * a child element.
     */
    private boolean match(String input, String reg) {
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

    @Override
    public void postSyncFromNe(AocContext context, DiffDataIn.DiffDataInMsg in) {
        LOGGER.info("Begin postSyncFromNe {},{}", context.getTransactionId(), in);
        LOGGER.info("Begin postSync txid{}", in.getTransId());
        GrovvyExecute excoute = GrovvyExecute.getInstance();
        // Data for any other feature is ignored without logging.
        if (Constants.SYNC_FEATURE_L3VPN.equals(in.getFeature())) {
            // A null or empty regPath runs the notify script; a path matching VRF_PATH_REG runs
            // the sync script; any other path is only logged.
            if (in.getRegPath() == null || "".equals(in.getRegPath())) {
                excoute.invoke(context, Constants.SYNC_NOFITY_L3VPN, EXECUTE, in);
            } else if (match(in.getRegPath(),Constants.VRF_PATH_REG)) {
                LOGGER.info("Begin postSyncFromNe vrf");
                excoute.invoke(context, Constants.SYNC_SYNC_L3VPN, EXECUTE, in);
            } else {
                LOGGER.info("postSyncFromNe vrf failed");
            }
        }
    }

    @Override
    public SysoidInfoProtos.SysoidInfo getSysoidInfo(AocContext context) {
        SysoidInfoProtos.SysoidInfo.Builder sysoidInfoBuilder = SysoidInfoProtos.SysoidInfo.newBuilder();
        // All three sysOIDs get identical device and feature data, so they are treated as the same
        // model.
        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder1 = getSysoidBuilder("1.3.6.1.4.1.1397.2.37");
        // genFeature fills the builder in place, so it must run before build() for its features to
        // appear in the entity.
        genFeature(sysoidBuilder1);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder1.build());

        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder2 = getSysoidBuilder("1.3.6.1.4.1.1397.2.38");
        genFeature(sysoidBuilder2);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder2.build());

        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder3 = getSysoidBuilder("1.3.6.1.4.1.1397.2.25");
        genFeature(sysoidBuilder3);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder3.build());

        return sysoidInfoBuilder.build();
    }

    private SysoidInfoProtos.SysoidEntity.Builder getSysoidBuilder(String sysoid) {
        SysoidInfoProtos.SysoidEntity.Builder sysoidEntityBuilder = SysoidInfoProtos.SysoidEntity.newBuilder();
        sysoidEntityBuilder.setSysoid(sysoid);
        return sysoidEntityBuilder;
    }

    /**
     * Adds six feature entities; the first four are marked with data type "1", and Protocol and
     * Extendlogic are marked with "0".
     */
    private void genFeature(SysoidInfoProtos.SysoidEntity.Builder sysoidEntityBuilder) {
        sysoidEntityBuilder.setDeviceType("ROUTER");
        sysoidEntityBuilder.setDeviceModel("tellabs8600");
        sysoidEntityBuilder.setDeviceVendor("Tellabs");

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder1 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder1.setName("DevTypeName");
        featureBuilder1.setValue("tellabs8600");
        featureBuilder1.setDataType("1");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder1.build());
        SysoidInfoProtos.FeatureEntity.Builder featureBuilder2 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder2.setName("DevVersionName");
        featureBuilder2.setValue("Tellabs:tellabs8600");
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
        // Points to a Groovy script resource by its classpath-style path, in the same form as the
        // script paths in Constants.
        featureBuilder6.setValue("com/huawei/controller/nceip/snd/tellabs/r8600/ExtendLogicImpl.groovy");
        featureBuilder6.setDataType("0");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder6.build());
    }

    @Override
    public EcsDriverInfoProtos.CommonDriverInfo getCommonDriverInfo(AocContext context) {
        LOGGER.info("Begin getCommonDriverInfo");
        List<EcsDriverInfoProtos.EcsDeviceDriverPara> ecsDeviceDriverParas = new LinkedList<>();
        // Only a single driver parameter is sent, switching sync-to-del-enable off.
        EcsDriverInfoProtos.EcsDeviceDriverPara syncToDel = EcsDriverInfoProtos.EcsDeviceDriverPara.newBuilder()
                .setKey("sync-to-del-enable").setValue("false").build();
        ecsDeviceDriverParas.add(syncToDel);
        EcsDriverInfoProtos.UiSupportAbility.Builder uisupportBuilder = EcsDriverInfoProtos.UiSupportAbility
                .newBuilder();
        // Advertises SNMP and NETCONF as connect protocols and four operations that the UI may
        // offer for this device.
        uisupportBuilder.addConnectProtocols("SNMP");
        uisupportBuilder.addConnectProtocols("NETCONF");
        uisupportBuilder.addSupportOperations("MODIFY");
        uisupportBuilder.addSupportOperations("REPLACE");
        uisupportBuilder.addSupportOperations("DELETE");
        uisupportBuilder.addSupportOperations("ADVANCED_SET");

        // Deletion follows the CONTAINER_WITH_PRESENCE strategy, and the parameter list built
        // above is attached in full.
        EcsDriverInfoProtos.CommonDriverInfo commonDriverInfo = EcsDriverInfoProtos.CommonDriverInfo.newBuilder()
                .setDeleteStrategy(EcsDriverInfoProtos.CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
                .setUiSupportAbility(uisupportBuilder.build()).addAllPara(ecsDeviceDriverParas)
                .build();
        LOGGER.info("End getCommonDriverInfo");
        return commonDriverInfo;
    }

    @Override
    public EcsDriverInfoProtos.NetconfDriverInfo getNetconfDriverInfo(AocContext context) {
        LOGGER.info("Begin getNetconfDriverInfo");
        EcsDriverInfoProtos.NetconfDriverInfo netconfDriverInfo = EcsDriverInfoProtos.NetconfDriverInfo.newBuilder()
                .setClassification("tellabs").setPhase("two").setModelDiff("match").build();
        LOGGER.info("End getNetconfDriverInfo");
        return netconfDriverInfo;
    }

    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPreprocess(AocContext context,
                                                                           NetconfAtomicConfigProtos.NetconfAtomicConfig input) {
        LOGGER.info("Begin netconfTransformer set info");
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder = NetconfAtomicConfigProtos.NetconfAtomicConfig
                .newBuilder();
        // The returned message carries only this fixed data string; no field of input is copied
        // into it.
        builder.setData("netconfPreprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPostprocess(AocContext context,
                                                                            NetconfAtomicConfigProtos.NetconfAtomicConfig input) {
        LOGGER.info("Begin netconfTransformer set info");
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder = NetconfAtomicConfigProtos.NetconfAtomicConfig
                .newBuilder();
        // As with preprocessing, the output holds only a fixed data string, and input is not read.
        builder.setData("netconfPostprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    @Override
    public EcsDbProcessProtos.EcsDbConfigOut dbPostProcess(AocContext aocContext, EcsDbProcessProtos.EcsDbConfig ecsDbConfig) {
        return null;
    }
}
