/*
 * Supplies the device-specific answers that the NetconfSND base type asks of a driver: how to
 * connect over NETCONF, which data to sync, how to recognise the device by its sysoid, and fixed
 * driver and UI options. Most methods build protobuf messages from literal values and ignore the
 * context. getFeatures registers one l3vpn feature whose name equals Constants.SYNC_FEATURE_L3VPN.
 * postSyncFromNe routes each incoming sync message by feature and registered path to a Groovy
 * script through the shared GrovvyExcoute instance. The pre- and post-processing hooks return
 * fixed data and drop their input.
 */
package com.huawei.controller.nceip.snd.juniper.mx480.v182;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetconfDriver extends NetconfSND {
    /**
     * Name of the script method invoked for every matched path in postSyncFromNe; each script
     * named in Constants is called with this exact spelling and the sync message as its one
     * argument.
     */
    private static final String EXECUTE = "excute";

    private static final Logger LOGGER =
            LoggerFactory.getLogger(NetconfDriver.class);

    @Override
    public ConnectInfoProtos.ConnectInfos getConnectInfo(AocContext context) {
        // Build Hello Entity.
        ConnectInfoProtos.HelloEntity.Builder helloEntityNewBuilder =
                ConnectInfoProtos.HelloEntity.newBuilder();
        // The extend hello type carries the NETCONF notification 1.0 and base 1.0 capability URNs
        // as the hello's extend entities.
        helloEntityNewBuilder.setHelloType(ConnectInfoProtos.HelloEntity
                .HelloType.extendType);
        helloEntityNewBuilder
                .addExtendEntity("urn:ietf:params:netconf:capability"
                        + ":notification:1.0");
        helloEntityNewBuilder.addExtendEntity(
                "urn:ietf:params:netconf:base:1.0");
        // Build Channel Info.
        ChannelInfoProtos.ChannelInfo.Builder primaryChannelInfo =
                ChannelInfoProtos.ChannelInfo.newBuilder();
        // Writes go through the protected-mode channel, while reads use a single channel.
        primaryChannelInfo.setWriteChannel(ChannelInfoProtos.ChannelType
                .PROTECTED_MODE);
        primaryChannelInfo.setReadChannel(ChannelInfoProtos.ChannelType
                .SINGLE_CHANNEL);
        // Build Protocol Entity.
        ConnectInfoProtos.ProtocolEntity.Builder primaryProtocolEntity =
                ConnectInfoProtos.ProtocolEntity.newBuilder();
        primaryProtocolEntity.setProtocolType(
                ConnectInfoProtos.ProtocolEntity.ProtocolType.netconf);
        primaryProtocolEntity.setHelloEntity(helloEntityNewBuilder.build());
        // Build ConnectInfo.
        ConnectInfoProtos.ConnectInfo.Builder primaryConnection =
                ConnectInfoProtos.ConnectInfo.newBuilder();
        primaryConnection.setConnectPolicy(ConnectInfoProtos.ConnectPolicy
                .COMPATIBLE_CONNECT);

        // Protobuf setters that take a Builder build it at the time of the call, so the protocol
        // entity and channel builders must be fully set before these lines; later changes to those
        // builders would not reach the message.
        primaryConnection.setProtocolEntity(primaryProtocolEntity);
        primaryConnection.setConnectionPriority(ConnectInfoProtos
                .ConnectionPriority.PRIMARY_CONNECTION);
        primaryConnection.setChannelInfo(primaryChannelInfo);
        // Build ConnectInfos.
        ConnectInfoProtos.ConnectInfos.Builder connectInfos =
                ConnectInfoProtos.ConnectInfos.newBuilder();
        // Only a primary connection is returned; there is no secondary entry.
        connectInfos.addConnectInfo(primaryConnection);
        return connectInfos.build();
    }

    @Override
    public FeatureCfgs.FeatureCfgsMsg getFeatures(AocContext context) {
        LOGGER.info("[juniper v171] begin to getFeatures");
        FeatureCfgs.FeatureCfgsMsg.Builder featureListBuild =
                FeatureCfgs.FeatureCfgsMsg.newBuilder();
        featureListBuild.setReplace(true);
        // The only feature listed is l3vpn, built by SyncFeatrue with post-sync-from-NE enabled;
        // its name is the string that the first case in postSyncFromNe switches on.
        featureListBuild.addFeatures(SyncFeatrue.buildL3vpnFeature());
        return featureListBuild.build();

    }

    /**
     * Compiles reg on each call and uses find, so the test passes when any substring of input
     * matches, not only the whole string. For example, a registered path made of QOS_PATH_REG's
     * literal text followed by /policy-maps still matches, because find succeeds on the leading
     * part.
     */
    private boolean match(String input, String reg) {
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

    @Override
    public void postSyncFromNe(AocContext context, DiffDataIn.DiffDataInMsg in) {
        LOGGER.info("Begin postSyncFromNe {},{}", context.getTransactionId(),
                in);
        LOGGER.info("Begin postSync txid{}", in.getTransId());
        GrovvyExcoute excoute = GrovvyExcoute.getInstance();
        // Dispatch is by the feature name carried in the message; the tunnel case and any unknown
        // feature fall through without running a script.
        switch (in.getFeature()) {
            case Constants.SYNC_FEATURE_L3VPN:
                // A non-empty registered path runs the l3vpn sync script only when it matches the
                // VRF pattern; a null or empty path runs the l3vpn notify script instead.
                if (in.getRegPath() != null && !"".equals(in.getRegPath())) {
                    if (match(in.getRegPath(), Constants.VRF_PATH_REG)) {
                        LOGGER.info("Begin postSyncFromNe vrf");
                        excoute.invoke(context, Constants.SYNC_SYNC_L3VPN,
                                EXECUTE, in);
                    }
                } else {
                    excoute.invoke(context, Constants.SYNC_NOFITY_L3VPN,
                            EXECUTE, in);
                }
                // This test runs after, and independently of, the branch above: a path matching
                // TUNNEL_PATH_REG runs the tunnel sync script inside the l3vpn feature, and a
                // notify call above does not skip the test.
                if (match(in.getRegPath(), Constants.TUNNEL_PATH_REG)) {
                    LOGGER.info("Begin postSyncFromNe tunnel");
                    excoute.invoke(context, Constants.SYNC_SYNC_TUNNEL,
                            EXECUTE, in);
                }
                break;
            case Constants.SYNC_FEATURE_TUNNEL:
                break;
            case Constants.SYNC_FEATURE_QOS:
                // Same shape as the l3vpn branch: a matching path runs the qos sync script, a null
                // or empty path runs the qos notify script, and any other path runs nothing.
                if (in.getRegPath() != null && !"".equals(in.getRegPath())) {
                    if (match(in.getRegPath(), Constants.QOS_PATH_REG)) {
                        LOGGER.info("Begin postSyncFromNe qos");
                        excoute.invoke(context, Constants.SYNC_SYNC_QOS,
                                EXECUTE, in);
                    }
                } else {
                    excoute.invoke(context, Constants.SYNC_NOFITY_QOS,
                            EXECUTE, in);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Describes one sysoid entry that maps the fixed sysoid string to a ROUTER of model MX480 from
     * JUNIPER, plus six named feature entities.
     */
    public SysoidInfoProtos.SysoidInfo getSysoidInfo(AocContext context){
        SysoidInfoProtos.SysoidEntity.Builder sysoidEntityBuilder = SysoidInfoProtos.SysoidEntity.newBuilder();
        sysoidEntityBuilder.setSysoid("1.3.6.1.4.1.2636.1.1.1.2.25");
        sysoidEntityBuilder.setDeviceType("ROUTER");
        sysoidEntityBuilder.setDeviceModel("MX480");
        sysoidEntityBuilder.setDeviceVendor("JUNIPER");

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder1 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder1.setName("DevTypeName");
        featureBuilder1.setValue("MX480");
        // The first four feature entities use data type 1, and the last two, Protocol and
        // Extendlogic, use 0.
        featureBuilder1.setDataType("1");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder1.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder2 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder2.setName("DevVersionName");
        featureBuilder2.setValue("JUNIPER:MX480");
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
        featureBuilder6.setValue("com/huawei/controller/nceip/snd/juniper/mx480/ExtendLogicImpl.groovy");
        featureBuilder6.setDataType("0");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder6.build());

        SysoidInfoProtos.SysoidInfo.Builder sysoidInfoBuilder = SysoidInfoProtos.SysoidInfo.newBuilder();
        sysoidInfoBuilder.addSysoidEntity(sysoidEntityBuilder.build());

        return sysoidInfoBuilder.build();
    }

    @Override
    public EcsDriverInfoProtos.CommonDriverInfo getCommonDriverInfo(AocContext context) {
        LOGGER.info("Begin getCommonDriverInfo");
        List<EcsDriverInfoProtos.EcsDeviceDriverPara> ecsDeviceDriverParas = new LinkedList<>();

        // The one driver parameter turns sync-to-del-enable off; the value is passed as the string
        // false, not as a boolean.
        EcsDriverInfoProtos.EcsDeviceDriverPara syncToDel = EcsDriverInfoProtos.EcsDeviceDriverPara.newBuilder()
                .setKey("sync-to-del-enable")
                .setValue("false")
                .build();
        ecsDeviceDriverParas.add(syncToDel);


        // The UI abilities list two connection protocols and four operations; the order of
        // addition is the order kept in the repeated fields.
        EcsDriverInfoProtos.UiSupportAbility.Builder uisupportBuilder = EcsDriverInfoProtos.UiSupportAbility.newBuilder();
        uisupportBuilder.addConnectProtocols("SNMP");
        uisupportBuilder.addConnectProtocols("NETCONF");

        uisupportBuilder.addSupportOperations("MODIFY");
        uisupportBuilder.addSupportOperations("REPLACE");
        uisupportBuilder.addSupportOperations("DELETE");
        uisupportBuilder.addSupportOperations("ADVANCED_SET");

        EcsDriverInfoProtos.CommonDriverInfo commonDriverInfo  = EcsDriverInfoProtos.CommonDriverInfo.newBuilder()
                .setDeleteStrategy(EcsDriverInfoProtos.CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
                .setUiSupportAbility(uisupportBuilder.build())
                .addAllPara(ecsDeviceDriverParas)
                .build();

        LOGGER.info("End getCommonDriverInfo");
        return commonDriverInfo;
    }

    @Override
    public EcsDriverInfoProtos.NetconfDriverInfo getNetconfDriverInfo(AocContext context){
        LOGGER.info("Begin getNetconfDriverInfo");

        // Every field is a fixed literal, and nothing depends on the context.
        EcsDriverInfoProtos.NetconfDriverInfo netconfDriverInfo = EcsDriverInfoProtos.NetconfDriverInfo.newBuilder()
                .setClassification("cisco")
                .setPhase("two")
                .setErrorOption("stop-on-error")
                .setModelDiff("match")
                .build();

        LOGGER.info("End getNetconfDriverInfo");
        return netconfDriverInfo;
    }

    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPreprocess(AocContext context, NetconfAtomicConfigProtos.NetconfAtomicConfig input){
        LOGGER.info("Begin netconfTransformer set info");
        // input and context are ignored: the returned message is new and only its data field is
        // set, to a fixed string, so no configuration passed in is carried forward by this method.
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder = NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        // set builder
        builder.setData("netconfPreprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPostprocess(AocContext context, NetconfAtomicConfigProtos.NetconfAtomicConfig input){
        LOGGER.info("Begin netconfTransformer set info");
        // Mirrors netconfPreprocess and returns its own fixed data string regardless of input.
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder = NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        // set builder
        builder.setData("netconfPostprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }
}
