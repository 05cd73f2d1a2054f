/*
 * A device driver built on NetconfSND that hands the platform fixed descriptions of one router
 * model: its NETCONF connection setup, the l3vpn sync feature, five sysoid entries, common driver
 * parameters and NETCONF driver options. postSyncFromNe routes l3vpn sync results to Groovy
 * scripts through GrovvyExecute, picking the notify script when no region path is given and the
 * sync script when the path matches the VRF pattern. netconfPostprocess rewrites attributed
 * opening get tags in the data it receives. No instance state is kept, so the overridden methods
 * can be called in any order.
 */
package com.huawei.controller.nceip.snd.nokia.r15;

import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.api.NetconfSND;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Netconf Cli Driver
 *
 */
public class NetconfCliDriver extends NetconfSND {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetconfCliDriver.class);

    /**
     * Passed as the method name to the package engine, so each script invoked from postSyncFromNe
     * must define a method spelled exactly like this value.
     */
    private static final String EXECUTE = "excute";

    /**
     * The pattern stops at the first closing bracket, so only the opening get tag is matched; for
     * example `<get xmlns="a">` becomes `<get>`, dropping its attributes.
     */
    private static final String NETCONF_REPLACE_SOURCE = "<get[^>]*\">";

    /**
     * The replacement carries no attributes, so every matched opening tag collapses to the same
     * bare get tag.
     */
    private static final String NETCONF_REPLACE_TARGET = "<get>";

    /**
     * Method: getConnectInfo <br>
     * Description: ConnectInfos getConnectInfo(AocContext context) <br>
     *
     * @param context AocContext
     * @return ConnectInfos
     */
    @Override
    public ConnectInfoProtos.ConnectInfos getConnectInfo(AocContext context) {
        // The hello message uses the extend type and lists only the NETCONF base 1.0 capability.
        ConnectInfoProtos.HelloEntity.Builder helloEntityNewBuilder = ConnectInfoProtos.HelloEntity.newBuilder();
        helloEntityNewBuilder.setHelloType(ConnectInfoProtos.HelloEntity.HelloType.extendType);
        helloEntityNewBuilder.addExtendEntity("urn:ietf:params:netconf:base:1.0");

        ChannelInfoProtos.ChannelInfo.Builder primaryChannelInfo = ChannelInfoProtos.ChannelInfo.newBuilder();
        // Writes go over a protected-mode channel while reads use a single channel; both settings
        // belong to the one connection built here.
        primaryChannelInfo.setWriteChannel(ChannelInfoProtos.ChannelType.PROTECTED_MODE);
        primaryChannelInfo.setReadChannel(ChannelInfoProtos.ChannelType.SINGLE_CHANNEL);

        ConnectInfoProtos.ProtocolEntity.Builder primaryProtocolEntity = ConnectInfoProtos.ProtocolEntity.newBuilder();
        primaryProtocolEntity.setProtocolType(ConnectInfoProtos.ProtocolEntity.ProtocolType.netconf);
        primaryProtocolEntity.setHelloEntity(helloEntityNewBuilder.build());

        ConnectInfoProtos.ConnectInfo.Builder primaryConnection = ConnectInfoProtos.ConnectInfo.newBuilder();
        primaryConnection.setConnectPolicy(ConnectInfoProtos.ConnectPolicy.COMPATIBLE_CONNECT);
        primaryConnection.setProtocolEntity(primaryProtocolEntity);
        primaryConnection.setConnectionPriority(ConnectInfoProtos.ConnectionPriority.PRIMARY_CONNECTION);
        primaryConnection.setChannelInfo(primaryChannelInfo);

        ConnectInfoProtos.ConnectInfos.Builder connectInfos = ConnectInfoProtos.ConnectInfos.newBuilder();
        // Only this primary connection is added, so the platform is offered no secondary
        // connection to fall back to.
        connectInfos.addConnectInfo(primaryConnection);
        return connectInfos.build();
    }

    /**
     * Method: getFeatures <br>
     * Description: FeatureCfgsMsg getFeatures(AocContext context) <br>
     *
     * @param context AocContext
     * @return FeatureCfgsMsg
     */
    @Override
    public FeatureCfgs.FeatureCfgsMsg getFeatures(AocContext context) {
        LOGGER.info("nokia r15 begin to getFeatures");
        FeatureCfgs.FeatureCfgsMsg.Builder featureListBuild = FeatureCfgs.FeatureCfgsMsg.newBuilder();
        // Replace is set and only the l3vpn feature is added, so the basic, mpls and qos names in
        // Constants are not registered by this method.
        featureListBuild.setReplace(true);
        featureListBuild.addFeatures(SyncFeatrue.buildL3vpnFeature());
        return featureListBuild.build();
    }

    /**
     * Compiles the pattern on every call and uses find, so a match anywhere in the input counts; a
     * region path carrying extra text after vrf-instances still matches, and an unescaped dot in
     * the pattern matches any character.
     */
    private boolean match(String input, String reg) {
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

    /**
     * Method: postSyncFromNe <br>
     * Description: void postSyncFromNe(AocContext context, DiffDataIn.DiffDataInMsg in) <br>
     *
     * @param context AocContext
     * @param in      DiffDataIn.DiffDataInMsg
     */
    @Override
    public void postSyncFromNe(AocContext context, DiffDataIn.DiffDataInMsg in) {
        LOGGER.info("Begin postSyncFromNe {},{}", context.getTransactionId(), in);
        LOGGER.info("Begin postSync txid{}", in.getTransId());
        GrovvyExecute excoute = GrovvyExecute.getInstance();
        // Sync results for any feature other than l3vpn fall through without any script being run.
        if (Constants.SYNC_FEATURE_L3VPN.equals(in.getFeature())) {
            // A missing or empty region path sends the whole message to the notify script;
            // GrovvyExecute may throw IllegalStateException, which leaves this method uncaught.
            if (in.getRegPath() == null || "".equals(in.getRegPath())) {
                excoute.invoke(context, Constants.SYNC_NOFITY_L3VPN, EXECUTE, in);
            } else {
                if (match(in.getRegPath(), Constants.VRF_PATH_REG)) {
                    LOGGER.info("Begin postSyncFromNe vrf");
                    excoute.invoke(context, Constants.SYNC_SYNC_L3VPN, EXECUTE, in);
                } else {
                    // A path that does not match the VRF pattern is only logged; no script runs
                    // for it.
                    LOGGER.info("postSyncFromNe vrf failed");
                }
            }
        }
    }

    /**
     * Method: getSysoidInfo <br>
     * Description: SysoidInfoProtos.SysoidInfo getSysoidInfo(AocContext context) <br>
     *
     * @param context AocContext
     * @return SysoidInfo
     */
    @Override
    public SysoidInfoProtos.SysoidInfo getSysoidInfo(AocContext context) {
        // Five sysoid entries are built the same way, and genFeature gives each the same type,
        // model, vendor and feature list, so all five identify the same model.
        SysoidInfoProtos.SysoidInfo.Builder sysoidInfoBuilder = SysoidInfoProtos.SysoidInfo.newBuilder();
        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder1 = getSysoidBuilder("1.3.6.1.4.1.6527.1.3.3");
        genFeature(sysoidBuilder1);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder1.build());
        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder2 = getSysoidBuilder("1.3.6.1.4.1.6527.1.3.4");
        genFeature(sysoidBuilder2);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder2.build());
        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder3 = getSysoidBuilder("1.3.6.1.4.1.6527.1.3.8");
        genFeature(sysoidBuilder3);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder3.build());
        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder4 = getSysoidBuilder("1.3.6.1.4.1.6527.1.3.9");
        genFeature(sysoidBuilder4);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder4.build());
        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder6 = getSysoidBuilder("1.3.6.1.4.1.6527.1.3.17");
        genFeature(sysoidBuilder6);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder6.build());
        return sysoidInfoBuilder.build();
    }

    /**
     * Returns the builder unbuilt so the caller can add the device and feature data before calling
     * build.
     */
    private SysoidInfoProtos.SysoidEntity.Builder getSysoidBuilder(String sysoid) {
        SysoidInfoProtos.SysoidEntity.Builder sysoidEntityBuilder = SysoidInfoProtos.SysoidEntity.newBuilder();
        sysoidEntityBuilder.setSysoid(sysoid);
        return sysoidEntityBuilder;
    }

    /**
     * Fills fixed device attributes and six named features; the first four carry data type 1 and
     * the Protocol and Extendlogic entries carry data type 0.
     */
    private void genFeature(SysoidInfoProtos.SysoidEntity.Builder sysoidEntityBuilder) {
        sysoidEntityBuilder.setDeviceType("ROUTER");
        sysoidEntityBuilder.setDeviceModel("SR7750");
        sysoidEntityBuilder.setDeviceVendor("NOKIA");
        SysoidInfoProtos.FeatureEntity.Builder featureBuilder1 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder1.setName("DevTypeName");
        featureBuilder1.setValue("SR7750");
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
        // The script path has no version segment, unlike the package name of this driver.
        featureBuilder6.setValue("com/huawei/controller/nceip/snd/nokia/ExtendLogicImpl.groovy");
        featureBuilder6.setDataType("0");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder6.build());
    }

    /**
     * Method: getCommonDriverInfo <br>
     * Description: EcsDriverInfoProtos.CommonDriverInfo getCommonDriverInfo(AocContext context) <br>
     *
     * @param context AocContext
     * @return CommonDriverInfo
     */
    @Override
    public EcsDriverInfoProtos.CommonDriverInfo getCommonDriverInfo(AocContext context) {
        LOGGER.info("Begin getCommonDriverInfo");
        List<EcsDriverInfoProtos.EcsDeviceDriverPara> ecsDeviceDriverParas = new LinkedList<>();
        // The only driver parameter set here turns sync-to-del-enable off.
        EcsDriverInfoProtos.EcsDeviceDriverPara syncToDel = EcsDriverInfoProtos.EcsDeviceDriverPara.newBuilder()
                .setKey("sync-to-del-enable")
                .setValue("false").build();
        ecsDeviceDriverParas.add(syncToDel);
        // 增加UI支持协议能力
        EcsDriverInfoProtos.UiSupportAbility.Builder uisupportBuilder =
                EcsDriverInfoProtos.UiSupportAbility.newBuilder();
        // The UI is offered two connection protocols and four operations.
        uisupportBuilder.addConnectProtocols("SNMP");
        uisupportBuilder.addConnectProtocols("NETCONF");
        uisupportBuilder.addSupportOperations("MODIFY");
        uisupportBuilder.addSupportOperations("REPLACE");
        uisupportBuilder.addSupportOperations("DELETE");
        uisupportBuilder.addSupportOperations("ADVANCED_SET");
        EcsDriverInfoProtos.CommonDriverInfo commonDriverInfo = EcsDriverInfoProtos.CommonDriverInfo.newBuilder()
                .setDeleteStrategy(EcsDriverInfoProtos.CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
                .setUiSupportAbility(uisupportBuilder.build())
                .addAllPara(ecsDeviceDriverParas)
                .addPathNeedPostProcess("(urn:alcatel-lucent.com:sros:ns:yang:cli-content-layer-r13?revision=2015-01-23)get")
                .build();
        LOGGER.info("End getCommonDriverInfo");
        return commonDriverInfo;
    }

    /**
     * Method: getNetconfDriverInfo <br>
     * Description: EcsDriverInfoProtos.NetconfDriverInfo getNetconfDriverInfo(AocContext context) <br>
     *
     * @param context AocContext
     * @return NetconfDriverInfo
     */
    @Override
    public EcsDriverInfoProtos.NetconfDriverInfo getNetconfDriverInfo(AocContext context) {
        LOGGER.info("Begin getNetconfDriverInfo");
        // 设置Netconf驱动信息
        EcsDriverInfoProtos.NetconfDriverInfo netconfDriverInfo =
                EcsDriverInfoProtos.NetconfDriverInfo.newBuilder()
                .setClassification("huawei-v5")
                .setErrorOption("stop-on-error")
                .setModelDiff("match")
                .build();
        LOGGER.info("xwx :{}", netconfDriverInfo.getErrorOption());
        LOGGER.info("End getNetconfDriverInfo");
        return netconfDriverInfo;
    }

    /**
     * Method: netconfPreprocess <br>
     * Description: NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPreprocess(AocContext context,
     * NetconfAtomicConfigProtos.NetconfAtomicConfig input) <br>
     *
     * @param context AocContext
     * @param input   NetconfAtomicConfig
     * @return NetconfAtomicConfig
     */
    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPreprocess(AocContext context, NetconfAtomicConfigProtos.NetconfAtomicConfig input) {
        LOGGER.info("Begin netconfTransformer set info");
        // The input is not read; every call returns a config carrying the same fixed data string.
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder = NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPreprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    /**
     * Method: netconfPostprocess <br>
     * Description: NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPostprocess(AocContext context,
     * NetconfAtomicConfigProtos.NetconfAtomicConfig input) <br>
     *
     * @param context AocContext
     * @param input   NetconfAtomicConfig
     * @return NetconfAtomicConfig
     */
    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPostprocess(AocContext context, NetconfAtomicConfigProtos.NetconfAtomicConfig input) {
        LOGGER.info("Begin netconfTransformer set info:{}", input);
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder = NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        String netconfString = input.getData();
        LOGGER.info("netconf before is {}", netconfString);
        // Example: data starting with a get tag with an xmlns attribute in double quotes becomes a
        // bare get tag; the closing tag and a get tag without a quoted attribute stay as they are.
        String finalNetconf = null;
        if (netconfString != null) {
            finalNetconf = netconfString.replaceAll(NETCONF_REPLACE_SOURCE, NETCONF_REPLACE_TARGET);
        }
        LOGGER.info("netconf after is {}", finalNetconf);
        // When the input data is null, the fixed placeholder string is returned instead of null.
        if (finalNetconf != null) {
            builder.setData(finalNetconf);
        } else {
            builder.setData("netconfPostprocessData");
        }
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    /**
     * Method: dbPostProcess <br>
     * Description: EcsDbProcessProtos.EcsDbConfigOut dbPostProcess(AocContext aocContext, EcsDbProcessProtos.EcsDbConfig ecsDbConfig) <br>
     *
     * @param aocContext aocContext
     * @param ecsDbConfig ecsDbConfig
     * @return EcsDbConfigOut
     */
    @Override
    public EcsDbProcessProtos.EcsDbConfigOut dbPostProcess(AocContext aocContext, EcsDbProcessProtos.EcsDbConfig ecsDbConfig) {
        return null;
    }
}
