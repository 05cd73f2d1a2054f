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
import java.util.List;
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
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** The yang broker's conversions as 003's generic XML path of a run uses them. */
class AocEcsBrokerTest {
    private static final String NE = "7d5b0a1e-0000-4000-8000-000000000001";
    private static final String NES = "urn:huawei:yang:huawei-ac-nes";
    private static final String BT = "urn:test:broker";
    private static final String NC = "xmlns:nc=\"urn:ietf:params:xml:ns:netconf:base:1.0\"";
    private static AnnotationConfigApplicationContext context;

    @BeforeAll
    static void start() {
        System.setProperty("device.data.dir", "src/test/resources/devices");
        System.setProperty("device.inventory", "../launcher/data/devices.json");
        System.setProperty("pkg.dir", "src/test/resources/pkgs");
        context = new AnnotationConfigApplicationContext();
        context.scan("com.huawei", "standin.host", "standin.group", "standin.ecs", "standin.broker", "standin.driver",
                "standin.inventory");
        context.refresh();
    }

    @AfterAll
    static void stop() {
        context.close();
    }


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
        config.paraVtlConfig("<rpc " + NC + "><do><vpns xmlns=\"" + BT + "\"><vpn nc:operation=\"create\">"
                + "<name>a</name><mode>hub</mode><rd>1:1</rd><rd>2:2</rd></vpn></vpns></do>"
                + "<do><vpns xmlns=\"" + BT + "\"><site>s1</site></vpns></do>"
                + "<undo><vpns xmlns=\"" + BT + "\"><site nc:operation=\"delete\"/></vpns></undo></rpc>");
        config.convertXml2BI();
        List<AocEcsNeBiConfig> ops = config.getNeBIConfigList();
        assertEquals(2, ops.size());

        QName vpn = QName.create(BT, "2020-01-01", "vpn");
        YangInstanceIdentifier entry = vpns().node(vpn).node(new YangInstanceIdentifier.NodeIdentifierWithPredicates(
                vpn, QName.create(BT, "2020-01-01", "name"), "a"));
        AocOperation create = ops.get(0).getDoBIData();
        assertEquals(AocOperationType.CREATE, create.getOperationType());
        assertEquals(entry, create.getPath());
        MapEntryNode data = (MapEntryNode) create.getData();
        assertEquals("hub", data.getChild(new NodeIdentifier(QName.create(BT, "2020-01-01", "mode"))).get()
                .getValue());
        assertEquals(2, ((LeafSetNode<?>) data.getChild(new NodeIdentifier(QName.create(BT, "2020-01-01", "rd")))
                .get()).getValue().size());
        AocOperation undo = ops.get(0).getUndoBIDataList().get(0);
        assertEquals(List.of(AocOperationType.DELETE, entry), List.of(undo.getOperationType(), undo.getPath()));

        AocOperation merge = ops.get(1).getDoBIData();
        assertEquals(List.of(AocOperationType.MERGE, vpns()), List.of(merge.getOperationType(), merge.getPath()));
        AocOperation undoSite = ops.get(1).getUndoBIDataList().get(0);
        assertEquals(List.of(AocOperationType.DELETE, vpns().node(QName.create(BT, "2020-01-01", "site"))),
                List.of(undoSite.getOperationType(), undoSite.getPath()));
        assertNull(undoSite.getData());
    }

    /** An element whose package answers an RPC with a normalized-data hook gets the hook's answer as XML. */
    @Test
    void anyRpcOfAPackageHookConvertsInputAndOutputDocuments() throws Exception {
        for (int i = 0; i < 100 && AocEcsServiceManager.getInstance().getDeviceShellCommonService() == null; i++) {
            Thread.sleep(100); // the activator's loader thread sets it
        }
        ExecuteAnyRpcOutput output = context.getBean("common_aocfrm_AocEcsConfigServiceImpl", IAocEcsConfigService.class)
                .executeRpc(new ExecuteAnyRpcInputBuilder().setNodeId("6d1c5a4e-0b7e-4c1a-9a55-1f3f6a0e0001")
                        .setServiceName("svc").setMessageId("m1").setRpcType(RpcTypeDef.GET).setTimeout(5000)
                        .setQname("(urn:huawei:yang:huawei-ac-aoc-ecs-operation?revision=2018-06-28)multi-oper")
                        .setData("<input xmlns=\"urn:huawei:yang:huawei-ac-aoc-ecs-operation\"><data>vlan 10</data>"
                                + "<timeout>3</timeout></input>").build()).get(20, TimeUnit.SECONDS);
        assertTrue(output.getData().matches("(?s).*<output xmlns=\"urn:huawei:yang:huawei-ac-aoc-ecs-operation\">"
                + "\\s*<data>vlan 10 x3</data>\\s*</output>.*"), output.getData());
    }
}
