/*
 * Starts and stops the program in a fixed order. start() copies every setting into system
 * properties, runs the SQL scripts and builds the Spring context from the scanned packages. It
 * then starts Felix with the listed activators and mounts the JAX-RS resources on a JDK HTTP
 * server. Each later step needs what the earlier ones made, since activators and resources are
 * taken from Spring when a bean exists. stop() unwinds in reverse and copes with a start that
 * ended halfway; main() parks until the shutdown hook has finished stop().
 */
package launcher;

import com.fasterxml.jackson.jaxrs.json.JacksonJaxbJsonProvider;
import com.huawei.controller.gtmadapter.workflow.cmd.GtAtsLogCfg;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import org.apache.felix.framework.FrameworkFactory;
import org.glassfish.jersey.jdkhttp.JdkHttpHandlerContainer;
import org.glassfish.jersey.server.ContainerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.init.ScriptException;
import org.springframework.jdbc.datasource.init.ScriptUtils;
import standin.host.RpcRegistryStandIn;

/**
 * The program's start, doing the host platform's part: settings, database DDL, the Spring context over
 * the parts' packages, the embedded OSGi framework with the listed activators, and HTTP on 127.0.0.1
 * (the JAX-RS classes of the settings and the RESTCONF operations). Runs with launcher/ as working
 * folder.
 */
public final class Main {
    private static final Logger LOG = LoggerFactory.getLogger(Main.class);

    private final Properties settings;
    /**
     * Filled in start order and reversed in place by stop().
     */
    private final List<BundleActivator> activators = new ArrayList<>();
    /**
     * Kept so stop() can send each Jersey application the shutdown matching the startup sent in
     * startHttp().
     */
    private final List<JdkHttpHandlerContainer> containers = new ArrayList<>();
    private AnnotationConfigApplicationContext context;
    private Framework felix;
    private HttpServer server;

    public Main(Properties settings) {
        this.settings = settings;
    }

    public static void main(String[] args) throws Exception {
        // The relative path resolves against the working folder.
        Main main = new Main(settings(Paths.get("etc/launcher.properties")));
        CountDownLatch stopped = new CountDownLatch(1);
        // Registered before start(), so Ctrl-C during a slow start still runs stop(), whose null
        // checks skip whatever was not built yet.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            main.stop();
            stopped.countDown();
        }, "launcher-stop"));
        main.start();
        LOG.info("running; stop with Ctrl-C");
        // Holds the main thread until the hook has finished stop().
        stopped.await();
    }

    /** The settings file, each key overridden by a system property of the same name when one is given. */
    public static Properties settings(Path file) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = Files.newInputStream(file)) {
            settings.load(in);
        }
        // Only keys present in the file can be overridden, and every value, from file or property,
        // is trimmed, e.g. -Dhttp.port=" 9090 " gives "9090".
        for (String key : settings.stringPropertyNames()) {
            settings.setProperty(key, System.getProperty(key, settings.getProperty(key)).trim());
        }
        return settings;
    }

    public void start() throws Exception {
        // Exported first, so code that reads System.getProperty during the DDL, Spring or Felix
        // start sees the settings.
        settings.stringPropertyNames().forEach(key -> System.setProperty(key, settings.getProperty(key)));
        // A missing key parses as false.
        GtAtsLogCfg.getInst().setLogOpen(Boolean.parseBoolean(settings.getProperty("workflow.action.log")));
        runDdl();
        context = new AnnotationConfigApplicationContext();
        context.scan(list("spring.scan").toArray(new String[0]));
        context.refresh();
        // Logs application beans only, skipping Spring's own infrastructure beans, whose names
        // start with org.springframework.
        for (String name : context.getBeanDefinitionNames()) {
            if (!name.startsWith("org.springframework")) {
                LOG.info("started bean {} ({})", name, context.getType(name).getName());
            }
        }
        // Felix comes after Spring because activators may be Spring beans, and HTTP comes last
        // because resources and the RPC registry are beans too.
        startFelix();
        startHttp();
    }

    private void runDdl() throws IOException, SQLException {
        Resource[] scripts = new PathMatchingResourcePatternResolver().getResources("classpath*:db/*.sql");
        Arrays.sort(scripts, Comparator.comparing(Resource::getFilename));
        // db.user and db.password default to empty strings.
        try (Connection connection = DriverManager.getConnection(settings.getProperty("db.url"),
                settings.getProperty("db.user", ""), settings.getProperty("db.password", ""))) {
            for (Resource script : scripts) {
                // A failing script is logged and skipped, and the remaining scripts still run, so
                // start goes on.
                try {
                    ScriptUtils.executeSqlScript(connection, new EncodedResource(script, StandardCharsets.UTF_8));
                    LOG.info("database: ran {}", script.getFilename());
                } catch (ScriptException e) {
                    LOG.error("database: {} failed: {}", script.getFilename(), e.getMessage());
                }
            }
        }
        LOG.info("database ready: {}", settings.getProperty("db.url"));
    }

    private void startFelix() throws Exception {
        Map<String, String> config = new HashMap<>();
        // The cache lives under data/ in the working folder and is cleaned on the framework's
        // first init, so bundle state from an earlier run is dropped.
        config.put(Constants.FRAMEWORK_STORAGE, "data/felix-cache");
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        felix = new FrameworkFactory().newFramework(config);
        felix.start();
        LOG.info("started OSGi framework {} {}", felix.getSymbolicName(), felix.getVersion());
        for (String name : list("felix.activators")) {
            // Activators start in listed order against the framework's own bundle context; one
            // joins the list only after its start() returns, so a failing one aborts start and is
            // never stopped.
            BundleActivator activator = beanOrNew(Class.forName(name).asSubclass(BundleActivator.class));
            activator.start(felix.getBundleContext());
            activators.add(activator);
            LOG.info("started activator {}", name);
        }
    }

    private void startHttp() throws IOException, ClassNotFoundException {
        Map<String, ResourceConfig> mounts = new TreeMap<>();
        // /restconf is always mounted, with RestconfOperations given the Spring bean
        // bindingRpcRegistry; without that bean, start fails here.
        mounts.computeIfAbsent("/restconf", base -> new ResourceConfig())
                .register(new RestconfOperations(context.getBean("bindingRpcRegistry", RpcRegistryStandIn.class)));
        // A key jaxrs.<path> mounts its comma list at <path>, e.g. jaxrs./api = a.B, c.D puts both
        // under /api; a key jaxrs./restconf adds to the RESTCONF mount.
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith("jaxrs.")) {
                ResourceConfig config = mounts.computeIfAbsent(key.substring("jaxrs.".length()), base -> new ResourceConfig());
                for (String name : list(key)) {
                    Class<?> cls = Class.forName(name);
                    // A class that has a Spring bean is registered as that bean, so its injected
                    // fields are set; otherwise Jersey creates the class itself.
                    if (context.getBeanNamesForType(cls).length > 0) {
                        config.register(context.getBean(cls));
                    } else {
                        config.register(cls);
                    }
                }
            }
        }
        // A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(settings.getProperty("http.host", "127.0.0.1"),
                Integer.parseInt(settings.getProperty("http.port", "8181"))), 0);
        // Without an executor, the JDK server runs handlers on the thread created by start(); this
        // pool is shut down in stop().
        server.setExecutor(Executors.newCachedThreadPool());
        for (Map.Entry<String, ResourceConfig> mount : mounts.entrySet()) {
            List<String> mounted = new ArrayList<>();
            // Names are collected before the JSON provider is registered, so the log shows only
            // the mount's own resources.
            mount.getValue().getClasses().forEach(cls -> mounted.add(cls.getName()));
            mount.getValue().getInstances().forEach(instance -> mounted.add(instance.getClass().getName()));
            // Each mount gets JSON through Jackson and no WADL.
            mount.getValue().property(ServerProperties.WADL_FEATURE_DISABLE, true).register(JacksonJaxbJsonProvider.class);
            JdkHttpHandlerContainer container = ContainerFactory.createContainer(JdkHttpHandlerContainer.class,
                    mount.getValue());
            // The JDK server sends each request to the context with the longest matching path
            // prefix.
            server.createContext(mount.getKey(), container);
            containers.add(container);
            LOG.info("HTTP: mounted {} -> {}", mount.getKey(), mounted);
        }
        server.start();
        // Jersey's startup hooks run only once the server is listening.
        containers.forEach(container -> container.getApplicationHandler().onStartup(container));
        LOG.info("started HTTP on http://{}:{}/ (RESTCONF: POST /restconf/operations/<module>:<rpc>)",
                settings.getProperty("http.host", "127.0.0.1"), getPort());
    }

    /** The port HTTP listens on (the setting, or the free port chosen for port 0). */
    public int getPort() {
        // Valid only after startHttp(); with http.port 0, this is the port the OS picked.
        return server.getAddress().getPort();
    }

    public AnnotationConfigApplicationContext getContext() {
        return context;
    }

    public void stop() {
        if (server != null) {
            // HTTP goes down first, so no request reaches activators or beans being torn down;
            // stop(0) does not wait for exchanges in progress.
            containers.forEach(container -> container.getApplicationHandler().onShutdown(container));
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
        }
        Collections.reverse(activators);
        for (BundleActivator activator : activators) {
            try {
                // A failing activator is logged, and the rest still stop.
                activator.stop(felix.getBundleContext());
            } catch (Exception e) {
                LOG.warn("activator {} failed to stop", activator.getClass().getName(), e);
            }
        }
        try {
            if (felix != null) {
                felix.stop();
                // Waits at most 5000 ms for the framework to finish stopping.
                felix.waitForStop(5000);
            }
        } catch (Exception e) {
            LOG.warn("OSGi framework failed to stop", e);
        }
        if (context != null) {
            // Closed last, so beans used by activators stay live while those activators stop.
            context.close();
        }
        LOG.info("stopped");
    }

    private List<String> list(String key) {
        List<String> values = new ArrayList<>();
        // Splits on commas, trims and drops blanks: " a, ,b " gives [a, b], and a missing key
        // gives an empty list.
        for (String value : settings.getProperty(key, "").split(",")) {
            if (!value.trim().isEmpty()) {
                values.add(value.trim());
            }
        }
        return values;
    }

    /** The Spring bean of this class if there is one, else a new instance. */
    private <T> T beanOrNew(Class<T> cls) {
        return context.getBeanProvider(cls).getIfAvailable(() -> {
            try {
                // Needs a public no-argument constructor; any failure becomes an
                // IllegalStateException that aborts start.
                return cls.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + cls.getName(), e);
            }
        });
    }
}
