/*
 * Stand-in for the platform's package agent and package engine. An installed package is a folder
 * under the folder of system property "pkg.dir" (default data/pkgs); the folder name is the package
 * id, its package.properties says pkgType, vendor, deviceType and deviceVersion, and its scripts lie
 * at their relative paths. Scripts are Groovy, compiled once and run by method name.
 */
package standin.driver;

import com.huawei.ncecommon.aoc.component.pkg.agent.api.PkgAgentBaseInfoService;
import com.huawei.ncecommon.aoc.pkg.agent.common.element.PkgAgentDeviceInfo;
import com.huawei.ncecommon.aoc.pkg.agent.common.element.QueryBaseInfoListInput;
import com.huawei.ncecommon.aoc.pkg.agent.common.entity.PkgAgentBaseInfoEntity;
import com.huawei.ncecommon.aoc.pkg.agent.common.exception.PkgAgentException;
import com.huawei.ncecommon.aoc.pkg.engine.api.IPkgEngine;
import com.huawei.ncecommon.aoc.pkg.engine.api.exception.PkgEngineException;

import groovy.lang.GroovyClassLoader;
import groovy.lang.GroovyObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DriverPackages implements PkgAgentBaseInfoService, IPkgEngine {
    private final GroovyClassLoader loader = new GroovyClassLoader(getClass().getClassLoader());
    private final Map<File, Class<?>> scripts = new ConcurrentHashMap<>();

    private static File root() {
        return new File(System.getProperty("pkg.dir", "data/pkgs"));
    }

    @Override
    public List<PkgAgentBaseInfoEntity> queryBaseInfoList(QueryBaseInfoListInput input) throws PkgAgentException {
        List<PkgAgentBaseInfoEntity> found = new ArrayList<>();
        File[] dirs = root().listFiles(File::isDirectory);
        if (dirs == null) {
            return found;
        }
        for (File dir : dirs) {
            Properties pkg = new Properties();
            File file = new File(dir, "package.properties");
            if (!file.isFile()) {
                continue;
            }
            try (InputStream in = Files.newInputStream(file.toPath())) {
                pkg.load(in);
            } catch (IOException e) {
                throw new PkgAgentException("pkg.read.failed", e);
            }
            if (fits(pkg, input)) {
                found.add(new PkgAgentBaseInfoEntity(dir.getName()));
            }
        }
        return found;
    }

    /** Same type, vendor and device type (any case); the asked version is "*" or a pattern of the package's. */
    private static boolean fits(Properties pkg, QueryBaseInfoListInput input) {
        PkgAgentDeviceInfo device = input.getDeviceInfo();
        if (!pkg.getProperty("pkgType", "").equals(input.getPkgType()) || device == null
                || !pkg.getProperty("vendor", "").equalsIgnoreCase(device.getVendor())
                || !pkg.getProperty("deviceType", "").equalsIgnoreCase(device.getDeviceType())) {
            return false;
        }
        String asked = device.getDeviceVersion();
        String version = pkg.getProperty("deviceVersion", "");
        if (asked == null || "*".equals(asked) || asked.equalsIgnoreCase(version)) {
            return true;
        }
        try {
            return Pattern.matches(asked, version);
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    @Override
    public Object invokeScriptMethod(String pkgId, String scriptPath, String methodName, Object... args)
            throws PkgEngineException {
        File script = new File(new File(root(), pkgId), scriptPath);
        if (!script.isFile()) {
            throw new PkgEngineException("pkg.script.not.found", new IOException(script.getPath()));
        }
        try {
            Class<?> type = scripts.computeIfAbsent(script, this::compile);
            GroovyObject instance = (GroovyObject) type.getDeclaredConstructor().newInstance();
            return instance.invokeMethod(methodName, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new PkgEngineException("pkg.script.failed", e);
        }
    }

    private Class<?> compile(File script) {
        try {
            return loader.parseClass(script);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + script, e);
        }
    }
}
