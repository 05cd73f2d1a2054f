/*
 * Exercises the group RPCs end to end. start builds a shared in-memory database from the db
 * scripts, starts a Spring context with the activator, and fetches the public and internal
 * services from the registry bean. Each test then drives create, update, delete and the query
 * calls through those services. The database is not reset between tests, so each test uses its own
 * name prefix, and the prefix filters in the statistics checks rely on that.
 */
package com.huawei.controller.devicegroup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.controller.devicegroup.initial.DeviceGroupActivator;
import com.huawei.enterprise.naas.unified.persistence.api.datasource.DataSource;
import com.huawei.enterprise.naas.unified.persistence.api.datasource.DatabaseType;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.CreateDeviceGroupInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.DeleteDeviceGroupInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.HuaweiAcDeviceShellGroupService;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDeviceGroupStatisticsInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDeviceGroupStatisticsOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDevicesOfGroupInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDevicesOfGroupOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryGroupsOfGroupInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryGroupsOfGroupOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryLeafMembersOfGroupInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryLeafMembersOfGroupOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.SortMode;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.SortName;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.UpdateDeviceGroupMembersInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.create.device.group.input.DeviceGroupNamesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.create.device.group.input.DeviceIdsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.query.devices.of.group.output.DevicesResult;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.AddDeviceGroupNamesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.AddDeviceIdsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.DeleteDeviceGroupNamesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.DeleteDeviceIdsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.DeleteDevicesByNeidInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.HuaweiAcIapiDeviceShellGroupService;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.delete.devices.by.neid.input.DeviceIdListBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.init.ScriptUtils;

import standin.group.GroupBeans;
import standin.host.RpcRegistryStandIn;

/**
 * The device-group RPCs as DeviceGroupActivator registers them, on an in-memory database with the two
 * elements of the launcher's device inventory.
 */
class DeviceGroupRpcTest {
    private static final String D1 = "6d1c5a4e-0b7e-4c1a-9a55-1f3f6a0e0001";

    private static final String D2 = "6d1c5a4e-0b7e-4c1a-9a55-1f3f6a0e0002";

    /**
     * Static, so the context built once in start serves every test and is closed in stop.
     */
    private static AnnotationConfigApplicationContext context;

    private static HuaweiAcDeviceShellGroupService groups;

    private static HuaweiAcIapiDeviceShellGroupService iapi;

    @BeforeAll
    static void start() throws Exception {
        // H2 in PostgreSQL mode with lower-case names. DB_CLOSE_DELAY=-1 keeps the in-memory
        // database alive after the script connection closes, so the schema is still there when the
        // context opens its own connections.
        System.setProperty("db.url", "jdbc:h2:mem:devicegroup;MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1");
        // A relative path, resolved against the working directory of the test run.
        System.setProperty("device.inventory", "../launcher/data/devices.json");
        // This connection serves only the schema scripts and is closed right after.
        try (Connection connection = DataSource.createReadWriteNonSharding("devicedb", DatabaseType.PERSISTENT, "test")
            .getConnection()) {
            for (Resource script : new PathMatchingResourcePatternResolver().getResources("classpath*:db/*.sql")) {
                ScriptUtils.executeSqlScript(connection, script);
            }
        }
        context = new AnnotationConfigApplicationContext();
        // The registry bean is registered by name before the configuration classes, so it exists
        // when refresh builds the activator that registers the services on it.
        context.registerBean("bindingRpcRegistry", RpcRegistryStandIn.class);
        context.register(GroupBeans.class, DeviceGroupActivator.class);
        context.refresh();
        RpcRegistryStandIn registry = context.getBean(RpcRegistryStandIn.class);
        // Both services are taken from the registry after refresh, so each call goes through what
        // the activator registered.
        groups = registry.getRpcService(HuaweiAcDeviceShellGroupService.class);
        iapi = registry.getRpcService(HuaweiAcIapiDeviceShellGroupService.class);
    }

    @AfterAll
    static void stop() {
        // Closing the context ends the services; the in-memory database is not dropped here.
        context.close();
    }

    /**
     * Builds and sends one create request and waits for its result. With no children the
     * group-name list is empty, not null, and device ids go in the order given.
     */
    private static RpcResult<Void> create(String name, List<String> devices, String... children) throws Exception {
        CreateDeviceGroupInputBuilder input = new CreateDeviceGroupInputBuilder().setDeviceGroupName(name)
            .setDeviceIds(devices.stream().map(id -> new DeviceIdsBuilder().setDeviceId(id).build())
                .collect(Collectors.toList()))
            .setDeviceGroupNames(Arrays.stream(children)
                .map(child -> new DeviceGroupNamesBuilder().setDeviceGroupName(child).build())
                .collect(Collectors.toList()));
        return groups.createDeviceGroup(input.build()).get();
    }

    /**
     * The error list is turned into the failure message only when the assertion fails.
     */
    private static void ok(RpcResult<?> result) {
        assertTrue(result.isSuccessful(), () -> String.valueOf(result.getErrors()));
    }

    /**
     * Asserts that the call failed and returns the code of the first error only.
     */
    private static String errorCode(RpcResult<?> result) {
        assertFalse(result.isSuccessful());
        return result.getErrors().iterator().next().getErrorCode();
    }

    /**
     * First page of up to 10 child groups sorted by name, each as "name=total", for example
     * "u-b=1".
     */
    private static List<String> childGroups(String name) throws Exception {
        QueryGroupsOfGroupOutput output = groups.queryGroupsOfGroup(new QueryGroupsOfGroupInputBuilder()
            .setDeviceGroupName(name).setPageIndex(1).setPageSize(10).setSortMode(SortMode.ASC)
            .setSortField(SortName.GROUPNAME).build()).get().getResult();
        return output.getDeviceGroupsResult().stream()
            .map(group -> group.getDeviceGroupName() + "=" + group.getTotalDeviceNumber()).collect(Collectors.toList());
    }

    /**
     * A null filter lists all devices of the group. Results are sorted by device name, which fixes
     * the page order checked below.
     */
    private static QueryDevicesOfGroupOutput devices(String name, String filter, int page, int size)
        throws Exception {
        return groups.queryDevicesOfGroup(new QueryDevicesOfGroupInputBuilder().setDeviceGroupName(name)
            .setDeviceChildName(filter).setPageIndex(page).setPageSize(size).setSortMode(SortMode.ASC)
            .setSortField(SortName.DEVICENAME).build()).get().getResult();
    }

    private static List<String> ids(QueryDevicesOfGroupOutput output) {
        return output.getDevicesResult().stream().map(DevicesResult::getId).collect(Collectors.toList());
    }

    @Test
    void createGroupWithDevicesAndChildGroup() throws Exception {
        // c-child must exist as a root before c-parent can name it as a child.
        ok(create("c-child", List.of()));
        ok(create("c-parent", List.of(D1, D2), "c-child"));
        // c-child has no devices of its own, so its total is 0. The parent's devices come back in
        // name order, D1 then D2.
        assertEquals(List.of("c-child=0"), childGroups("c-parent"));
        assertEquals(List.of(D1, D2), ids(devices("c-parent", null, 1, 10)));

        // Creating a name that already exists is refused.
        assertEquals("publicinfocode.object.exist.0x00c80005", errorCode(create("c-parent", List.of())));
        // One unknown id among the devices refuses the whole creation.
        assertEquals("publicinfocode.data.not.exist.0x00c80014",
            errorCode(create("c-other", List.of(D1, "6d1c5a4e-0000-0000-0000-000000000099"))));
        // a group already below another is no root: it cannot be placed again
        assertEquals("devm.not.allowed.add.devicegroup.0x00260011", errorCode(create("c-other", List.of(), "c-child")));
    }

    @Test
    void nestingDeeperThanFiveLevelsIsRefused() throws Exception {
        // n1 is one level. Each loop step puts the previous group below a new one, so n5 heads a
        // chain n5 > n4 > n3 > n2 > n1 of five levels.
        ok(create("n1", List.of()));
        for (int level = 2; level <= 5; level++) {
            ok(create("n" + level, List.of(), "n" + (level - 1)));
        }
        // Placing n5 below n6 would make six levels, one past the limit.
        assertEquals("publicinfocode.object.exceed.max.limit.0x00c80024", errorCode(create("n6", List.of(), "n5")));
    }

    @Test
    void changeMembersRewritesTheTree() throws Exception {
        ok(create("u-a", List.of(D1)));
        ok(create("u-b", List.of(D2)));
        ok(create("u-c", List.of()));
        // Both roots are grafted below u-a in one call.
        ok(groups.updateDeviceGroupMembers(new UpdateDeviceGroupMembersInputBuilder().setDeviceGroupName("u-a")
            .setAddDeviceGroupNames(List.of(new AddDeviceGroupNamesBuilder().setAddMemberGroupName("u-b").build(),
                new AddDeviceGroupNamesBuilder().setAddMemberGroupName("u-c").build())).build()).get());
        ok(groups.updateDeviceGroupMembers(new UpdateDeviceGroupMembersInputBuilder().setDeviceGroupName("u-c")
            .setAddDeviceIds(List.of(new AddDeviceIdsBuilder().setAddDeviceId(D2).build())).build()).get());
        assertEquals(List.of("u-b=1", "u-c=1"), childGroups("u-a"));
        // u-a holds D1, and below it u-b and u-c both hold D2. The leaf total is 2, so a device
        // reached twice counts once.
        assertEquals(2, leafMembers("u-a").getTotalNumber().intValue());

        // One call both detaches u-b and drops D1 from u-a.
        ok(groups.updateDeviceGroupMembers(new UpdateDeviceGroupMembersInputBuilder().setDeviceGroupName("u-a")
            .setDeleteDeviceGroupNames(List.of(new DeleteDeviceGroupNamesBuilder().setDeleteMemberGroupName("u-b")
                .build())).setDeleteDeviceIds(List.of(new DeleteDeviceIdsBuilder().setDeleteDeviceId(D1).build()))
            .build()).get());
        assertEquals(List.of("u-c=1"), childGroups("u-a"));
        // The devices query lists only u-a's own devices. After D1 is gone the list is empty, even
        // though u-c below still holds D2.
        assertEquals(List.of(), ids(devices("u-a", null, 1, 10)));
        // u-b is a root again: it can be placed below another group
        ok(create("u-d", List.of(), "u-b"));
    }

    @Test
    void deletingAGroupMakesItsChildrenRoots() throws Exception {
        ok(create("x-c1", List.of(D1)));
        ok(create("x-c2", List.of()));
        ok(create("x-p", List.of(), "x-c1", "x-c2"));
        // The fully qualified builder is the delete-input name list, a different type from the
        // create-input one imported above.
        ok(groups.deleteDeviceGroup(new DeleteDeviceGroupInputBuilder().setDeviceGroupNames(List.of(
            new org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.delete.device.group
                .input.DeviceGroupNamesBuilder().setDeviceGroupName("x-p").build())).build()).get());
        // The prefix "x-" now finds only the two former children; x-p itself is gone.
        assertEquals(List.of("x-c1", "x-c2"), statistics("x-", 1, 10).getDevicesStatics().stream()
            .map(s -> s.getDeviceGroupName()).collect(Collectors.toList()));
        // Grafting both below a new group works only for roots, which shows the delete made them
        // roots; x-c1 keeps its device.
        ok(create("x-q", List.of(), "x-c1", "x-c2"));
        assertEquals(List.of("x-c1=1", "x-c2=0"), childGroups("x-q"));
    }

    private static QueryDeviceGroupStatisticsOutput statistics(String name, int page, int size) throws Exception {
        return groups.queryDeviceGroupStatistics(new QueryDeviceGroupStatisticsInputBuilder().setDeviceGroupName(name)
            .setPageIndex(page).setPageSize(size).setSortMode(SortMode.ASC).setSortField(SortName.GROUPNAME).build())
            .get().getResult();
    }

    @Test
    void statisticsArePagedWithDeviceTotals() throws Exception {
        ok(create("s-1", List.of(D1, D2)));
        ok(create("s-2", List.of(D2)));
        ok(create("s-3", List.of(), "s-2"));
        // Page 1, size 2, sorted by name.
        QueryDeviceGroupStatisticsOutput first = statistics("s-", 1, 2);
        // The total counts all three matches, not just the ones on this page.
        assertEquals(3, first.getTotalNumber().intValue());
        assertEquals(List.of("s-1=2", "s-2=1"), first.getDevicesStatics().stream()
            .map(s -> s.getDeviceGroupName() + "=" + s.getTotalNumber()).collect(Collectors.toList()));
        // s-3 counts the device of its child s-2
        assertEquals(List.of("s-3=1"), statistics("s-", 2, 2).getDevicesStatics().stream()
            .map(s -> s.getDeviceGroupName() + "=" + s.getTotalNumber()).collect(Collectors.toList()));
    }

    @Test
    void devicesOfGroupAreFilteredAndPaged() throws Exception {
        ok(create("f-1", List.of(D1, D2)));
        // The filter text "pe2" matches D2 only.
        assertEquals(List.of(D2), ids(devices("f-1", "pe2", 1, 10)));
        // Filtering by an IP string matches D1 and returns its hardware version with it.
        QueryDevicesOfGroupOutput byIp = devices("f-1", "127.0.0.11", 1, 10);
        assertEquals(List.of(D1), ids(byIp));
        assertEquals("CR5B0BKP0870", byIp.getDevicesResult().get(0).getHardwareVersion());
        // Page 2 of size 1 holds the second device by name, while the total still counts both.
        QueryDevicesOfGroupOutput second = devices("f-1", null, 2, 1);
        assertEquals(2, second.getTotalNumber().intValue());
        assertEquals(List.of(D2), ids(second));
    }

    private static QueryLeafMembersOfGroupOutput leafMembers(String name) throws Exception {
        return groups.queryLeafMembersOfGroup(new QueryLeafMembersOfGroupInputBuilder().setDeviceGroupName(name)
            .setPageIndex(1).setPageSize(10).setSortMode(SortMode.ASC).build()).get().getResult();
    }

    @Test
    void leafMembersCoverTheSubtree() throws Exception {
        ok(create("l-c", List.of(D2)));
        ok(create("l-p", List.of(D1), "l-c"));
        // l-p holds D1 directly and D2 through l-c, so it has two leaf members.
        assertEquals(2, leafMembers("l-p").getTotalNumber().intValue());
        // The internal service returns the same subtree. The ids are sorted before comparing
        // because this call sets no sort.
        assertEquals(List.of(D1, D2), iapi.queryLeafMembersOfGroup(
            new org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218
                .QueryLeafMembersOfGroupInputBuilder().setDeviceGroupName("l-p").setTenantId("").build())
            .get().getResult().getDevicesResult().stream().map(d -> d.getId()).sorted().collect(Collectors.toList()));
    }

    @Test
    void deletedDevicesArePurgedFromEveryGroup() throws Exception {
        ok(create("p-1", List.of(D1, D2)));
        ok(create("p-2", List.of(D2)));
        // Deleting D2 through the internal service removes it from both groups that held it.
        ok(iapi.deleteDevicesByNeid(new DeleteDevicesByNeidInputBuilder().setTransId("gt-1")
            .setDeviceIdList(List.of(new DeviceIdListBuilder().setDeviceId(D2).build())).build()).get());
        assertEquals(List.of(D1), ids(devices("p-1", null, 1, 10)));
        // p-2 is left with no devices, but the group itself still answers the query.
        assertEquals(List.of(), ids(devices("p-2", null, 1, 10)));
    }
}
