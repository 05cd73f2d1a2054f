/*
 * Finds out how a GND rpc for one device is implemented and, when it is a Java AocRpcServiceHook,
 * runs it in process. getRpcHookType reads the device's hardware, software and vendor from the
 * driver cache and queries the package agent for a "gnd" package. It then scans that package for
 * hooks whose type is "gnd-rpc" and whose key equals the rpc qname, ignoring case. The result is
 * stored in gndRpcImplType, hookType and aocRpcServiceHook. executeRpc reads that stored state, so
 * getRpcHookType must run first and must have found a hook with a supported input type. String
 * hooks get the raw data, while NormalizedNode hooks get XML converted through the global schema
 * context and back.
 */
package com.huawei.controller.aoc.ecs.gnd.service;

import com.huawei.aoc.common.exception.AocException;
import com.huawei.aoc.core.model.YangData;
import com.huawei.aoc.core.model.YangMO;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsInternalException;
import com.huawei.controller.device.manager.agent.api.DeviceCacheData;
import com.huawei.controller.ecs.driver.util.DriverUtil;
import com.huawei.ncecommon.aoc.component.pkg.agent.api.PkgAgentBaseInfoService;
import com.huawei.ncecommon.aoc.pkg.agent.common.element.PkgAgentDeviceInfo;
import com.huawei.ncecommon.aoc.pkg.agent.common.element.PkgAgentHookInfo;
import com.huawei.ncecommon.aoc.pkg.agent.common.element.QueryBaseInfoListInput;
import com.huawei.ncecommon.aoc.pkg.agent.common.entity.PkgAgentBaseInfoEntity;
import com.huawei.ncecommon.aoc.yang.spi.AocRpcServiceHook;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import com.huawei.ncecommon.yang.transform.RpcDataTransform;
import com.huawei.ncecommon.yang.util.YangSchemaContextUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import org.opendaylight.controller.config.util.xml.XmlUtil;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.iapi.pkg.agent.rev180922.pkg.Hooks;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcOutputBuilder;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * 和GND rpc hook交互实现类
 */

public class AocEcsGndRpcHander {

    /**
     * 日志打印
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsGndRpcHander.class);
    /**
     * rpc hook Type
     */
    private static final String RPC_GND_HOOK_TYPE = "gnd-rpc";
    /**
     * pkgType
     */
    private static final String PKG_TYPE = "gnd";
    /**
     * fuc not Enable
     */
    private static final String FUNC_NOT_ENABLE = "publicinfocode.fuc.not.enable.0x00c80056";
    /**
     * inner exception
     */
    private static final String INNER_EXCEPTION = "aoc.aoc.inner.exception.0x0160000f";

    /**
     * 设备的ne id
     */
    private final String neId;
    /**
     * rpc的qname
     */
    private final String qName;

    /**
     * gnd yang class implementation type
     */
    private GNDRpcImplType gndRpcImplType;

    /**
     * yang hook instance
     */
    private AocRpcServiceHook<?, ?> aocRpcServiceHook;
    /**
     * hook type, record the in/out parameter type.
     */
    private HookType hookType;

    /**
     * Gets rpc hook type.
     *
     * @return the rpc hook type
     * @throws BaseException the base exception
     */
    public GNDRpcImplType getRpcHookType() throws BaseException {
        // The type is reset to ORIGIN on each call, so a missing cache entry or package yields
        // ORIGIN. hookType and aocRpcServiceHook are not reset and keep values from any earlier
        // call on this instance.
        setRpcImplType(GNDRpcImplType.ORIGIN);
        PkgAgentBaseInfoEntity pkgInfo = getDeviceGndPkgInfo();
        if (pkgInfo != null) {
            foundGNDRpcJavaHookClass(pkgInfo);
        }
        return gndRpcImplType;
    }

    /**
     * Returns null when the ne id has no cache entry or the query finds no package, but throws
     * FUNC_NOT_ENABLE when the PkgAgentBaseInfoService bean is absent. When several packages
     * match, only the first one in the returned list is used.
     */
    private PkgAgentBaseInfoEntity getDeviceGndPkgInfo() throws BaseException {

        DeviceCacheData cacheData = DriverUtil.getCacheDriverData(neId);
        if (cacheData == null) {
            LOGGER.warn("cacheData is null. neid={}, qName={}", neId, qName);
            return null;
        }

        PkgAgentBaseInfoService pkgAgentBaseInfoService =
                SpringBaseUtil.getBean(PkgAgentBaseInfoService.class);
        if (pkgAgentBaseInfoService == null) {
            throw new AocEcsInternalException(FUNC_NOT_ENABLE, new String[]{"PkgAgentBaseInfoService"});
        }

        PkgAgentDeviceInfo pkgAgentDeviceInfo = new PkgAgentDeviceInfo();
        pkgAgentDeviceInfo.setDeviceType(cacheData.getHardWare());
        pkgAgentDeviceInfo.setDeviceVersion(cacheData.getSoftWare());
        pkgAgentDeviceInfo.setVendor(cacheData.getManufacturer());

        // The query is keyed by package type "gnd", this rpc qname, hook type "gnd-rpc" and the
        // device's hardware, software and vendor set just above.
        QueryBaseInfoListInput queryBaseInfoListInput = new QueryBaseInfoListInput(PKG_TYPE, qName,
                RPC_GND_HOOK_TYPE, pkgAgentDeviceInfo);
        List<PkgAgentBaseInfoEntity> pkgAgentBaseInfoEntity =
                pkgAgentBaseInfoService.queryBaseInfoList(queryBaseInfoListInput);
        if (pkgAgentBaseInfoEntity == null || pkgAgentBaseInfoEntity.isEmpty()) {
            LOGGER.error("can't found GND pkg: {}", neId);
            return null;
        }
        return pkgAgentBaseInfoEntity.get(0);
    }

    /**
     * found GND Rpc hook from the pkg.
     *
     * @param pkgInfo the pkg info
     * @throws BaseException the base exception
     */
    private void foundGNDRpcJavaHookClass(PkgAgentBaseInfoEntity pkgInfo) throws BaseException {
        // Every hook in the list that matches is processed in order, so a later match overwrites
        // the type, hookType and instance set by an earlier one.
        for (PkgAgentHookInfo hook : pkgInfo.getHookInfoList()) {
            if (RPC_GND_HOOK_TYPE.equalsIgnoreCase(hook.getHookType()) && qName.equalsIgnoreCase(hook.getHookKey())) {
                foundGNDRpchook(hook);
            }
        }
    }

    /**
     * A hook whose impl class type equals JAVA, ignoring case, becomes PRORO_JAVA; any other type
     * becomes PRORO_PYTHON. A Java class is raised to AOC_RPC_SERVICE_HOOK only if it directly
     * implements a parameterized AocRpcServiceHook. The first type argument then picks hookType.
     * For example, a class implementing AocRpcServiceHook<String, String> ends as
     * AOC_RPC_SERVICE_HOOK with STRING and a new instance.
     */
    private void foundGNDRpchook(PkgAgentHookInfo hook) throws BaseException {
        if (hook.getImplClassType().equalsIgnoreCase(Hooks.ImplClassType.JAVA.name())) {
            setRpcImplType(GNDRpcImplType.PRORO_JAVA);
            LOGGER.info("GND rpc class implementation:{}", hook.getImplClassName());
            try {
                Type[] types = Class.forName(hook.getImplClassName()).getGenericInterfaces();
                if (types != null && types.length != 0) {
                    for (Type type : types) {
                        // Interfaces that are not parameterized are skipped. Only direct
                        // interfaces are checked, not those of superclasses.
                        if ((type instanceof ParameterizedType)
                                && ((ParameterizedType) type).getRawType().equals(AocRpcServiceHook.class)) {
                            setRpcImplType(GNDRpcImplType.AOC_RPC_SERVICE_HOOK);
                            // Index 0 is the hook's input type; the output type argument is not
                            // inspected.
                            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                            if (arguments[0].equals(YangMO.class)) {
                                hookType = HookType.YANG_MO;
                            } else if (arguments[0].equals(String.class)) {
                                hookType = HookType.STRING;
                            } else if ((arguments[0] instanceof ParameterizedType)
                                    && ((ParameterizedType) arguments[0]).getRawType().equals(NormalizedNode.class)) {
                                // Matches NormalizedNode only when the argument is itself
                                // parameterized, such as NormalizedNode<?, ?>; a raw
                                // NormalizedNode argument reaches the throw below.
                                hookType = HookType.NORMALIZE;
                            } else {
                                throw new AocEcsInternalException("unsupport gndRpcImplType");
                            }
                            // A fresh instance is created through the no-argument constructor each
                            // time a matching hook and interface are found.
                            aocRpcServiceHook =
                                    (AocRpcServiceHook) Class.forName(hook.getImplClassName()).newInstance();
                        }
                    }
                }
            } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
                // Class loading and instantiation failures are logged with their stack trace and
                // rethrown as AocEcsInternalException naming the class.
                LOGGER.error("", e);
                throw new AocEcsInternalException("reflect failed:" + hook.getImplClassName());
            }
        } else {
            setRpcImplType(GNDRpcImplType.PRORO_PYTHON);
        }
    }

    private void setRpcImplType(GNDRpcImplType gndRpcImplType) {
        this.gndRpcImplType = gndRpcImplType;
    }

    /**
     * The reply always carries this handler's neId and the request's message id. Only STRING and
     * NORMALIZE hooks are executed; YANG_MO reaches the default branch and throws. A null
     * hookType, left when getRpcHookType found no Java AocRpcServiceHook, makes the switch itself
     * throw NullPointerException.
     */
    public ExecuteAnyRpcOutput executeRpc(ExecuteAnyRpcInput input) throws BaseException {
        ExecuteAnyRpcOutputBuilder rpcOutput = new ExecuteAnyRpcOutputBuilder();
        rpcOutput.setNodeId(neId);
        rpcOutput.setMessageId(input.getMessageId());

        switch (hookType) {
            case STRING:
                return procStrHook(input, rpcOutput);
            case NORMALIZE:
                return procNormalizeHook(input, rpcOutput);
            default:
                throw new AocEcsInternalException(INNER_EXCEPTION, new String[]{"unsupport type: " + hookType});
        }
    }

    /**
     * The request data is parsed as XML and converted to an rpc input NormalizedNode using the
     * "global" domain schema context and the rpc QName. The hook's output is then converted back
     * to DOM with the same schema and QName and serialized as the reply data.
     */
    private ExecuteAnyRpcOutput procNormalizeHook(ExecuteAnyRpcInput input, ExecuteAnyRpcOutputBuilder rpcOutputBuilder)
            throws AocException, AocEcsInternalException {
        AocRpcServiceHook.RpcInput<NormalizedNode<?, ?>> rpcInput = new AocRpcServiceHook.RpcInput<>();
        // input.getQname() must be in the textual form QName.create parses, otherwise creation
        // fails before the hook runs.
        rpcInput.setRpcQname(QName.create(input.getQname()));
        String rpcInputContent = input.getData();
        try {
            Document document = XmlUtil.readXmlToDocument(rpcInputContent);
            SchemaContext globalSC = YangSchemaContextUtil.getSchemaContextByDomainId("global");
            NormalizedNode<?, ?> normalizedNode =
                    RpcDataTransform.toRpcInputNormalizedNode(globalSC, document, QName.create(input.getQname()));
            rpcInput.setIn(new YangData(normalizedNode));
            // The cast relies on hookType NORMALIZE, which was set only when the first type
            // argument was a parameterized NormalizedNode.
            AocRpcServiceHook<NormalizedNode<?, ?>, NormalizedNode<?, ?>> yangMOHook =
                    (AocRpcServiceHook<NormalizedNode<?, ?>, NormalizedNode<?, ?>>) aocRpcServiceHook;
            NormalizedNode<?, ?> out = yangMOHook.rpc(rpcInput).getOut().getAgent();
            Document documentOutput = RpcDataTransform.toRpcDomOutput(globalSC, QName.create(input.getQname()), out);
            rpcOutputBuilder.setData(XmlUtil.toString(documentOutput));
            return rpcOutputBuilder.build();
        } catch (SAXException | IOException | ParserConfigurationException | XMLStreamException e) {
            LOGGER.error("", e);
            throw new AocEcsInternalException(INNER_EXCEPTION, new String[]{e.getMessage()});
        }
    }

    /**
     * The request data and the neId are passed to the hook unchanged, and the hook's output agent
     * string becomes the reply data as is.
     */
    private ExecuteAnyRpcOutput procStrHook(ExecuteAnyRpcInput input, ExecuteAnyRpcOutputBuilder rpcOutputBuilder)
            throws BaseException {
        AocRpcServiceHook.RpcInput<String> rpcInput = new AocRpcServiceHook.RpcInput<>();
        rpcInput.setNeId(neId);
        rpcInput.setRpcQname(QName.create(input.getQname()));
        rpcInput.setIn(new YangData(input.getData()));
        // Safe only for the input side, since STRING was chosen from the first type argument
        // alone; the output is assumed to be String as well.
        AocRpcServiceHook<String, String> strHook = (AocRpcServiceHook<String, String>) aocRpcServiceHook;
        rpcOutputBuilder.setData(strHook.rpc(rpcInput).getOut().getAgent());
        return rpcOutputBuilder.build();
    }

    /**
     * neId and qName are fixed per instance, while the hook state is filled by getRpcHookType, so
     * one instance serves one device and rpc pair.
     */
    public AocEcsGndRpcHander(String neId, String qName) {
        this.neId = neId;
        this.qName = qName;
    }

    /**
     * The enum Gnd rpc impl type.
     */
    public enum GNDRpcImplType {
        /**
         * Origin gnd rpc impl type.
         */
        ORIGIN,

        /**
         * Proro python gnd rpc impl type.
         */
        PRORO_PYTHON,

        /**
         * Proro java gnd rpc impl type.
         */
        PRORO_JAVA,

        /**
         * Aoc Rpc Service Hook
         */
        AOC_RPC_SERVICE_HOOK
    }

    /**
     * Records the hook's input type as read from its first generic argument; executeRpc accepts
     * only NORMALIZE and STRING.
     */
    private enum HookType {
        YANG_MO,
        NORMALIZE,
        STRING,
    }
}
