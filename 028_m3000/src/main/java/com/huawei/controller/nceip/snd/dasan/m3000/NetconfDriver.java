/*
 * Describes to the platform how to reach and handle DASAN M3000 devices over NETCONF: each
 * override builds and returns a protobuf message from fixed values, and only postSyncFromNe reads
 * its context, for logging. The connection, sysoid match, common and NETCONF driver info are
 * static descriptions, and the feature list delegates to SyncFeatrue for the single l3vpn feature.
 * The two NETCONF transform hooks replace whatever config they receive with a fixed data string.
 * The class holds no state beyond its logger.
 */
package com.huawei.controller.nceip.snd.dasan.m3000;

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

public class NetconfDriver extends NetconfSND {

    private static final Logger LOGGER = LoggerFactory.getLogger(NetconfDriver.class);

    @Override
    public ConnectInfoProtos.ConnectInfos getConnectInfo(AocContext context) {
        // The hello uses the extended type and lists both base capability URNs as extension
        // entries.
        ConnectInfoProtos.HelloEntity.Builder helloEntityNewBuilder = ConnectInfoProtos.HelloEntity.newBuilder();
        helloEntityNewBuilder
                .setHelloType(ConnectInfoProtos.HelloEntity.HelloType.extendType)
                .addExtendEntity("urn:ietf:params:xml:ns:netconf:base:1.0")
                .addExtendEntity("urn:ietf:params:netconf:base:1.0");

        // Writes go through a PROTECTED_MODE channel and reads through a SINGLE_CHANNEL one; both
        // belong to the one primary connection built below.
        ChannelInfoProtos.ChannelInfo.Builder primaryChannelInfo = ChannelInfoProtos.ChannelInfo.newBuilder();
        primaryChannelInfo.setWriteChannel(ChannelInfoProtos.ChannelType.PROTECTED_MODE);
        primaryChannelInfo.setReadChannel(ChannelInfoProtos.ChannelType.SINGLE_CHANNEL);

        ConnectInfoProtos.ProtocolEntity.Builder primaryProtocolEntity = ConnectInfoProtos.ProtocolEntity.newBuilder();
        primaryProtocolEntity.setProtocolType(ConnectInfoProtos.ProtocolEntity.ProtocolType.netconf);
        primaryProtocolEntity.setHelloEntity(helloEntityNewBuilder.build());

        // Exactly one connection is returned, marked PRIMARY_CONNECTION with the
        // COMPATIBLE_CONNECT policy; there is no secondary entry.
        ConnectInfoProtos.ConnectInfo.Builder primaryConnection = ConnectInfoProtos.ConnectInfo.newBuilder();
        primaryConnection.setConnectPolicy(ConnectInfoProtos.ConnectPolicy.COMPATIBLE_CONNECT);
        primaryConnection.setProtocolEntity(primaryProtocolEntity);
        primaryConnection.setConnectionPriority(ConnectInfoProtos.ConnectionPriority.PRIMARY_CONNECTION);
        primaryConnection.setChannelInfo(primaryChannelInfo);
        ConnectInfoProtos.ConnectInfos.Builder connectInfos = ConnectInfoProtos.ConnectInfos.newBuilder();

        // The builder overload of addConnectInfo builds the nested message, so the unbuilt
        // primaryConnection and the builders nested in it are accepted here.
        return connectInfos.addConnectInfo(primaryConnection).build();
    }

    @Override
    public FeatureCfgs.FeatureCfgsMsg getFeatures(AocContext context) {
        LOGGER.info("[dasan m3000] begin to getFeatures");
        FeatureCfgs.FeatureCfgsMsg.Builder featureListBuild = FeatureCfgs.FeatureCfgsMsg.newBuilder();
        // setReplace(true) flags the message as a replacement list; the list holds just the one
        // l3vpn feature from SyncFeatrue.
        featureListBuild.setReplace(true);
        // "l3vpn" Feature case
        featureListBuild.addFeatures(SyncFeatrue.buildL3vpnFeature());

        return featureListBuild.build();
    }

    @Override
    public void postSyncFromNe(AocContext context, DiffDataIn.DiffDataInMsg inMsg) {
        // Only logs the transaction id and the incoming diff; nothing is returned or changed,
        // though SyncFeatrue turns postSyncFromNe on for the l3vpn feature and for each of its
        // paths.
        LOGGER.info("Begin postSyncFromNe {},{}", context.getTransactionId(), inMsg);
    }

    @Override
    public SysoidInfoProtos.SysoidInfo getSysoidInfo(AocContext context) {
        // One sysoid entry ties the sysoid string to device type ROUTER, model M3000 and vendor
        // DASAN; the feature entities below add name/value pairs to that same entry.
        SysoidInfoProtos.SysoidEntity.Builder sysoidEntityBuilder = SysoidInfoProtos.SysoidEntity.newBuilder();
        sysoidEntityBuilder
                .setSysoid("1.3.6.1.4.1.6296.1.12.1")
                .setDeviceType("ROUTER")
                .setDeviceModel("M3000")
                .setDeviceVendor("DASAN");

        // Entries are added in source order, not by builder number: DevTypeName, DevVersionName,
        // DevTypeTreeName, DevSeriesName, Protocol, Extendlogic. The four name entries use data
        // type "1", while Protocol and Extendlogic use "0".
        SysoidInfoProtos.FeatureEntity.Builder featureBuilder1 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder1.setName("DevTypeName").setValue("M3000").setDataType("1");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder1.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder2 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder2.setName("DevVersionName").setValue("DASAN:M3000").setDataType("1");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder2.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder4 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder4.setName("DevTypeTreeName").setValue("3rd-Party").setDataType("1");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder4.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder3 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder3.setName("DevSeriesName").setValue("__").setDataType("1");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder3.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder5 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder5.setName("Protocol").setValue("1").setDataType("0");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder5.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder6 = SysoidInfoProtos.FeatureEntity.newBuilder();
        // The value is the path of a .groovy script under this package's directory, not a Java
        // class name.
        featureBuilder6.setName("Extendlogic").setValue(
                "com/huawei/controller/nceip/snd/dasan/m3000/ExtendLogicImpl.groovy").setDataType("0");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder6.build());

        SysoidInfoProtos.SysoidInfo.Builder sysoidInfoBuilder = SysoidInfoProtos.SysoidInfo.newBuilder();
        sysoidInfoBuilder.addSysoidEntity(sysoidEntityBuilder.build());

        return sysoidInfoBuilder.build();
    }

    @Override
    public EcsDriverInfoProtos.CommonDriverInfo getCommonDriverInfo(AocContext context) {
        LOGGER.info("Begin getCommonDriverInfo");
        List<EcsDriverInfoProtos.EcsDeviceDriverPara> ecsDeviceDriverParas = new LinkedList<>();
        // A single driver parameter, sync-to-del-enable, set to the string "false"; parameter
        // values travel as text.
        EcsDriverInfoProtos.EcsDeviceDriverPara syncToDel = EcsDriverInfoProtos.EcsDeviceDriverPara.newBuilder()
                .setKey("sync-to-del-enable")
                .setValue("false")
                .build();
        ecsDeviceDriverParas.add(syncToDel);
        // Declares SNMP and NETCONF as connection protocols and four operations: MODIFY, REPLACE,
        // DELETE and ADVANCED_SET.
        EcsDriverInfoProtos.UiSupportAbility.Builder uisupportBuilder = EcsDriverInfoProtos.UiSupportAbility.newBuilder();
        uisupportBuilder
                .addConnectProtocols("SNMP")
                .addConnectProtocols("NETCONF")
                .addSupportOperations("MODIFY")
                .addSupportOperations("REPLACE")
                .addSupportOperations("DELETE")
                .addSupportOperations("ADVANCED_SET");

        EcsDriverInfoProtos.CommonDriverInfo commonDriverInfo = EcsDriverInfoProtos.CommonDriverInfo.newBuilder()
                .setDeleteStrategy(EcsDriverInfoProtos.CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
                .setUiSupportAbility(uisupportBuilder.build())
                .addAllPara(ecsDeviceDriverParas)
                .build();
        LOGGER.info("End getCommonDriverInfo");
        return commonDriverInfo;
    }

    @Override
    public EcsDriverInfoProtos.NetconfDriverInfo getNetconfDriverInfo(AocContext context) {
        LOGGER.info("Begin getNetconfDriverInfo");
        // Classification, phase and modelDiff are fixed strings; one RPC prefix maps the
        // get-instance-information qname, with its namespace and revision, to the prefix v182.
        EcsDriverInfoProtos.NetconfDriverInfo netconfDriverInfo = EcsDriverInfoProtos.NetconfDriverInfo.newBuilder()
                .setClassification("huawei-v5")
                .setPhase("two")
                .setModelDiff("match")
                .addRpcPrefix(EcsDriverInfoProtos.RpcPrefix.newBuilder()
                        .setRpcQname("(http://xml.juniper.net/junos/17.1R1/junos-routing?revision=2017-01-04)get-instance-information")
                        .setPrefix("v182").build())
                .build();
        LOGGER.info("End getNetconfDriverInfo");
        return netconfDriverInfo;
    }

    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPreprocess(AocContext context, NetconfAtomicConfigProtos.NetconfAtomicConfig input) {
        LOGGER.info("Begin netconfTransformer set info");
        // The input is never read: the result is a new config whose data is the literal
        // netconfPreprocessData, so any incoming data is replaced.
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder = NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPreprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPostprocess(AocContext context, NetconfAtomicConfigProtos.NetconfAtomicConfig input) {
        LOGGER.info("Begin netconfTransformer set info");
        // Same pattern as netconfPreprocess, with netconfPostprocessData as the fixed data; both
        // hooks log the same Begin/End text, so the log does not show which hook ran.
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder = NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPostprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }
}
