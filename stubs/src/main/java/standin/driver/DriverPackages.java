/*
 * Stand-in for the platform's package agent and package engine. An installed package is a folder
 * under the folder of system property "pkg.dir" (default data/pkgs); the folder name is the package
 * id, its package.properties says pkgType, vendor, deviceType and deviceVersion, and its scripts lie
 * at their relative paths. Scripts are Groovy, compiled once and run by method name.
 */
package standin.driver;

import com.huawei.ncecommon.aoc.component.pkg.agent.api.PkgAgentBaseInfoService;
import com.huawei.ncecommon.aoc.pkg.agent.common.element.PkgAgentDeviceInfo;
import com.huawei.ncecommon.aoc.pkg.agent.common.element.PkgAgentHookInfo;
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
                PkgAgentBaseInfoEntity entity = new PkgAgentBaseInfoEntity(dir.getName());
                addHooks(pkg, entity);
                if (input.getHookType() == null || !entity.getHookInfoList().isEmpty()) {
                    found.add(entity);
                }
            }
        }
        return found;
    }

    /** Hooks are "hook.N=type,key,implClassType,implClassName" lines; kept when they fit the asked type and key. */
    private static void addHooks(Properties pkg, PkgAgentBaseInfoEntity entity) {
        for (String name : pkg.stringPropertyNames()) {
            String[] hook = name.startsWith("hook.") ? pkg.getProperty(name).split(",") : new String[0];
            if (hook.length == 4) {
                entity.getHookInfoList().add(new PkgAgentHookInfo(hook[0].trim(), hook[1].trim(), hook[2].trim(),
                        hook[3].trim()));
            }
        }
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

    /** Replaces each ${name} of the template file with the context's value of that name. */
    @Override
    public String mergeTemplateScript(String pkgId, String templatePath, Map<String, Object> context)
            throws PkgEngineException {
        File template = new File(new File(root(), pkgId), templatePath);
        try {
            String text = new String(Files.readAllBytes(template.toPath()), java.nio.charset.StandardCharsets.UTF_8);
            java.util.regex.Matcher m = Pattern.compile("\\$\\{([\\w.-]+)}").matcher(text);
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                Object value = context == null ? null : context.get(m.group(1));
                m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(value == null ? "" : value.toString()));
            }
            m.appendTail(out);
            return out.toString();
        } catch (IOException e) {
            throw new PkgEngineException("pkg.template.not.found", e);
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
