/*
 * Runs parameter-set create, import, update, remove, query, export and key-rotation jobs through
 * the RPC service, against an in-memory H2 database in PostgreSQL mode built from the
 * /db/014_manager.sql resource. database() must run first. It publishes the database URL, user and
 * file-store root as system properties, creates the tables, registers both entity classes with the
 * Hibernate helper, creates the parameter directories and registers the key-update listener. The
 * helpers wrap the generated builders and block on each Future, while stored reads a raw column
 * from tab_parameterset to show what was persisted. The database outlives each test, so every test
 * uses set names no other test uses.
 */
package com.huawei.controller.ecs.parameter.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.controller.ecs.parameter.manager.entity.ParameterBriefEntity;
import com.huawei.controller.ecs.parameter.manager.entity.ParameterSetEntity;
import com.huawei.controller.ecs.parameter.manager.keyupdate.ParameterKeyUpdateListener;
import com.huawei.controller.ecs.parameter.manager.service.HuaweiAcIapiParameterServiceImpl;
import com.huawei.controller.ecs.parameter.manager.service.HuaweiAcParameterServiceImpl;
import com.huawei.controller.ecs.parameter.manager.util.CreateParameterDirService;
import com.huawei.enterprise.naas.keyupdate.KeyUpdateListenerMgr;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateUtil;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.ncecommon.multitenant.device.spi.RestconfHeaderHelper;
import com.huawei.ncecommon.sal.restconf.api.LocalData;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.*;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211._import.parameter.set.input.ImportParametersBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.create.parameter.set.input.CreateParameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.create.parameter.set.input.CreateParametersBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.query.single.parameter.output.GetSingleParameterResult;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.AddParametersBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.RemoveParametersBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.UpdateParametersBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;

/**
 * The parameter-set jobs through the two RPC services, on H2 with the part's own DDL.
 */
class ParameterSetJobsTest {
    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, so
     * the schema created in database() is still there for the service's and stored's later
     * connections. DATABASE_TO_LOWER folds unquoted names to lower case.
     */
    private static final String URL = "jdbc:h2:mem:param014;MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1";

    private final HuaweiAcParameterServiceImpl rpc = new HuaweiAcParameterServiceImpl();

    @BeforeAll
    static void database() throws Exception {
        System.setProperty("db.url", URL);
        System.setProperty("db.user", "sa");
        // Export writes its xls file under this root, inside templatemgr, as
        // exportWritesXlsIntoTheFileStore reads it back.
        System.setProperty("hfs.root", new File("hfs").getAbsolutePath());
        try (InputStream in = ParameterSetJobsTest.class.getResourceAsStream("/db/014_manager.sql");
             Connection connection = DriverManager.getConnection(URL, "sa", ""); Statement statement = connection.createStatement()) {
            // The script is cut at every semicolon, and only fragments containing CREATE are
            // executed. The empty tail after the last semicolon, and any statement without CREATE,
            // are skipped.
            for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                if (sql.contains("CREATE")) {
                    statement.execute(sql);
                }
            }
        }
        // Both entity classes are registered before any RPC runs, so that the persistence layer
        // maps their tables.
        HWHibernateUtil.addAnnotatedClass(ParameterBriefEntity.class, ParameterSetEntity.class);
        new CreateParameterDirService().init();
        // This registration is what lets updateKey in keyRotationReEncryptsEveryValue reach the
        // stored parameters.
        KeyUpdateListenerMgr.getInstance().registerKeyUpdateListener(new ParameterKeyUpdateListener());
    }

    /**
     * The description is derived from the key; for example, key "host" gets "host text".
     */
    private static CreateParameters param(String key, String value, boolean encrypt) {
        return new CreateParametersBuilder().setKey(key).setValue(value).setEncrypt(encrypt)
                .setDescription(key + " text").build();
    }

    /**
     * Blocks until the RPC completes; a failed execution surfaces as ExecutionException and fails
     * the test.
     */
    private static <T> RpcResult<T> done(Future<RpcResult<T>> future) throws Exception {
        return future.get();
    }

    /**
     * Asserts that the result failed and returns the code of its first error. A failed result with
     * no errors would throw NoSuchElementException here.
     */
    private static String code(RpcResult<?> result) {
        assertFalse(result.isSuccessful());
        return result.getErrors().iterator().next().getErrorCode();
    }

    /**
     * A null property gives an ordinary set; the set description is the name plus " set".
     */
    private RpcResult<CreateParameterSetOutput> create(String name, SetProperty property, CreateParameters... params)
            throws Exception {
        return done(rpc.createParameterSet(new CreateParameterSetInputBuilder().setParameterSetName(name)
                .setSetDescription(name + " set").setSetProperty(property)
                .setCreateParameters(Arrays.asList(params)).build()));
    }

    private RpcResult<RemoveParameterSetOutput> remove(String name) throws Exception {
        return done(rpc.removeParameterSet(new RemoveParameterSetInputBuilder().setParameterSetNames(List.of(
                new org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.remove
                        .parameter.set.input.ParameterSetNamesBuilder().setParameterSetName(name).build())).build()));
    }

    /**
     * This is the standard fixture: "host" and "port" in plain text and "secret" encrypted, which
     * several tests then read back.
     */
    private void createThree(String name) throws Exception {
        assertTrue(create(name, null, param("host", "10.0.0.1", false), param("secret", "s3cret", true),
                param("port", "830", false)).isSuccessful());
    }

    /**
     * Reads through the external query, which masks encrypted values. Tests compare the result
     * with Map.equals, so the insertion order kept here is not checked.
     */
    private Map<String, String> read(String name) throws Exception {
        QuerySingleParameterOutput out = done(rpc.querySingleParameter(
                new QuerySingleParameterInputBuilder().setParameterSetName(name).build())).getResult();
        Map<String, String> values = new LinkedHashMap<>();
        for (GetSingleParameterResult r : out.getGetSingleParameterResult()) {
            values.put(r.getKey(), r.getValue());
        }
        return values;
    }

    /**
     * Reads through the internal query service, which returns decrypted values; Collectors.toMap
     * would throw IllegalStateException on a duplicate key.
     */
    private static Map<String, String> readInternal(String name) throws Exception {
        return done(new HuaweiAcIapiParameterServiceImpl().querySingleParameter(
                new org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211
                        .QuerySingleParameterInputBuilder().setParameterSetName(name).build()))
                .getResult().getGetSingleParameterResult().stream()
                .collect(Collectors.toMap(r -> r.getKey(), r -> r.getValue()));
    }

    /**
     * Returns the persisted value column for one set and key, or null when no row matches.
     */
    private static String stored(String set, String key) throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "sa", ""); Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery(
                     "select value from tab_parameterset where setName = '" + set + "' and key = '" + key + "'")) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @Test
    void createStoresEncryptedAndReadsBackMaskedOrDecrypted() throws Exception {
        createThree("site-a");
        // The stored secret differs from its plain text, so it is held encrypted in the table.
        assertNotEquals("s3cret", stored("site-a", "secret"));
        // The external read replaces the encrypted value with six asterisks and leaves plain
        // values as they are.
        assertEquals(Map.of("host", "10.0.0.1", "secret", "******", "port", "830"), read("site-a"));
        // The internal read of the same set gives back the original "s3cret".
        assertEquals(Map.of("host", "10.0.0.1", "secret", "s3cret", "port", "830"), readInternal("site-a"));
        // Creating an existing name again fails with the object-exists code, even with no
        // parameters.
        assertEquals("publicinfocode.object.exist.0x00c80005", code(create("site-a", null)));
    }

    @Test
    void defaultSetGetsDollarAndCannotBeRemovedOrChanged() throws Exception {
        // Creating with DEFAULTPARAMETERSET stores the set under its name with "$" appended, so
        // "base" is read back as "base$".
        assertTrue(create("base", SetProperty.DEFAULTPARAMETERSET, param("a", "1", false)).isSuccessful());
        assertEquals(Map.of("a", "1"), read("base$"));
        // Removing a default set is refused, and the read that follows shows its parameters are
        // untouched.
        assertEquals("publicinfocode.object.can.not.delete.0x00c80017", code(remove("base$")));
        assertEquals(Map.of("a", "1"), read("base$"));
        // An update with oper type UPDATE on a default set is refused with the can-not-modify
        // code.
        RpcResult<UpdateParameterSetOutput> changed = done(rpc.updateParameterSet(new UpdateParameterSetInputBuilder()
                .setParameterSetName("base$").setOperType(UpdateParameterSetInput.OperType.UPDATE)
                .setAddParameters(List.of(new AddParametersBuilder().setKey("b").setValue("2").build())).build()));
        assertEquals("publicinfocode.object.can.not.modify.0x00c80002", code(changed));
    }

    @Test
    void defaultSetCannotBeChangedWithoutOperType() throws Exception {
        assertTrue(create("base-n", SetProperty.DEFAULTPARAMETERSET, param("a", "1", false)).isSuccessful());
        // Leaving the oper type unset does not get around the rule: the update is still refused
        // and the set still holds only "a".
        assertEquals("publicinfocode.object.can.not.modify.0x00c80002", code(done(rpc.updateParameterSet(
                new UpdateParameterSetInputBuilder().setParameterSetName("base-n$")
                        .setAddParameters(List.of(new AddParametersBuilder().setKey("b").setValue("2").build())).build()))));
        assertEquals(Map.of("a", "1"), read("base-n$"));
    }

    @Test
    void importWithoutEncryptFlagStoresPlainValues() throws Exception {
        assertTrue(done(rpc.importParameterSet(new ImportParameterSetInputBuilder().setParameterSetName("imported-plain")
                .setImportParameters(List.of(new ImportParametersBuilder().setKey("vlan").setValue("100").build()))
                .build())).isSuccessful());
        assertEquals(Map.of("vlan", "100"), read("imported-plain"));
    }

    @Test
    void moreParametersThanTheLimitAreRefused() throws Exception {
        // Lowers the per-set limit to 2, so three parameters exceed it. The finally block clears
        // the property so that later tests run with the default limit.
        System.setProperty("parameter_set_create_max_num", "2");
        try {
            assertEquals("publicinfocode.object.exceed.max.limit.0x00c80024",
                    code(create("too-many", null, param("a", "1", false), param("b", "2", false),
                            param("c", "3", false))));
            // A parameterExist of 0 shows that the refused create wrote no set at all.
            assertEquals(0, done(rpc.querySingleParameter(new QuerySingleParameterInputBuilder()
                    .setParameterSetName("too-many").build())).getResult().getParameterExist());
        } finally {
            System.clearProperty("parameter_set_create_max_num");
        }
    }

    @Test
    void importTakesExcelRowsAndRefusesDuplicateKeys() throws Exception {
        ImportParameterSetInputBuilder in = new ImportParameterSetInputBuilder().setParameterSetName("imported")
                .setImportParameters(List.of(
                        new ImportParametersBuilder().setKey("vlan").setValue("100").setEncrypt(false).build(),
                        new ImportParametersBuilder().setKey("pw").setValue("x").setEncrypt(true).build()));
        // The first import has one plain row and one encrypted row; the internal read returns both
        // decrypted.
        assertTrue(done(rpc.importParameterSet(in.build())).isSuccessful());
        assertEquals(Map.of("vlan", "100", "pw", "x"), readInternal("imported"));
        // Reuses the builder with a new name and two rows that share the key "vlan", so the whole
        // import is refused as invalid input.
        in.setParameterSetName("imported-twice").setImportParameters(List.of(
                new ImportParametersBuilder().setKey("vlan").setValue("1").setEncrypt(false).build(),
                new ImportParametersBuilder().setKey("vlan").setValue("2").setEncrypt(false).build()));
        assertEquals("publicinfocode.input.para.invalid.0x00c80035", code(done(rpc.importParameterSet(in.build()))));
        // The refused import leaves no set behind under that name.
        assertEquals(0, done(rpc.querySingleParameter(new QuerySingleParameterInputBuilder()
                .setParameterSetName("imported-twice").build())).getResult().getParameterExist());
    }

    @Test
    void editAddsChangesAndRemoves() throws Exception {
        createThree("site-e");
        // Records the value version of "port" before the edit, to compare with the version after
        // it.
        String version = done(rpc.querySingleParameter(new QuerySingleParameterInputBuilder()
                .setParameterSetName("site-e").setParameterKey("port").build())).getResult()
                .getGetSingleParameterResult().get(0).getValueversion();
        // A single update both adds "vrf", changes "port" to "22" and removes "host".
        assertTrue(done(rpc.updateParameterSet(new UpdateParameterSetInputBuilder().setParameterSetName("site-e")
                .setAddParameters(List.of(new AddParametersBuilder().setKey("vrf").setValue("blue").build()))
                .setUpdateParameters(List.of(new UpdateParametersBuilder().setKey("port").setValue("22").build()))
                .setRemoveParameters(List.of(new RemoveParametersBuilder().setKey("host").build())).build()))
                .isSuccessful());
        // "host" is gone, "secret" is unchanged and still decrypts, and the two edits are in
        // place.
        assertEquals(Map.of("secret", "s3cret", "port", "22", "vrf", "blue"), readInternal("site-e"));
        GetSingleParameterResult port = done(rpc.querySingleParameter(new QuerySingleParameterInputBuilder()
                .setParameterSetName("site-e").setParameterKey("port").build())).getResult()
                .getGetSingleParameterResult().get(0);
        // Changing a value gives it a new value version.
        assertNotEquals(version, port.getValueversion());
        // Removing a key the set does not hold is refused with the invalid-input code.
        assertEquals("publicinfocode.input.para.invalid.0x00c80035", code(done(rpc.updateParameterSet(
                new UpdateParameterSetInputBuilder().setParameterSetName("site-e")
                        .setRemoveParameters(List.of(new RemoveParametersBuilder().setKey("nope").build())).build()))));
    }

    @Test
    void removeDeletesTheSetAndItsParameters() throws Exception {
        createThree("site-r");
        assertTrue(remove("site-r").isSuccessful());
        assertEquals(0, done(rpc.querySingleParameter(new QuerySingleParameterInputBuilder()
                .setParameterSetName("site-r").build())).getResult().getParameterExist());
        // Removing the set also deletes its parameter rows from the table.
        assertEquals(null, stored("site-r", "host"));
    }

    @Test
    void removeByAnotherTenantLeavesTheSet() throws Exception {
        createThree("site-t");
        // Sets the tenant header to "other" in the thread's request data. The finally block resets
        // it to null, so that later calls run without a tenant.
        LocalData.getInstance().setMultivaluedMap(Map.of(RestconfHeaderHelper.TENANT_ID, List.of("other")));
        try {
            // The result of the remove is not checked; only its effect matters, and the query
            // below shows the set and its rows are still present.
            remove("site-t");
        } finally {
            LocalData.getInstance().setMultivaluedMap(null);
        }
        assertEquals(1, done(rpc.querySingleParameter(new QuerySingleParameterInputBuilder()
                .setParameterSetName("site-t").build())).getResult().getParameterExist());
        assertNotEquals(null, stored("site-t", "host"));
    }

    @Test
    void listIsFuzzyPagedSortedWithTotal() throws Exception {
        // Four sets are created. "other-lst" does not contain "lst_", so the fuzzy query matches
        // only the three lst_ sets.
        for (String name : List.of("lst_b", "lst_a", "lst_c", "other-lst")) {
            assertTrue(create(name, null, param("k", "v", false)).isSuccessful());
        }
        // The pattern "LST_" is upper case yet matches the lower-case names. sortMode false orders
        // names descending, and page 1 of size 2 holds the first two: lst_c, lst_b.
        QueryParameterSetOutput page = done(rpc.queryParameterSet(new QueryParameterSetInputBuilder()
                .setFuzzyQuery(true).setPageIndex(1).setPageSize(2).setSortMode(false)
                .setParameterSetNames(List.of(new org.opendaylight.yang.gen.v1.com.huawei.controller.config.template
                        .parameter.rev190211.query.parameter.set.input.ParameterSetNamesBuilder()
                        .setParameterSetName("LST_").build())).build())).getResult();
        assertEquals(List.of("lst_c", "lst_b"), page.getGetParameterBrief().stream()
                .map(b -> b.getParameterSetName()).collect(Collectors.toList()));
        // The total counts all three matches, not just the two rows on the page; each set holds
        // one parameter.
        assertEquals(3, page.getTotalParametersNum());
        assertEquals(1, page.getGetParameterBrief().get(0).getParameterNum());
    }

    @Test
    void setInfoOfTwoNamedSetsIsMasked() throws Exception {
        createThree("info-1");
        assertTrue(create("info-2", null, param("token", "t0k", true)).isSuccessful());
        QueryParameterSetInfoOutput out = done(rpc.queryParameterSetInfo(new QueryParameterSetInfoInputBuilder()
                .setParameterSetNames(List.of("info-1", "info-2").stream().map(n -> new org.opendaylight.yang.gen.v1
                        .com.huawei.controller.config.template.parameter.rev190211.query.parameter.set.info.input
                        .ParameterSetNamesBuilder().setParameterSetName(n).build()).collect(Collectors.toList()))
                .build())).getResult();
        // The parameters of both sets come back as one list, with encrypted values masked. The
        // keys in the two sets are distinct, so toMap meets no duplicate.
        assertEquals(Map.of("host", "10.0.0.1", "secret", "******", "port", "830", "token", "******"),
                out.getParameters().stream().collect(Collectors.toMap(p -> p.getKey(), p -> p.getValue())));
    }

    @Test
    void exportWritesXlsIntoTheFileStore() throws Exception {
        createThree("exp");
        ExportParameterOutOutput out = done(rpc.exportParameterOut(new ExportParameterOutInputBuilder()
                .setParameterSetNames(List.of(new org.opendaylight.yang.gen.v1.com.huawei.controller.config.template
                        .parameter.rev190211.export.parameter.out.input.ParameterSetNamesBuilder()
                        .setParameterSetName("exp").build())).build())).getResult();
        // The returned path is relative: it sits under the parameter directory and ends in .xls.
        assertTrue(out.getPath().matches("parameter/Export_parameter_.*\\.xls"), out.getPath());
        // The file itself lies under the file-store root, inside templatemgr.
        File xls = new File(HFSUtil.getHFSRoot(), "templatemgr/" + out.getPath());
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(xls))) {
            Sheet sheet = book.getSheetAt(0);
            List<String> rows = new ArrayList<>();
            // Each row becomes cell 0 "=" cell 1. The first row is the Name/Value header, followed
            // by the parameters in creation order with the secret masked.
            sheet.forEach(row -> rows.add(row.getCell(0).getStringCellValue() + "=" + row.getCell(1).getStringCellValue()));
            assertEquals(List.of("Name=Value", "host=10.0.0.1", "secret=******", "port=830"), rows);
        }
    }

    @Test
    void keyRotationReEncryptsEveryValue() throws Exception {
        createThree("rot");
        String before = stored("rot", "secret");
        // Rotating the local key re-encrypts the stored value: both the whole string and its part
        // before the first colon change. The internal read still decrypts to "s3cret".
        KeyUpdateListenerMgr.getInstance().updateKey(KeyType.LOCAL, "common_local");
        String after = stored("rot", "secret");
        assertNotEquals(before, after);
        assertNotEquals(before.split(":")[0], after.split(":")[0]);
        assertEquals(Map.of("host", "10.0.0.1", "secret", "s3cret", "port", "830"), readInternal("rot"));
    }
}
