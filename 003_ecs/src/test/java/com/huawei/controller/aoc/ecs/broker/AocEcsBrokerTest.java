/*
 * Boots one Spring context over the com.huawei and standin packages, with system properties
 * pointing it at test device data, packages and a driver settings file. Two tests parse run XML
 * with AocEcsListXMLConfig and check the element operations and undo operations derived from it.
 * Two tests send configuration through the binding RPC services and read back what
 * SouthDriverStandIn holds for the element. One test calls the config service's any-RPC entry and
 * matches its XML answer. All tests share the context and the south store.
 */
package com.huawei.controller.aoc.ecs.broker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocEcsListXMLConfig;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsNeBiConfig;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsServiceManager;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperationType;
import com.huawei.controller.aoc.ecs.service.cfg.IAocEcsConfigService;
import com.huawei.ecs.transaction.api.OperationEntry;
import com.huawei.ecs.uni.stateful.driver.api.StateDrvInput;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DomConfigData;
import java.util.List;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.HuaweiAcIapiAocEcsService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.ExcuteConfigurationInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.ExcuteConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.HuaweiAcIapiAocEcsExecuteCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.OperType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.execution.grouping.ExecutionBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.config.data.ConfigDataBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.config.data.config.data.CfgsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.InventoryCfg;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.Uuid;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.Nes;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.nes.Ne;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.nes.NeKey;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.data.api.schema.ContainerNode;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.RpcTypeDef;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInputBuilder;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.NodeIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.MapEntryNode;
import org.opendaylight.yangtools.yang.data.api.schema.LeafSetNode;
import org.opendaylight.yangtools.yang.data.api.ModifyAction;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.opendaylight.yangtools.yang.data.impl.schema.Builders;
import org.opendaylight.yangtools.yang.data.impl.schema.ImmutableNodes;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import standin.ecs.SouthDriverStandIn;

/** The yang broker's conversions as 003's generic XML path of a run uses them. */
class AocEcsBrokerTest {
    /**
     * Element id used as the ne key in the inventory path and as the node of the XML-parsing
     * tests.
     */
    private static final String NE = "7d5b0a1e-0000-4000-8000-000000000001";
    /**
     * NES is the inventory model the element paths start in, BT the test model holding vpns, and
     * NC declares the prefix used for nc:operation attributes.
     */
    private static final String NES = "urn:huawei:yang:huawei-ac-nes";
    private static final String BT = "urn:test:broker";
    private static final String NC = "xmlns:nc=\"urn:ietf:params:xml:ns:netconf:base:1.0\"";
    private static AnnotationConfigApplicationContext context;

    @BeforeAll
    static void start() {
        // These must be set before refresh; ecs.drivers, for one, is read by the driver registry's
        // constructor.
        System.setProperty("device.data.dir", "src/test/resources/devices");
        System.setProperty("device.inventory", "../launcher/data/devices.json");
        System.setProperty("pkg.dir", "src/test/resources/pkgs");
        System.setProperty("ecs.drivers", "src/test/resources/broker-drivers.properties");
        context = new AnnotationConfigApplicationContext();
        // The scan must cover every package whose beans the tests fetch below by name or type.
        context.scan("com.huawei", "standin.host", "standin.group", "standin.ecs", "standin.broker", "standin.driver",
                "standin.inventory");
        context.refresh();
    }

    @AfterAll
    static void stop() {
        context.close();
    }


    /**
     * Builds inventory-cfg/nes/ne/ne[ne-id=NE]/vpns, with inventory nodes at revision 2016-03-04
     * and vpns at 2020-01-01; the ne list node comes before its keyed entry, as normalized paths
     * need.
     */
    private static YangInstanceIdentifier vpns() {
        return YangInstanceIdentifier.builder().node(QName.create(NES, "2016-03-04", "inventory-cfg"))
                .node(QName.create(NES, "2016-03-04", "nes")).node(QName.create(NES, "2016-03-04", "ne"))
                .nodeWithKey(QName.create(NES, "2016-03-04", "ne"), QName.create(NES, "2016-03-04", "ne-id"), NE)
                .node(QName.create(BT, "2020-01-01", "vpns")).build();
    }

    @Test
    void runXmlSplitsIntoElementOperationsWithTheirUndo() throws Exception {
        AocEcsListXMLConfig config = new AocEcsListXMLConfig(new RunInputBuilder().setGid("gid-b").setNodeId(NE)
                .build());
        // Two do blocks and one undo block. The first do creates vpn a with mode hub and two rd
        // values, the second sets site s1 with no operation, and the undo deletes site.
        config.paraVtlConfig("<rpc " + NC + "><do><vpns xmlns=\"" + BT + "\"><vpn nc:operation=\"create\">"
                + "<name>a</name><mode>hub</mode><rd>1:1</rd><rd>2:2</rd></vpn></vpns></do>"
                + "<do><vpns xmlns=\"" + BT + "\"><site>s1</site></vpns></do>"
                + "<undo><vpns xmlns=\"" + BT + "\"><site nc:operation=\"delete\"/></vpns></undo></rpc>");
        config.convertXml2BI();
        List<AocEcsNeBiConfig> ops = config.getNeBIConfigList();
        // One operation per do block; the undo block adds none of its own.
        assertEquals(2, ops.size());

        QName vpn = QName.create(BT, "2020-01-01", "vpn");
        // The created entry's path is vpns/vpn/vpn[name=a]: the list node, then its keyed entry.
        YangInstanceIdentifier entry = vpns().node(vpn).node(new YangInstanceIdentifier.NodeIdentifierWithPredicates(
                vpn, QName.create(BT, "2020-01-01", "name"), "a"));
        // The create lands on the entry, not on vpns.
        AocOperation create = ops.get(0).getDoBIData();
        assertEquals(AocOperationType.CREATE, create.getOperationType());
        assertEquals(entry, create.getPath());
        MapEntryNode data = (MapEntryNode) create.getData();
        assertEquals("hub", data.getChild(new NodeIdentifier(QName.create(BT, "2020-01-01", "mode"))).get()
                .getValue());
        // Both rd values survive as one leaf-list of two members.
        assertEquals(2, ((LeafSetNode<?>) data.getChild(new NodeIdentifier(QName.create(BT, "2020-01-01", "rd")))
                .get()).getValue().size());
        // The create's undo is a delete of the same entry, although the XML's undo block names no
        // vpn.
        AocOperation undo = ops.get(0).getUndoBIDataList().get(0);
        assertEquals(List.of(AocOperationType.DELETE, entry), List.of(undo.getOperationType(), undo.getPath()));

        // The second do block had no operation attribute, so it becomes a MERGE at vpns.
        AocOperation merge = ops.get(1).getDoBIData();
        assertEquals(List.of(AocOperationType.MERGE, vpns()), List.of(merge.getOperationType(), merge.getPath()));
        // The written undo block attaches to the second operation as a delete of vpns/site.
        AocOperation undoSite = ops.get(1).getUndoBIDataList().get(0);
        assertEquals(List.of(AocOperationType.DELETE, vpns().node(QName.create(BT, "2020-01-01", "site"))),
                List.of(undoSite.getOperationType(), undoSite.getPath()));
        // A delete carries no data.
        assertNull(undoSite.getData());
    }

    /** A run without a handler: its XML is stored, the element's script renders the element XML, which goes south. */
    @Test
    void runWithoutHandlerGoesThroughTheScriptToTheElement() throws Exception {
        String ne = "7d5b0a1e-0000-4000-8000-000000000002";
        // Sends a run through the RPC registry bean under gid-g: one create command whose XML puts
        // site s1 under the second element's vpns.
        RpcResult<RunOutput> result = context.getBean("bindingRpcRegistry", RpcProviderRegistry.class)
                .getRpcService(HuaweiAcIapiAocEcsService.class).run(new RunInputBuilder().setGid("gid-g").setNodeId(ne)
                        .setServiceName("none").setConfigData(new ConfigDataBuilder().setCfgs(List.of(new CfgsBuilder()
                                .setCmdid("1").setOpcode(OperType.CREATE)
                                .setYpath(InstanceIdentifier.create(InventoryCfg.class))
                                .setXmldata("<inventory-cfg xmlns=\"" + NES + "\"><nes><ne><ne-id>" + ne + "</ne-id>"
                                        + "<vpns xmlns=\"" + BT + "\"><site>s1</site></vpns></ne></nes></inventory-cfg>")
                                .build())).build()).build()).get();
        // Return code 0 means success; the return message is shown on failure.
        assertEquals("0", result.getResult().getReturnCode(), result.getResult().getReturnMessage());
        // The first sub-output carries the text "site set".
        assertEquals("site set", result.getResult().getSuboutput().get(0).getSubOptiondata());
        SouthDriverStandIn south = context.getBean(SouthDriverStandIn.class);
        // The element holds the data only after a south commit of the same gid.
        south.commit(ne, new StateDrvInput("gid-g", null));
        // The element holds s9, not the input's s1, so the XML that reached it was not the stored
        // XML sent unchanged.
        assertEquals("s9", southSite(ne));
    }

    /** The site the element holds under its vpns. */
    private static Object southSite(String ne) {
        // Rewrites the keyed ne step of vpns() to the given element id and leaves every other step
        // as it is.
        YangInstanceIdentifier path = YangInstanceIdentifier.create(vpns().getPathArguments().stream()
                .map(a -> a instanceof YangInstanceIdentifier.NodeIdentifierWithPredicates
                        ? new YangInstanceIdentifier.NodeIdentifierWithPredicates(a.getNodeType(),
                                QName.create(NES, "2016-03-04", "ne-id"), ne) : a)
                .collect(java.util.stream.Collectors.toList()));
        // get() throws when the element holds no site, which fails the calling test.
        return ((ContainerNode) context.getBean(SouthDriverStandIn.class).getConfig(ne, path)).getChild(
                new NodeIdentifier(QName.create(BT, "2020-01-01", "site"))).get().getValue();
    }

    /** execute-configuration of a path the element's script serves: the unit goes to the script, whose XML goes south. */
    @Test
    void executeConfigurationThroughTheScriptGoesToTheElement() throws Exception {
        String ne = "7d5b0a1e-0000-4000-8000-000000000002";
        // A merge at the ne entry whose XML carries only the ne-id, with no vpns or site.
        ExecutionBuilder unit = new ExecutionBuilder().setOpcode(OperType.MERGE).setPath(InstanceIdentifier
                .builder(InventoryCfg.class).child(Nes.class).child(Ne.class, new NeKey(new Uuid(ne))).build())
                .setXmldata("<ne xmlns=\"" + NES + "\"><ne-id>" + ne + "</ne-id></ne>");
        // Database writing is off and the timeout is 20000; the call goes through the binding RPC
        // registry like the run test.
        RpcResult<ExcuteConfigurationOutput> result = context.getBean("bindingRpcRegistry", RpcProviderRegistry.class)
                .getRpcService(HuaweiAcIapiAocEcsExecuteCfgService.class).excuteConfiguration(
                        new ExcuteConfigurationInputBuilder().setMsgid("m-e").setNodeId(ne).setServiceName("none")
                                .setTimeout(20000).setNeedWriteDB(false).setExecution(List.of(unit.build())).build())
                .get();
        assertTrue(result.isSuccessful(), String.valueOf(result.getErrors()));
        // The element holds site s9 although the unit's XML had no site.
        assertEquals("s9", southSite(ne));
    }

    /** A merge over what the element holds is undone by putting that back; where it holds nothing, by a delete. */
    @Test
    void runXmlMergeIsUndoneByTheElementsFormerData() throws Exception {
        // What the element holds before the run: vpns with site s1.
        NormalizedNode<?, ?> before = Builders.containerBuilder().withNodeIdentifier(new NodeIdentifier(
                QName.create(BT, "2020-01-01", "vpns"))).withChild(ImmutableNodes.leafNode(
                        QName.create(BT, "2020-01-01", "site"), "s1")).build();
        SouthDriverStandIn south = context.getBean(SouthDriverStandIn.class);
        // Puts that data on the element as an operation sequence under gid-0 and commits it, so
        // the parse below finds s1 already there.
        south.addOperationSequence(NE, "gid-0", new OperationEntry(new DomConfigData(NE, vpns(), before,
                ModifyAction.MERGE, 0), List.of()));
        south.commit(NE, new StateDrvInput("gid-0", null));

        AocEcsListXMLConfig config = new AocEcsListXMLConfig(new RunInputBuilder().setGid("gid-m").setNodeId(NE)
                .build());
        // A merge of site s2 with no nc:operation attribute.
        config.paraVtlConfig("<rpc><do><vpns xmlns=\"" + BT + "\"><site>s2</site></vpns></do></rpc>");
        config.convertXml2BI();
        AocOperation undo = config.getNeBIConfigList().get(0).getUndoBIDataList().get(0);
        // Because the element held data at vpns, the undo is a REPLACE of vpns with exactly that
        // former data.
        assertEquals(List.of(AocOperationType.REPLACE, vpns(), before),
                List.of(undo.getOperationType(), undo.getPath(), undo.getData()));
    }

    /** An element whose package answers an RPC with a normalized-data hook gets the hook's answer as XML. */
    @Test
    void anyRpcOfAPackageHookConvertsInputAndOutputDocuments() throws Exception {
        // Waits up to 100 rounds of 100 ms, about ten seconds, for the device shell service to
        // appear.
        for (int i = 0; i < 100 && AocEcsServiceManager.getInstance().getDeviceShellCommonService() == null; i++) {
            Thread.sleep(100); // the activator's loader thread sets it
        }
        // A GET any-RPC to a different element, with the qname in (namespace?revision=...)local
        // form and input XML carrying data "vlan 10" and timeout 3; the answer is awaited for at
        // most 20 seconds.
        ExecuteAnyRpcOutput output = context.getBean("common_aocfrm_AocEcsConfigServiceImpl", IAocEcsConfigService.class)
                .executeRpc(new ExecuteAnyRpcInputBuilder().setNodeId("6d1c5a4e-0b7e-4c1a-9a55-1f3f6a0e0001")
                        .setServiceName("svc").setMessageId("m1").setRpcType(RpcTypeDef.GET).setTimeout(5000)
                        .setQname("(urn:huawei:yang:huawei-ac-aoc-ecs-operation?revision=2018-06-28)multi-oper")
                        .setData("<input xmlns=\"urn:huawei:yang:huawei-ac-aoc-ecs-operation\"><data>vlan 10</data>"
                                + "<timeout>3</timeout></input>").build()).get(20, TimeUnit.SECONDS);
        // (?s) lets the pattern span lines and \s* allows indentation, so only the output element
        // and its data must match. The expected "vlan 10 x3" carries both the input data and its
        // timeout of 3. The actual output serves as the failure message.
        assertTrue(output.getData().matches("(?s).*<output xmlns=\"urn:huawei:yang:huawei-ac-aoc-ecs-operation\">"
                + "\\s*<data>vlan 10 x3</data>\\s*</output>.*"), output.getData());
    }
}
