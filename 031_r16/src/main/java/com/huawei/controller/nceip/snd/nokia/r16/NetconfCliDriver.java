/*
 * Describes SR7750 devices to the driver framework by returning fixed protobuf messages: how to
 * connect over NETCONF, which sysoids map to this model, which CLI driver settings and sync
 * features apply, and general and NETCONF driver options. The CLI settings are read from
 * cli-driver.properties through FileUtils, and the l3vpn sync feature comes from SyncFeatrue.
 * After data is synced from a device, postSyncFromNe sends l3vpn differences to a Groovy sync or
 * notify script through the GrovvyExecute singleton. The class keeps no state between calls apart
 * from its logger.
 */
package com.huawei.controller.nceip.snd.nokia.r16;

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

/**
 * 与cli相关的SND驱动实现类。
 */
public class NetconfCliDriver extends NetconfSND {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetconfCliDriver.class);
    /**
     * Method name sent to whichever l3vpn script postSyncFromNe picks; it is passed exactly as
     * spelled here.
     */
    private static final String EXECUTE = "excute";

    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPreprocess(final AocContext context,
        final NetconfAtomicConfigProtos.NetconfAtomicConfig netconfAtomicConfig) {
        LOGGER.info("Begin netconfTransformer set info");
        // A new message is built from scratch with fixed data and returned in place of the
        // incoming config.
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder
            = NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPreprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPostprocess(final AocContext context,
        final NetconfAtomicConfigProtos.NetconfAtomicConfig netconfAtomicConfig) {
        LOGGER.info("Begin netconfTransformer set info");
        // Works like netconfPreprocess, but with its own fixed data string.
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder
            = NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPostprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    @Override
    public ConnectInfoProtos.ConnectInfos getConnectInfo(final AocContext context) {
        // The hello uses the extended type and lists only the NETCONF base 1.0 capability.
        ConnectInfoProtos.HelloEntity.Builder helloEntityNewBuilder = ConnectInfoProtos.HelloEntity.newBuilder();
        helloEntityNewBuilder.setHelloType(ConnectInfoProtos.HelloEntity.HelloType.extendType);
        helloEntityNewBuilder.addExtendEntity("urn:ietf:params:netconf:base:1.0");
        ChannelInfoProtos.ChannelInfo.Builder primaryChannelInfo = ChannelInfoProtos.ChannelInfo.newBuilder();
        // Writes go over a protected-mode channel and reads over a single channel.
        primaryChannelInfo.setWriteChannel(ChannelInfoProtos.ChannelType.PROTECTED_MODE);
        primaryChannelInfo.setReadChannel(ChannelInfoProtos.ChannelType.SINGLE_CHANNEL);
        ConnectInfoProtos.ProtocolEntity.Builder primaryProtocolEntity
            = ConnectInfoProtos.ProtocolEntity.newBuilder();
        primaryProtocolEntity.setProtocolType(ConnectInfoProtos.ProtocolEntity.ProtocolType.netconf);

        primaryProtocolEntity.setHelloEntity(helloEntityNewBuilder.build());

        ConnectInfoProtos.ConnectInfo.Builder primaryConnection = ConnectInfoProtos.ConnectInfo.newBuilder();
        // The result holds exactly one connection, marked primary, using the compatible connect
        // policy.
        primaryConnection.setConnectPolicy(ConnectInfoProtos.ConnectPolicy.COMPATIBLE_CONNECT);
        primaryConnection.setProtocolEntity(primaryProtocolEntity);
        primaryConnection.setConnectionPriority(ConnectInfoProtos.ConnectionPriority.PRIMARY_CONNECTION);
        primaryConnection.setChannelInfo(primaryChannelInfo);
        ConnectInfoProtos.ConnectInfos.Builder connectInfos = ConnectInfoProtos.ConnectInfos.newBuilder();
        connectInfos.addConnectInfo(primaryConnection);
        return connectInfos.build();
    }

    @Override
    public CliDriverProtos.CliDriverInfo getCliDriverInfo(final AocContext aocContext) {
        LOGGER.info("getCliDriverInfo begin");
        // A missing properties file yields an empty map, so the returned info then has no entities
        // rather than failing.
        Map<String, String> properties = FileUtils.getProperties("cli-driver.properties");
        CliDriverProtos.CliDriverInfo.Builder builder = CliDriverProtos.CliDriverInfo.newBuilder();

        // Each property becomes one key/value entity; entries come in HashMap iteration order, not
        // file order.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.addCliDriverEntity(CliDriverProtos.CliDriverEntity.newBuilder().setKey(entry.getKey())
                .setValue(entry.getValue()));
        }
        LOGGER.info("getCliDriverInfo end");
        return builder.build();
    }

    @Override
    public FeatureCfgs.FeatureCfgsMsg getFeatures(final AocContext context) {
        LOGGER.info("nokia r16 begin to getFeatures");
        // 创建feature，注意，feature名称不能为include/feature-policy.json中定义的itemId
        FeatureCfgs.FeatureCfgsMsg.Builder featureListBuild = FeatureCfgs.FeatureCfgsMsg.newBuilder();
        // Replace is set and only the l3vpn feature is added, so the basic, mpls and qos names in
        // Constants are not registered here.
        featureListBuild.setReplace(true);
        featureListBuild.addFeatures(SyncFeatrue.buildL3vpnFeature());
        return featureListBuild.build();
    }

    /**
     * Uses find rather than matches, so reg only has to occur somewhere in input, for example at
     * the start of a longer path.
     */
    private boolean match(final String input, final String reg) {
        Pattern pattern;

        pattern = Pattern.compile(reg);

        // 现在创建 matcher 对象
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return true;
        }

        return false;
    }

    @Override
    public void postSyncFromNe(final AocContext context, final DiffDataIn.DiffDataInMsg diffDataIn) {
        LOGGER.info("Begin postSyncFromNe {},{}", context.getTransactionId(), diffDataIn);
        LOGGER.info("Begin postSync txid{}", diffDataIn.getTransId());
        GrovvyExecute excoute = GrovvyExecute.getInstance();
        // Diffs of any other feature are ignored.
        if (Constants.SYNC_FEATURE_L3VPN.equals(diffDataIn.getFeature())) {
            // A non-empty regPath is routed by path; a null or empty one goes to the notify
            // script.
            if (diffDataIn.getRegPath() != null && !diffDataIn.getRegPath().equals("")) {
                // VRF_PATH_REG escapes its brackets and question mark, so it matches the literal
                // service path. A regPath of
                // (urn:nokia.com:sros:ns:yang:sr:conf?revision=2016-07-06)configure/service/vprn
                // matches and runs the sync script, while the same prefix ending in
                // configure/router does not match and is only logged.
                if (match(diffDataIn.getRegPath(), Constants.VRF_PATH_REG)) {
                    LOGGER.info("Begin postSyncFromNe vrf");
                    // On a service path match, the L3vpn sync script's excute method runs with the
                    // whole diff as its argument.
                    excoute.invoke(context, Constants.SYNC_SYNC_L3VPN, EXECUTE, diffDataIn);
                } else {
                    LOGGER.info("postSyncFromNe vrf failed");
                }

            } else {
                // Runs the notify script with the same method name and the diff as its only
                // argument; any failure surfaces as the IllegalStateException from GrovvyExecute.
                excoute.invoke(context, Constants.SYNC_NOFITY_L3VPN, EXECUTE, diffDataIn);
            }

        }

    }

    @Override
    public SysoidInfoProtos.SysoidInfo getSysoidInfo(final AocContext context) {
        // Five sysoids are registered, each with identical attributes from genFeature; adding a
        // model means building, filling and adding one more entity in the same way.
        SysoidInfoProtos.SysoidInfo.Builder sysoidInfoBuilder = SysoidInfoProtos.SysoidInfo.newBuilder();
        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder1 = getSysoidBuilder("1.3.6.1.4.1.6527.1.3.3");
        this.genFeature(sysoidBuilder1);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder1.build());

        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder2 = getSysoidBuilder("1.3.6.1.4.1.6527.1.3.4");
        this.genFeature(sysoidBuilder2);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder2.build());

        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder3 = getSysoidBuilder("1.3.6.1.4.1.6527.1.3.8");
        this.genFeature(sysoidBuilder3);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder3.build());

        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder4 = getSysoidBuilder("1.3.6.1.4.1.6527.1.3.9");
        this.genFeature(sysoidBuilder4);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder4.build());

        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder6 = getSysoidBuilder("1.3.6.1.4.1.6527.1.3.17");
        this.genFeature(sysoidBuilder6);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder6.build());

        return sysoidInfoBuilder.build();
    }

    private SysoidInfoProtos.SysoidEntity.Builder getSysoidBuilder(final String sysoid) {
        SysoidInfoProtos.SysoidEntity.Builder sysoidEntityBuilder = SysoidInfoProtos.SysoidEntity.newBuilder();
        sysoidEntityBuilder.setSysoid(sysoid);
        return sysoidEntityBuilder;
    }

    /**
     * Fills the entity in place with the fixed type, model and vendor and six name/value features;
     * callers build the entity afterwards, so the features are included in what they add.
     */
    private void genFeature(final SysoidInfoProtos.SysoidEntity.Builder sysoidEntityBuilder) {
        sysoidEntityBuilder.setDeviceType("ROUTER");
        sysoidEntityBuilder.setDeviceModel("SR7750");
        sysoidEntityBuilder.setDeviceVendor("NOKIA");

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder1 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder1.setName("DevTypeName");
        featureBuilder1.setValue("SR7750");
        // The first four features carry data type 1, and the last two, Protocol and Extendlogic,
        // carry 0.
        featureBuilder1.setDataType("1");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder1.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder2 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder2.setName("DevVersionName");
        featureBuilder2.setValue("NOKIA:SR7750");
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
        // The value is a classpath path to a Groovy script, given as a plain string.
        featureBuilder6.setValue("com/huawei/controller/nceip/snd/nokia/ExtendLogicImpl.groovy");
        featureBuilder6.setDataType("0");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder6.build());
    }

    @Override
    public EcsDriverInfoProtos.CommonDriverInfo getCommonDriverInfo(final AocContext context) {
        LOGGER.info("Begin getCommonDriverInfo");
        List<EcsDriverInfoProtos.EcsDeviceDriverPara> ecsDeviceDriverParas = new LinkedList<>();
        // sync-to-del-enable is the only driver parameter and is set to false.
        EcsDriverInfoProtos.EcsDeviceDriverPara syncToDel = EcsDriverInfoProtos.EcsDeviceDriverPara.newBuilder()
            .setKey("sync-to-del-enable").setValue("false").build();
        ecsDeviceDriverParas.add(syncToDel);
        EcsDriverInfoProtos.UiSupportAbility.Builder uisupportBuilder
            = EcsDriverInfoProtos.UiSupportAbility.newBuilder();
        // The UI is offered SNMP and NETCONF for connecting, and four operations: modify, replace,
        // delete and advanced set.
        uisupportBuilder.addConnectProtocols("SNMP");
        uisupportBuilder.addConnectProtocols("NETCONF");
        uisupportBuilder.addSupportOperations("MODIFY");
        uisupportBuilder.addSupportOperations("REPLACE");
        uisupportBuilder.addSupportOperations("DELETE");
        uisupportBuilder.addSupportOperations("ADVANCED_SET");

        // Deletes follow the container-with-presence strategy; the UI ability and the parameter
        // list built above are attached in one builder chain.
        EcsDriverInfoProtos.CommonDriverInfo commonDriverInfo
            = EcsDriverInfoProtos.CommonDriverInfo.newBuilder()
            .setDeleteStrategy(
                EcsDriverInfoProtos.CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
            .setUiSupportAbility(uisupportBuilder.build()).addAllPara(ecsDeviceDriverParas).build();
        LOGGER.info("End getCommonDriverInfo");
        return commonDriverInfo;
    }

    @Override
    public EcsDriverInfoProtos.NetconfDriverInfo getNetconfDriverInfo(final AocContext context) {
        LOGGER.info("Begin getNetconfDriverInfo");

        // The three NETCONF options are fixed strings passed as they stand.
        EcsDriverInfoProtos.NetconfDriverInfo netconfDriverInfo = EcsDriverInfoProtos.NetconfDriverInfo.newBuilder()
            .setClassification("cisco").setPhase("two").setModelDiff("match").build();
        LOGGER.info("End getNetconfDriverInfo");
        return netconfDriverInfo;
    }

    @Override
    public EcsDbProcessProtos.EcsDbConfigOut dbPostProcess(final AocContext aocContext,
        final EcsDbProcessProtos.EcsDbConfig ecsDbConfig) {
        return null;
    }

}
