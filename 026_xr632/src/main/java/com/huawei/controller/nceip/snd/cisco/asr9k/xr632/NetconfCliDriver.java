/*
 * Implements a device driver plug-in that answers the host framework's callbacks for a router
 * family reached over NETCONF, with a CLI link as fallback. Most callbacks return fixed
 * descriptors built with protobuf builders: connections, sync features, device identifiers and
 * driver options. postSyncFromNe routes sync notifications to Groovy scripts, chosen by feature
 * name and by a pattern found in the registration path. getSyncId sends a hand-built RPC through
 * the NETCONF adapter service and parses the commit id from the reply. netconfPostprocess
 * completes partial interface and BGP payloads: it builds a YANG path from the payload, reads the
 * stored node through queryRDB, cuts the missing leaf values out of that node's text and splices
 * them back into the XML. The class keeps no instance state, and its only shared fields are
 * constants.
 */
package com.huawei.controller.nceip.snd.cisco.asr9k.xr632;

import com.huawei.aoc.core.model.YangData;
import com.huawei.aoc.core.model.YangDataQueryResult;
import com.huawei.aoc.core.model.YangPath;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.servicecommunication.api.InnerServiceFactory;
import com.huawei.cloudsop.servicecommunication.model.exception.FrameworkException;
import com.huawei.enterprise.naas.unified.persistence.datasource.RdbmsDataSourceManager;
import com.huawei.enterprise.naas.unified.persistence.utils.DataType;
import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.api.NetconfCliSND;
import com.huawei.ncecommon.aocdriver.cli.CliDriverProtos;
import com.huawei.ncecommon.aocdriver.config.EcsDbProcessProtos;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos;
import com.huawei.ncecommon.aocdriver.config.NetconfAtomicConfigProtos;
import com.huawei.ncecommon.aocdriver.config.SyncIdInfoProtos;
import com.huawei.ncecommon.aocdriver.device.ChannelInfoProtos;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos;
import com.huawei.ncecommon.aocdriver.sync.DiffDataIn;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs;
import com.huawei.ncecommon.datastore.ext.api.IReadOnlyYangDao;
import com.huawei.ncecommon.datastore.ext.api.RdbDataBroker;
import com.huawei.ncecommon.datastore.ext.exception.BaseDatastoreException;
import com.huawei.ncecommon.datastore.ext.model.ComplexQueryExtendParam;
import com.huawei.ncecommon.datastore.ext.model.YangDaoBuildParam;
import com.huawei.ncecommon.netconf.client.api.NetconfAdapterMgr;
import com.huawei.ncecommon.netconf.client.model.AssembledRpc;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import com.huawei.ncecommon.yang.util.ServiceNotAvailableException;
import com.huawei.ncecommon.yang.util.YangInstanceIdentifieStringUtil;
import com.huawei.ncecommon.yang.util.YangMountUtil;
import com.huawei.ncecommon.yang.util.YangSchemaContextUtil;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * netconf+cli设备驱动
 */
public class NetconfCliDriver extends NetconfCliSND {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetconfCliDriver.class);

    /**
     * Passed with each script path to GrovvyExcoute.invoke in postSyncFromNe. Every script call in
     * this class uses this one value, so changing it changes all of them at once.
     */
    private static final String EXECUTE = "excute";

    /**
     * Time-out value set on each AssembledRpc built by buildAssembleRpc. It therefore applies to
     * the sync-id query sent by getSyncId.
     */
    private static final int TIME_OUT = 30000;

    /**
     * Opening tags that netconfPostprocess and the replace-string builders search for in NETCONF
     * payloads. Each is matched as plain text, and the matching closing tag is written out
     * separately wherever a value is cut.
     */
    private static final String ADDRESS_NODE = "<address>";
    private static final String NETMASK_NODE = "<netmask>";
    private static final String VLAN_TYPE_NODE = "<vlan-type>";
    private static final String FIRST_TAG_NODE = "<first-tag>";
    private static final String SECOND_TAG_NODE = "<second-tag>";
    private static final String ROUTE_TAG_NODE = "<route-tag>";
    /**
     * Marker used to pick, among the comma-separated pieces of a stored node's text, the first
     * piece that carries a leaf value. The text after that piece's '=' is taken as the value.
     */
    private static final String VALUE = "value";

    /**
     * 返回连接信息：netconf主连接和cli备连接
     */
    @Override
    public ConnectInfoProtos.ConnectInfos getConnectInfo(AocContext context) {
        // Hello 信息
        ConnectInfoProtos.HelloEntity.Builder helloEntityNewBuilder = ConnectInfoProtos.HelloEntity.newBuilder();
        // Builds two connections. The primary one uses NETCONF and advertises the extended hello
        // capabilities below. The auxiliary one uses CLI and has no hello entity. The hello entity
        // is built once and attached only to the primary protocol entity.
        helloEntityNewBuilder.setHelloType(ConnectInfoProtos.HelloEntity.HelloType.extendType);
        helloEntityNewBuilder.addExtendEntity("urn:ietf:params:netconf:capability:notification:1.0"); // alarm capability.
        helloEntityNewBuilder.addExtendEntity("http://www.huawei.com/netconf/capability/sync/1.2"); // sync capability.
        helloEntityNewBuilder.addExtendEntity("http://www.huawei.com/netconf/capability/action/1.0");
        helloEntityNewBuilder.addExtendEntity("http://www.huawei.com/netconf/capability/exchange/1.0");
        helloEntityNewBuilder.addExtendEntity("http://www.huawei.com/netconf/capability/get-next/1.0");
        helloEntityNewBuilder.addExtendEntity("urn:ietf:params:netconf:capability:rollback-on-error:1.0");
        helloEntityNewBuilder.addExtendEntity("urn:ietf:params:netconf:base:1.0");
        helloEntityNewBuilder.addExtendEntity("urn:ietf:params:netconf:base:1.1");

        // 主连接 netconf.
        ChannelInfoProtos.ChannelInfo.Builder primaryChannelInfo = ChannelInfoProtos.ChannelInfo.newBuilder();
        // The primary link writes in PROTECTED_MODE and reads on a single channel. The auxiliary
        // link further down sets only a write channel, so no read channel is declared for CLI.
        primaryChannelInfo.setWriteChannel(ChannelInfoProtos.ChannelType.PROTECTED_MODE);
        primaryChannelInfo.setReadChannel(ChannelInfoProtos.ChannelType.SINGLE_CHANNEL);
        // 协议
        ConnectInfoProtos.ProtocolEntity.Builder primaryProtocolEntity = ConnectInfoProtos.ProtocolEntity.newBuilder();
        primaryProtocolEntity.setProtocolType(ConnectInfoProtos.ProtocolEntity.ProtocolType.netconf);
        primaryProtocolEntity.setHelloEntity(helloEntityNewBuilder.build());
        // 主连接
        ConnectInfoProtos.ConnectInfo.Builder primaryConnection = ConnectInfoProtos.ConnectInfo.newBuilder();
        primaryConnection.setConnectPolicy(ConnectInfoProtos.ConnectPolicy.COMPATIBLE_CONNECT);
        primaryConnection.setProtocolEntity(primaryProtocolEntity);
        primaryConnection.setConnectionPriority(ConnectInfoProtos.ConnectionPriority.PRIMARY_CONNECTION);
        primaryConnection.setChannelInfo(primaryChannelInfo);

        // 组包
        ConnectInfoProtos.ConnectInfos.Builder connectInfos = ConnectInfoProtos.ConnectInfos.newBuilder();
        // The primary connection is added before the auxiliary one, so it comes first in the
        // returned message. Each connection also carries its own explicit priority.
        connectInfos.addConnectInfo(primaryConnection);

        // 备连接
        ChannelInfoProtos.ChannelInfo.Builder auxiliaryChannelInfo = ChannelInfoProtos.ChannelInfo.newBuilder();
        auxiliaryChannelInfo.setWriteChannel(ChannelInfoProtos.ChannelType.SINGLE_CHANNEL);
        ConnectInfoProtos.ConnectInfo.Builder auxiliaryConnection = ConnectInfoProtos.ConnectInfo.newBuilder();
        auxiliaryConnection.setConnectPolicy(ConnectInfoProtos.ConnectPolicy.COMPATIBLE_CONNECT);
        auxiliaryConnection.setChannelInfo(auxiliaryChannelInfo);
        // 协议
        ConnectInfoProtos.ProtocolEntity.Builder auxiliaryProtocolEntity = ConnectInfoProtos.ProtocolEntity.newBuilder();
        auxiliaryProtocolEntity.setProtocolType(ConnectInfoProtos.ProtocolEntity.ProtocolType.cli);
        auxiliaryConnection.setProtocolEntity(auxiliaryProtocolEntity);
        auxiliaryConnection.setConnectionPriority(ConnectInfoProtos.ConnectionPriority.AUXILIARY_CONNECTION);
        connectInfos.addConnectInfo(auxiliaryConnection);
        return connectInfos.build();
    }

    /**
     * 通过读取属性文件，获取key的属性值
     *
     * @param aocContext the aoc context
     * @return the CliDriverProtos cli driver info
     */
    public CliDriverProtos.CliDriverInfo getCliDriverInfo(AocContext aocContext) {
        // Each entry of the properties file becomes one key/value CliDriverEntity, in the map's
        // iteration order. An empty map gives an info message with no entities. No defaults are
        // added here, and the context is not read.
        LOGGER.info("getCliDriverInfo begin");
        String path = "asr9k632-cli-driver.properties";
        Map<String, String> propertiesMap = FileUtils.getProperties(path);
        CliDriverProtos.CliDriverInfo.Builder cliDriverInfoBuilder = CliDriverProtos.CliDriverInfo.newBuilder();
        for (Map.Entry<String, String> entry : propertiesMap.entrySet()) {
            cliDriverInfoBuilder
                    .addCliDriverEntity(CliDriverProtos.CliDriverEntity.newBuilder().setKey(entry.getKey()).setValue(
                            entry.getValue()));
        }
        LOGGER.info("getCliDriverInfo end");
        return cliDriverInfoBuilder.build();
    }

    /**
     * Sets the replace flag and adds four feature definitions from SyncFeatrue in a fixed order:
     * L3VPN, basic, tunnel, then QoS. The context is not read.
     */
    @Override
    public FeatureCfgs.FeatureCfgsMsg getFeatures(AocContext context) {
        LOGGER.info("[cisco 6.3.2] begin to getFeatures");

        FeatureCfgs.FeatureCfgsMsg.Builder featureListBuild = FeatureCfgs.FeatureCfgsMsg.newBuilder();
        featureListBuild.setReplace(true);

        featureListBuild.addFeatures(SyncFeatrue.buildL3vpnFeature());

        featureListBuild.addFeatures(SyncFeatrue.buildBasicFeature());

        featureListBuild.addFeatures(SyncFeatrue.buildTunnulFeature());

        featureListBuild.addFeatures(SyncFeatrue.buildQosFeature());

        return featureListBuild.build();
    }

    /**
     * Compiles reg on every call and uses find. So true means the pattern occurs anywhere in the
     * input, not that the whole input matches. For example, a path with further segments after the
     * matched container still matches.
     */
    private boolean match(String in,String reg){
        Pattern r = Pattern.compile(reg);
        Matcher m = r.matcher(in);
        return m.find();

    }

    /**
     * Dispatches by feature name. An empty or missing registration path runs the feature's notify
     * script or scripts. A non-empty path is tested against container patterns, and only the sync
     * action whose pattern is found runs. Unknown features do nothing beyond logging. The patterns
     * escape the parentheses and the question mark so that the namespace-and-revision prefix is
     * matched literally.
     */
    @Override
    public void postSyncFromNe(AocContext context, DiffDataIn.DiffDataInMsg in) {
        LOGGER.info("Begin postSyncFromNe {},{}", context.getTransactionId(),in);
        LOGGER.info("Begin postSync txid{}", in.getTransId());
        // 处理逻辑写在对应特性的groovy文件里
        GrovvyExcoute excoute = GrovvyExcoute.getInstance();
        switch (in.getFeature()) {
            case "l3vpn":
                // For l3vpn with no registration path, both the L3VPN and the tunnel notify
                // scripts run, L3VPN first.
                if(in.getRegPath() == null || "".equals(in.getRegPath())){
                    excoute.invoke(context,
                            "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/l3vpn/sync/L3vpnNotifyAction.groovy",
                            EXECUTE,in);

                    excoute.invoke(context,
                            "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/tunnel/sync/TunnelNotifyAction.groovy",
                            EXECUTE,in);
                }else{
                    if(match(in.getRegPath(),"\\(http://cisco.com/ns/yang/Cisco-IOS-XR-infra-rsi-cfg\\?revision=2017-05-01\\)vrfs")){
                        LOGGER.info("Begin postSyncFromNe vrf");
                        excoute.invoke(context,
                                "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/l3vpn/sync/L3vpnSyncAction.groovy",
                                EXECUTE,in);
                    }
                }
                // This check sits after the if/else, so it runs whichever branch was taken. A
                // registration path that contains both the vrfs pattern and the
                // interface-configurations pattern runs both sync scripts, L3VPN first.
                if(match(in.getRegPath(),"\\(http://cisco.com/ns/yang/Cisco-IOS-XR-ifmgr-cfg\\?revision=2015-07-31\\)interface-configurations")){
                    LOGGER.info("Begin postSyncFromNe tunnel");
                    excoute.invoke(context,
                            "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/tunnel/sync/actions/SyncTunnelAction.groovy",
                            EXECUTE,in);
                }
                break;
            case "mpls":
                // Here the path tests are an if/else-if, so at most one of the tunnel or
                // explicit-path sync scripts runs. interface-configurations is checked first.
                if(in.getRegPath() == null ||"".equals(in.getRegPath())) {
                    excoute.invoke(context,
                            "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/tunnel/sync/TunnelNotifyAction.groovy",
                            EXECUTE,in);
                }else{

                    if(match(in.getRegPath(),"\\(http://cisco.com/ns/yang/Cisco-IOS-XR-ifmgr-cfg\\?revision=2015-07-31\\)interface-configurations")){
                        LOGGER.info("Begin postSyncFromNe tunnel");
                        excoute.invoke(context,
                            "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/tunnel/sync/actions/SyncTunnelAction.groovy",
                                EXECUTE,in);

                    }else if(match(in.getRegPath(),"\\(http://cisco.com/ns/yang/Cisco-IOS-XR-ip-iep-cfg\\?revision=2015-11-10\\)ip-explicit-paths")){
                        LOGGER.info("Begin postSyncFromNe path");
                        excoute.invoke(context,
                              "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/tunnel/sync/actions/SyncExpathAction.groovy",
                            EXECUTE,in);
                    }
                }
                break;
            case "qos":
                // QoS has one notify script and one sync script. The sync script runs only when
                // the path contains the policy-manager container.
                if(in.getRegPath() == null || "".equals(in.getRegPath())){
                    excoute.invoke(context,
                            "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/qos/sync/QosNotifyAction.groovy",
                            EXECUTE,in);
                }else{
                    if(match(in.getRegPath(),"\\(http://cisco.com/ns/yang/Cisco-IOS-XR-infra-policymgr-cfg\\?revision=2017-12-09\\)policy-manager")){
                        LOGGER.info("Begin postSyncFromNe qos");
                        excoute.invoke(context,
                                "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/qos/sync/actions/SyncQosAction.groovy",
                                EXECUTE,in);
                    }
                }
                break;
            default:
                break;
        }
        LOGGER.info("postSyncFromNe end {}", in.getFeature());
    }

    /**
     * 获取设备SysOid
     *
     * @param context the context
     * @return the sysoid info
     */
    @Override
    public SysoidInfoProtos.SysoidInfo getSysoidInfo(AocContext context) {
        // Registers three sysoid entries. genFeature fills each one with the same device type,
        // model, vendor and feature list, so the entries differ only in their sysoid string.
        SysoidInfoProtos.SysoidInfo.Builder sysoidInfoBuilder = SysoidInfoProtos.SysoidInfo.newBuilder();
        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder1018 = getSysoidBuilder("1.3.6.1.4.1.9.1.1018");
        genFeature(sysoidBuilder1018);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder1018.build());

        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder1639 = getSysoidBuilder("1.3.6.1.4.1.9.1.1639");
        genFeature(sysoidBuilder1639);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder1639.build());

        SysoidInfoProtos.SysoidEntity.Builder sysoidBuilder1640 = getSysoidBuilder("1.3.6.1.4.1.9.1.1640");
        genFeature(sysoidBuilder1640);
        sysoidInfoBuilder.addSysoidEntity(sysoidBuilder1640.build());

        return sysoidInfoBuilder.build();
    }

    /**
     * Returns an unbuilt builder holding only the sysoid, so genFeature can add the rest before
     * the caller builds it.
     */
    private SysoidInfoProtos.SysoidEntity.Builder getSysoidBuilder(String sysoid) {
        SysoidInfoProtos.SysoidEntity.Builder sysoidEntityBuilder = SysoidInfoProtos.SysoidEntity.newBuilder();
        sysoidEntityBuilder.setSysoid(sysoid);
        return sysoidEntityBuilder;
    }

    /**
     * Sets device type, model and vendor, then appends six feature entities. The first four carry
     * data type "1"; the last two, Protocol and Extendlogic, carry "0". Extendlogic takes a Groovy
     * script path as its value. Since add appends, calling this twice on one builder would list
     * every feature twice.
     */
    private void genFeature(SysoidInfoProtos.SysoidEntity.Builder sysoidEntityBuilder) {
        sysoidEntityBuilder.setDeviceType("ROUTER");
        sysoidEntityBuilder.setDeviceModel("ASR9K");
        sysoidEntityBuilder.setDeviceVendor("CISCO");

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder1 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder1.setName("DevTypeName");
        featureBuilder1.setValue("ASR9K");
        featureBuilder1.setDataType("1");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder1.build());

        SysoidInfoProtos.FeatureEntity.Builder featureBuilder2 = SysoidInfoProtos.FeatureEntity.newBuilder();
        featureBuilder2.setName("DevVersionName");
        featureBuilder2.setValue("CISCO:ASR9K");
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
        featureBuilder6.setValue("com/huawei/controller/nceip/snd/cisco/asr9k/ExtendLogicImpl.groovy");
        featureBuilder6.setDataType("0");
        sysoidEntityBuilder.addFeatureEntity(featureBuilder6.build());
    }

    /**
     * 获取通用驱动信息
     *
     * @param context the aoc context
     * @return the commonDriverInfo ecs device driver paras
     */
    @Override
    public EcsDriverInfoProtos.CommonDriverInfo getCommonDriverInfo(AocContext context) {
        // Builds a fixed descriptor. It holds one driver parameter that turns sync-to-del-enable
        // off, SNMP and NETCONF as connect protocols, and four supported operations. Sync checking
        // is off and the delete strategy is CONTAINER_WITH_PRESENCE. The context is not read.
        LOGGER.info("Begin getCommonDriverInfo");
        List<EcsDriverInfoProtos.EcsDeviceDriverPara> ecsDeviceDriverParas =
                new LinkedList<EcsDriverInfoProtos.EcsDeviceDriverPara>();
        EcsDriverInfoProtos.EcsDeviceDriverPara syncToDel = EcsDriverInfoProtos.EcsDeviceDriverPara.newBuilder()
                .setKey("sync-to-del-enable").setValue("false").build();
        ecsDeviceDriverParas.add(syncToDel);

        EcsDriverInfoProtos.UiSupportAbility.Builder uisupportBuilder =
                EcsDriverInfoProtos.UiSupportAbility.newBuilder();
        uisupportBuilder.addConnectProtocols("SNMP");
        uisupportBuilder.addConnectProtocols("NETCONF");
        uisupportBuilder.addSupportOperations("MODIFY");
        uisupportBuilder.addSupportOperations("REPLACE");
        uisupportBuilder.addSupportOperations("DELETE");
        uisupportBuilder.addSupportOperations("ADVANCED_SET");

        // Paths flagged for post-processing: the interface-configurations root and the bgp root.
        // These are the same two trees under which netconfPostprocess builds its lookup paths.
        List<String> pathList = new LinkedList<>();
        pathList.add(
                "(http://cisco.com/ns/yang/Cisco-IOS-XR-ifmgr-cfg?revision=2015-07-31)interface-configurations");
        pathList.add("(http://cisco.com/ns/yang/Cisco-IOS-XR-ipv4-bgp-cfg?revision=2017-07-31)bgp");

        EcsDriverInfoProtos.CommonDriverInfo commonDriverInfo = EcsDriverInfoProtos.CommonDriverInfo.newBuilder()
                .setCheckSync(false)
                .setDeleteStrategy(EcsDriverInfoProtos.CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
                .setUiSupportAbility(uisupportBuilder.build()).
                addAllPara(ecsDeviceDriverParas).addAllPathNeedPostProcess(pathList).build();
        LOGGER.info("End getCommonDriverInfo");
        return commonDriverInfo;
    }

    /**
     * 提供获取网元流id的能力
     *
     * @param context 上下文信息
     * @param input   SyncIdInfoInput
     * @return 网元流id
     */
    @Override
    public SyncIdInfoProtos.SyncIdInfoOutput getSyncId(AocContext context, SyncIdInfoProtos.SyncIdInfoInput input) {
        // Only deviceId and logicSessionId are read from the input. The private overload does all
        // the work, and its result is passed on unchanged, including the empty string it returns
        // on any failure.
        LOGGER.info("NetconfCliDriver getSyncId start. aocContext is {}, syncIdInfoInput is {}", context, input);
        // 获取参数
        String deviceId = input.getDeviceId();
        String logicSessionId = input.getLogicSessionId();
        String syncId = getSyncId(deviceId, logicSessionId);
        return SyncIdInfoProtos.SyncIdInfoOutput.newBuilder().setSyncId(syncId).build();
    }

    /**
     * 通过netconf查询网元上最新的流Id
     *
     * @param deviceId       网元Id
     * @param logicSessionId 逻辑会话Id
     * @return 网元最新的流Id
     */
    private String getSyncId(String deviceId, String logicSessionId) {
        // 校验参数
        if (StringUtils.isEmpty(deviceId) || StringUtils.isEmpty(logicSessionId)) {
            // Both ids must be non-empty. deviceId is used only in this check, because the RPC
            // below is routed by logicSessionId alone.
            LOGGER.error("deviceId or logicSessionId is null.");
            return "";
        }
        // 组装获取流id的xml报文
        String msgId = UUID.randomUUID().toString();
        // A fresh UUID serves as the message id in two places: inside the XML built by SNDUtil and
        // on the AssembledRpc. The request and its wrapper therefore carry the same id.
        String netconfMsg = SNDUtil.assembledSyncIdGetMsg(msgId);
        LOGGER.warn("NetconfCliDriver get flow msgId:{}", msgId);
        try {
            // 组装AssembledRpc
            AssembledRpc input = buildAssembleRpc(msgId, netconfMsg, logicSessionId);
            // 下发rpc报文.
            NetconfAdapterMgr netconfAdapterMgr =
                    (NetconfAdapterMgr) InnerServiceFactory.getInstance().create(NetconfAdapterMgr.class);
            // The adapter service is looked up through InnerServiceFactory on every call. It
            // returns the reply text directly, and that text is parsed below.
            String response = netconfAdapterMgr.assembledRpc(input);
            LOGGER.info("[NetconfCliDriver]getSyncId result:{}", response);
            // 解析结果
            if (response == null) {
                LOGGER.info("[NetconfCliDriver]getSyncId response is null");
                return "";
            }
            // The reply is parsed into a DOM document, and SNDUtil extracts the commit id from it.
            // A null reply, a parse error, or a framework or service failure all yield "", so
            // callers cannot tell a failure from an empty id.
            Document document = XmlUtil.readXmlToDocument(response);
            LOGGER.info("NetconfCliDriver getSyncId query cisco commit id res:{}", SNDUtil.documentToString(
                    document));
            String commitId = SNDUtil.parseGetFlowIdResultDocument(document);
            LOGGER.info("NetconfCliDriver getSyncId query cisco commit id is:{}", commitId);
            return commitId;
        } catch (IOException | SAXException | FrameworkException | ServiceException e) {
            LOGGER.error("[NetconfCliDriver]get SyncId failed", e);
            return "";
        }
    }

    /**
     * Wraps the hand-built XML for the adapter. It targets the running datastore, continues on
     * error, uses the user-defined operation type and applies the class time-out. Only the wrapper
     * settings are logged, not the XML content.
     */
    private AssembledRpc buildAssembleRpc(String msgId, String netconfMsg, String logicSessionId) {
        AssembledRpc input = new AssembledRpc();
        input.setContentXmlData(netconfMsg);
        input.setLogicSessionId(logicSessionId);
        input.setMessageId(msgId);
        input.setTimeOut(TIME_OUT);
        input.setCfgDataType(AssembledRpc.CfgDataTypeEnum.RUNNING);
        input.setErrorOperationType(AssembledRpc.ErrorOperationTypeEnum.CONTINUE_ON_ERROR);
        input.setOperationType(AssembledRpc.OperationTypeEnum.USER_DEFINE);
        LOGGER.info("netconf new plugin input {}, {}, {}, {}, {}, {}",
                input.getMessageId(),
                input.getLogicSessionId(),
                input.getTimeOut(),
                input.getCfgDataType(),
                input.getErrorOperationType(),
                input.getOperationType());
        return input;
    }

    @Override
    public EcsDriverInfoProtos.NetconfDriverInfo getNetconfDriverInfo(AocContext context) {
        LOGGER.info("Begin getNetconfDriverInfo");
        // Returns fixed classification, phase and model-diff strings. The context is not read.
        EcsDriverInfoProtos.NetconfDriverInfo netconfDriverInfo = EcsDriverInfoProtos.NetconfDriverInfo.newBuilder()
                .setClassification("cisco")
                .setPhase("two")
                .setModelDiff("match")
                .build();
        LOGGER.info("End getNetconfDriverInfo");
        return netconfDriverInfo;
    }

    /**
     * netconf模式下发前处理，返回固定数据
     *
     * @param context             AOC上下文
     * @param netconfAtomicConfig 保留输入参数
     * @return 处理后的配置
     */
    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPreprocess(AocContext context,
            NetconfAtomicConfigProtos.NetconfAtomicConfig netconfAtomicConfig) {
        // The input config is not read. The result carries only the fixed data string below and no
        // other fields, whatever is passed in.
        LOGGER.info("Begin netconfTransformer set info");
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder netconfAtomicConfigBuilder =
                NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        netconfAtomicConfigBuilder.setData("netconfPreprocessData");
        LOGGER.info("End netconfTransformer set info");
        return netconfAtomicConfigBuilder.build();
    }

    /**
     * netconf模式下发后处理
     *
     * @param netconfAtomicConfig 保留输入参数
     * @return context
     */
    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPostprocess(AocContext context,
            NetconfAtomicConfigProtos.NetconfAtomicConfig netconfAtomicConfig) {
        LOGGER.info("Begin netconfTransformer set info");
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder netconfAtomicConfigBuilder =
                NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        // Password elements are masked by a regex before the input is logged. The BGP branch does
        // the same when it logs its rebuilt payload.
        LOGGER.info("netconfPostprocess context is: {}, input is: {}", context,
                netconfAtomicConfig.toString()
                        .replaceAll("<password>[\\S]*</password>", "<password>---</password>"));
        String netConfData = netconfAtomicConfig.getData();
        // A payload needs completing when it has an opening element but lacks one of its required
        // leaves. That means <primary> without address or netmask, or <vlan-identifier> without
        // vlan-type or first-tag. For example, a payload with <primary> and <address> but no
        // <netmask> sets ipv4NetMaskFlag, and therefore ipv4PathFlag.
        boolean ipv4AddressFlag = netConfData.contains("<primary>") && !netConfData.contains(ADDRESS_NODE);
        boolean ipv4NetMaskFlag = netConfData.contains("<primary>") && !netConfData.contains(NETMASK_NODE);
        boolean ipv4PathFlag = ipv4AddressFlag || ipv4NetMaskFlag;

        boolean dot1qVlanTypeFlag = netConfData.contains("<vlan-identifier>") && !netConfData.contains(
                VLAN_TYPE_NODE);
        boolean dot1qFirstTagFlag = netConfData.contains("<vlan-identifier>") && !netConfData.contains(
                FIRST_TAG_NODE);
        boolean dot1qPathFlag = dot1qVlanTypeFlag || dot1qFirstTagFlag;

        // A payload that carries warning-only but no prefix-limit is treated as missing its limit.
        // Because of the else-if order below, this case is tried only when neither the IPv4 nor
        // the VLAN case applies.
        boolean bgpPathFlag = !netConfData.contains("<prefix-limit>") && netConfData.contains("<warning-only>");
        if (ipv4PathFlag || dot1qPathFlag) {
            // The path comes from the first interface name in the payload. It is looked up in the
            // stored data of the device named in the config.
            String path = buildIfmPath(netConfData);
            String rdbData = queryRDB(netconfAtomicConfig.getDevice(), path);
            // With nothing stored at the path the payload goes on as it is.
            String assembledNetConfData = rdbData.isEmpty() ? netConfData : assembledNetConfData(netConfData, rdbData);
            netconfAtomicConfigBuilder.setData(assembledNetConfData);
        } else if (bgpPathFlag) {
            String lineSeparator = System.lineSeparator();
            String path = buildBgpYangPath(netConfData);
            String rdbData = queryRDB(netconfAtomicConfig.getDevice(), path);
            // The prefix limit is cut from the text of the stored node: the part after
            // "prefix-limit,", before ", attributes", then after "value=". With no stored prefix
            // limit the payload goes on as it is.
            String assembledNetConfData = netConfData;
            if (rdbData.contains("prefix-limit,")) {
                // Example: stored text containing "prefix-limit, value=1000, attributes" leaves "
                // value=1000, attributes…" after the first cut. The second cut leaves "
                // value=1000", and the third leaves "1000".
                String prefixLimit = rdbData.split("prefix-limit,")[1].split(", attributes")[0].split("value=")[1];
                // replaceAll takes a regex and acts on every match. Each </warning-only> followed
                // by a line separator gets the <prefix-limit> element and another separator
                // appended. The separator must match the payload's line endings, or nothing is
                // inserted.
                assembledNetConfData = netConfData.replaceAll("</warning-only>" + lineSeparator,
                        "</warning-only>" + lineSeparator + "<prefix-limit>" + prefixLimit + "</prefix-limit>"
                                + lineSeparator);
            }
            LOGGER.info("netconfPostprocess assembledNetConfData is {}",
                    assembledNetConfData.replaceAll("<password>[\\S]*</password>", "<password>---</password>"));
            netconfAtomicConfigBuilder.setData(assembledNetConfData);
        } else {
            // Payloads that need no completing pass through with only their data copied. In every
            // branch the result holds only the data field, not the device or any other field of
            // the input.
            netconfAtomicConfigBuilder.setData(netConfData);
        }
        LOGGER.info("End netconfTransformer set info");
        return netconfAtomicConfigBuilder.build();
    }

    /**
     * 数据库后处理，不做处理
     *
     * @param aocContext    AOC上下文
     * @param ecsDbConfigIn 保留输入参数
     * @return null
     */
    @Override
    public EcsDbProcessProtos.EcsDbConfigOut dbPostProcess(AocContext aocContext,
            EcsDbProcessProtos.EcsDbConfig ecsDbConfigIn) {
        // Returns null rather than an empty message, and the input is not read.
        return null;
    }

    /**
     * build ifm path
     *
     * @return ifmPath
     */
    private String buildIfmPath(String netConfData) {
        // Takes the text between the first <interface-name> and the first </interface-name>, then
        // escapes each '/' as %2F so the name stays a single key segment in the path. For example,
        // "Gi0/1" becomes "Gi0%2F1".
        int startIndex = netConfData.indexOf("<interface-name>");
        int endIndex = netConfData.indexOf("</interface-name>");
        String interfaceName = netConfData
                .substring(startIndex + "<interface-name>".length(), endIndex);
        interfaceName = interfaceName.replaceAll("/", "%2F");
        String path = null;
        // The IPv4 check and the VLAN check are independent ifs. A payload containing both markers
        // therefore gets the VLAN path, and one containing neither returns null.
        if (netConfData.contains("ipv4-network")) {
            path =
                    "/Cisco-IOS-XR-ifmgr-cfg:interface-configurations/interface-configuration/act/"
                            + interfaceName +
                            "/Cisco-IOS-XR-ipv4-io-cfg:ipv4-network/addresses/primary";
        }
        if (netConfData.contains("vlan-sub-configuration")) {
            path = "/Cisco-IOS-XR-ifmgr-cfg:interface-configurations/interface-configuration/act/"
                    + interfaceName +
                    "/Cisco-IOS-XR-l2-eth-infra-cfg:vlan-sub-configuration/vlan-identifier";
        }
        LOGGER.info("build ifmPath is {}", path);
        return path;
    }

    /**
     * 组装netconf报文数据
     *
     * @param netConfData 网元数据
     * @param rdbData     数据库数据
     * @return 替换后的报文数据
     */
    private String assembledNetConfData(String netConfData, String rdbData) {
        // Each replacement regex uses a greedy [\s\S]*. It spans from the first opening tag to the
        // last closing tag, newlines included, and that whole span becomes one rebuilt element.
        // Both rewrites start from the original payload, so when both markers occur the VLAN
        // rewrite is the one returned. When neither occurs, the result is null.
        String assembledNetConfData = null;
        String replaceStr;
        if (netConfData.contains("ipv4-network")) {
            replaceStr = getIpv4ReplaceStr(netConfData, rdbData);
            assembledNetConfData = netConfData.replaceAll("<primary>[\\s\\S]*</primary>", replaceStr);
        }
        if (netConfData.contains("vlan-sub-configuration")) {
            replaceStr = getVlanReplaceStr(netConfData, rdbData);
            assembledNetConfData = netConfData.replaceAll("<vlan-identifier>[\\s\\S]*</vlan-identifier>", replaceStr);
        }
        LOGGER.info("netconfPostprocess assembledNetConfData is {}", assembledNetConfData);
        return assembledNetConfData;
    }

    /**
     * 获取替换的VLan报文数据
     *
     * @param netConfData 网元数据
     * @param rdbData     数据库数据
     * @return 替换后的报文数据
     */
    private String getVlanReplaceStr(String netConfData, String rdbData) {
        // Values present in the payload take precedence; only a missing vlan-type or first-tag is
        // recovered from the stored text. second-tag has no fallback and is left out when the
        // payload lacks it. The rebuilt element lists vlan-type, first-tag, then second-tag, each
        // on its own line.
        String lineSeparator = System.lineSeparator();
        String vlanType;
        if (netConfData.contains(VLAN_TYPE_NODE)) {
            int vlanTypeStartIndex = netConfData.indexOf(VLAN_TYPE_NODE);
            int vlanTypeEndIndex = netConfData.indexOf("</vlan-type>");
            // Cutting between the first opening tag and the first closing tag assumes the element
            // appears once and is written as an open/close pair.
            vlanType = netConfData.substring(vlanTypeStartIndex + VLAN_TYPE_NODE.length(),
                    vlanTypeEndIndex);
        } else {
            // Fallback: start from the first "vlan-type" in the stored text, split on commas, take
            // the first piece containing "value", and keep what follows its '='.
            String rdbDataResult = rdbData.substring(rdbData.indexOf("vlan-type"));
            vlanType = Arrays.stream(rdbDataResult.split(",")).filter(e -> e.contains(VALUE)).findFirst().get();
            vlanType = vlanType.substring(vlanType.indexOf('=') + 1);
        }
        String vlanTypeMsg = VLAN_TYPE_NODE + vlanType + "</vlan-type>";

        String firstTag;
        if (netConfData.contains(FIRST_TAG_NODE)) {
            int firstTagStartIndex = netConfData.indexOf(FIRST_TAG_NODE);
            int firstTagEndIndex = netConfData.indexOf("</first-tag>");
            firstTag = netConfData.substring(firstTagStartIndex + FIRST_TAG_NODE.length(),
                    firstTagEndIndex);
        } else {
            // Example: stored text reading "first-tag, value=100, attributes={}" from this point
            // splits into "first-tag", " value=100" and " attributes={}". The first piece with
            // "value" is " value=100", which gives a first-tag of 100.
            String rdbDataResult = rdbData.substring(rdbData.indexOf("first-tag"));
            firstTag = Arrays.stream(rdbDataResult.split(",")).filter(e -> e.contains(VALUE)).findFirst().get();
            firstTag = firstTag.substring(firstTag.indexOf('=') + 1);
        }
        String firstTagMsg = FIRST_TAG_NODE + firstTag + "</first-tag>";
        // second-tag defaults to "", so the element is simply omitted. When it is present, its
        // line carries its own separator, which keeps the closing tag on a new line in both cases.
        String secondTagMsg = "";
        if (netConfData.contains(SECOND_TAG_NODE)) {
            int secondTagStartIndex = netConfData.indexOf(SECOND_TAG_NODE);
            int secondTagEndIndex = netConfData.indexOf("</second-tag>");
            String secondTag = netConfData.substring(secondTagStartIndex + SECOND_TAG_NODE.length(),
                    secondTagEndIndex);
            secondTagMsg = SECOND_TAG_NODE + secondTag + "</second-tag>" + lineSeparator;
        }
        return "<vlan-identifier>" + lineSeparator + vlanTypeMsg + lineSeparator
                + firstTagMsg + lineSeparator
                + secondTagMsg
                + "</vlan-identifier>";
    }

    /**
     * 获取替换的IPv4 primary报文数据
     *
     * @param netConfData 网元数据
     * @param rdbData     数据库数据
     * @return 替换后的报文数据
     */
    private String getIpv4ReplaceStr(String netConfData, String rdbData) {
        // Follows the same scheme as the VLAN builder: payload values come first, and the stored
        // text is the fallback for netmask and address. route-tag has no fallback. The mask is
        // resolved before the address, but the output lists address, netmask, then route-tag.
        String lineSeparator = System.lineSeparator();
        String mask;
        if (netConfData.contains(NETMASK_NODE)) {
            int netmaskStartIndex = netConfData.indexOf(NETMASK_NODE);
            int netmaskEndIndex = netConfData.indexOf("</netmask>");
            mask = netConfData.substring(netmaskStartIndex + NETMASK_NODE.length(),
                    netmaskEndIndex);
        } else {
            String rdbDataResult = rdbData.substring(rdbData.indexOf("netmask"));
            mask = Arrays.stream(rdbDataResult.split(",")).filter(e -> e.contains(VALUE)).findFirst().get();
            mask = mask.substring(mask.indexOf('=') + 1);
        }
        String maskMsg = NETMASK_NODE + mask + "</netmask>";

        String address;
        if (netConfData.contains(ADDRESS_NODE)) {
            int addressStartIndex = netConfData.indexOf(ADDRESS_NODE);
            int addressEndIndex = netConfData.indexOf("</address>");
            address = netConfData.substring(addressStartIndex + ADDRESS_NODE.length(),
                    addressEndIndex);
        } else {
            // The fallback starts at the first "address" in the stored text. The value taken is
            // the first comma-separated piece containing "value" from that point on.
            String rdbDataResult = rdbData.substring(rdbData.indexOf("address"));
            address = Arrays.stream(rdbDataResult.split(",")).filter(e -> e.contains(VALUE)).findFirst()
                    .get();
            address = address.substring(address.indexOf('=') + 1);
        }
        String addressMsg = ADDRESS_NODE + address + "</address>";

        String routeTagMsg = "";
        // route-tag is optional. It is left out unless the payload has it, and when present it
        // carries its own trailing separator.
        if (netConfData.contains(ROUTE_TAG_NODE)) {
            int routeTagStartIndex = netConfData.indexOf(ROUTE_TAG_NODE);
            int routeTagEndIndex = netConfData.indexOf("</route-tag>");
            String routeTag = netConfData
                    .substring(routeTagStartIndex + ROUTE_TAG_NODE.length(),
                            routeTagEndIndex);
            routeTagMsg = ROUTE_TAG_NODE + routeTag + "</route-tag>" + lineSeparator;
        }
        return "<primary>" + lineSeparator + addressMsg + lineSeparator + maskMsg + lineSeparator
                + routeTagMsg + "</primary>";
    }

    /**
     * 查询RDB数据库
     *
     * @param neId 网元Id
     * @param path yang路径
     * @return RDB数据
     */
    private String queryRDB(String neId, String path) {
        // Opens a relational connection and wraps it in a read-only YANG DAO over the
        // configuration datastore. The string path is converted with the device's schema context
        // and extended for the device through YangMountUtil.buildLongPath before the query runs.
        // An absent query result is replaced by an empty one.
        ComplexQueryExtendParam complexQueryExtendParam = ComplexQueryExtendParam.builder().build();
        Connection connection = RdbmsDataSourceManager.getInstance()
                .getConnection("cisco6.3.2 snd netconfPostprocess",
                        DataType.PERSIS_DEFAULT, null, true);
        YangDaoBuildParam yangDaoBuildParam = YangDaoBuildParam.builder()
                .datastoreType(LogicalDatastoreType.CONFIGURATION).connection(connection).build();
        RdbDataBroker rdbDataBroker = SpringBaseUtil.getBean(RdbDataBroker.class);
        IReadOnlyYangDao readOnlyYangDao = rdbDataBroker.createReadOnlyYangDao(yangDaoBuildParam);
        YangDataQueryResult<NormalizedNode<?, ?>> queryResult = null;
        try {
            // A schema lookup failure or a datastore failure is logged and leaves queryResult
            // null. The method then returns "", so netconfPostprocess forwards the payload
            // unchanged or skips the prefix-limit insert.
            SchemaContext schemaContext = YangSchemaContextUtil.getSchemaContextByNeId(neId);
            YangInstanceIdentifier yangInstanceIdentifier = YangInstanceIdentifieStringUtil
                    .stringToYangInstanceIdentifier(schemaContext, path);
            LOGGER.info("netconfPostprocess rdb yangInstanceIdentifier is {}",
                    yangInstanceIdentifier);
            yangInstanceIdentifier = YangMountUtil
                    .buildLongPath(yangInstanceIdentifier, neId);
            YangPath yangPath = new YangPath(yangInstanceIdentifier);
            if (readOnlyYangDao.queryByComplexCondition(yangPath
                                    , complexQueryExtendParam)
                    .orElse(new YangDataQueryResult(Collections.emptyList(), 0)) instanceof
                    YangDataQueryResult) {
                queryResult = (YangDataQueryResult) readOnlyYangDao
                        .queryByComplexCondition(yangPath
                                , complexQueryExtendParam)
                        .orElse(new YangDataQueryResult(Collections.emptyList(), 0));
            }
        } catch (ServiceNotAvailableException | BaseDatastoreException e) {
            LOGGER.error("netconfPostprocess rdb query failed, exp is {}", e.getMessage());
        } finally {
            // The connection is closed in finally on every path, including after a failed query.
            // An error while closing is only logged.
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    LOGGER.error("readDataStore error");
                }
            }
        }
        String rdbData;
        // Only the first returned datum is used. Its normalized node is turned into a string, and
        // that text is what the callers parse. No datum gives "".
        if (ObjectUtils.isNotEmpty(queryResult) && !queryResult.getDatas().isEmpty()) {
            rdbData = ((NormalizedNode) ((YangData) queryResult.getDatas().iterator().next()).getAgent()).toString();
        } else {
            rdbData = "";
        }
        LOGGER.info("netconfPostprocess rdbData is {}", rdbData);
        return rdbData;
    }

    /**
     * 构建bgp yang路径
     *
     * @param inputData 输入数据
     * @return bgpPath
     */
    private String buildBgpYangPath(String inputData) {
        // Cuts the AS number from between "<four-byte-as>" + separator + "<as>" and "</as>" +
        // separator + "<vrfs>", so the payload must use the platform line separator at those
        // points. The first vrf-name and the first neighbor-address are taken. Example: AS 100,
        // VRF A and neighbor n1 give
        // …/four-byte-as/100/vrfs/vrf/A/vrf-neighbors/vrf-neighbor/n1/vrf-neighbor-afs/vrf-neighbor-af/ipv4-unicast/maximum-prefixes.
        String lineSeparator = System.lineSeparator();
        String asNum = inputData.split("<four-byte-as>" + lineSeparator + "<as>")[1]
                .split("</as>" + lineSeparator + "<vrfs>")[0];
        String vrfName = inputData.split("<vrf-name>")[1].split("</vrf-name>")[0];
        String address = inputData.split("<neighbor-address>")[1].split("</neighbor-address>")[0];
        String bgpPath =
                "/Cisco-IOS-XR-ipv4-bgp-cfg:bgp/instance/default/instance-as/0/four-byte-as/" +
                        asNum + "/vrfs/vrf/" + vrfName +
                        "/vrf-neighbors/vrf-neighbor/" + address +
                        "/vrf-neighbor-afs/vrf-neighbor-af/ipv4-unicast/maximum-prefixes";
        LOGGER.info("build bgpPath is: {}", bgpPath);
        return bgpPath;
    }
}
