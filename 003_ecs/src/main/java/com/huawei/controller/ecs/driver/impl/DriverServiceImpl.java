/*
 * Loads the settings file once in the constructor and answers each lookup by trying keys of the
 * element id first and then of its type. The type comes from one device shell query per lookup, so
 * each call may block on that query; when the shell is missing or fails, only the id's keys are
 * tried. Service entries load a handler class by name. Script entries are split into package,
 * script and template. Domain entries pick the schema context for revision lookups.
 */
package com.huawei.controller.ecs.driver.impl;

import com.huawei.controller.config.mgr.aocframwork.entity.DeviceQueryEntity;
import com.huawei.controller.config.mgr.aocframwork.util.AocFramworkConfigMgrMgrException;
import com.huawei.controller.config.mgr.aocframwork.util.AocFramworkDeviceShellUtil;
import com.huawei.controller.ecs.driver.api.CommonDriver;
import com.huawei.controller.ecs.driver.api.DriverService;
import com.huawei.controller.ecs.driver.api.DriverXPath;
import com.huawei.controller.ecs.driver.api.ServiceMap;
import com.huawei.ncecommon.yang.util.YangSchemaContextUtil;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Date;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.Revision;
import org.opendaylight.yangtools.yang.model.api.Module;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * The driver registry: which handler class or script serves an element, read from the settings file
 * of system property "ecs.drivers" (default etc/ecs-drivers.properties). A key starts with an element
 * id or an element type:
 *   &lt;id-or-type&gt;.service.&lt;service-name&gt;=java:&lt;class&gt;
 *   &lt;id-or-type&gt;.script.&lt;node-local-name&gt;=&lt;package-id&gt;,&lt;script&gt;,&lt;template&gt;
 *   &lt;id-or-type&gt;.domain=&lt;domain id&gt;
 * Entries of the element id win over those of its type.
 */
@Service("common_aocfrm_DriverServiceImpl")
public class DriverServiceImpl implements DriverService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DriverServiceImpl.class);

    /**
     * Filled only by the constructor and read afterwards; with no file it stays empty and every
     * lookup finds nothing.
     */
    private final Properties settings = new Properties();

    public DriverServiceImpl() {
        Path file = Paths.get(System.getProperty("ecs.drivers", "etc/ecs-drivers.properties"));
        // A missing path is not an error, but an existing file that cannot be read stops
        // construction.
        if (Files.isRegularFile(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                settings.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
        LOGGER.info("driver registry: {} entries from {}", settings.size(), file);
    }

    @Override
    public Map<String, ServiceMap> getServiceMaps(String neId) {
        Map<String, ServiceMap> maps = new HashMap<>();
        // Owners come id first, so the putIfAbsent below keeps the id's entry when the id and its
        // type name the same service.
        for (String owner : owners(neId)) {
            String prefix = owner + ".service.";
            for (String key : settings.stringPropertyNames()) {
                // Splitting at the first colon only keeps any further colon in the class part; a
                // value with no colon has one part and is skipped. Example:
                // a.service.cfg=java:pkg.CfgHandler gives service cfg with kind java and class
                // pkg.CfgHandler.
                String[] value = settings.getProperty(key).split(":", 2);
                if (key.startsWith(prefix) && value.length == 2) {
                    // The class is loaded at lookup time, so one unknown class name fails the
                    // whole lookup.
                    maps.putIfAbsent(key.substring(prefix.length()), new ServiceMap(value[0], load(value)));
                }
            }
        }
        return maps;
    }

    @Override
    public CommonDriver getModelMapCommonDriver(String neId, DriverXPath path) {
        // Matching uses only the first node's local name, so every path under one top-level node
        // shares one script entry.
        QName node = path.getQName();
        for (String owner : owners(neId)) {
            String value = node == null ? null : settings.getProperty(owner + ".script." + node.getLocalName());
            if (value != null) {
                // The limit -1 keeps empty trailing parts. "p1, run.py, tpl.xml" gives package p1,
                // script run.py and template tpl.xml; "p1" gives a null script and template, while
                // "p1," gives an empty script.
                String[] parts = value.split(",", -1);
                // The first part fills both the package id and the module id.
                return new CommonDriver(parts[0].trim(), parts[0].trim(), parts.length > 1 ? parts[1].trim() : null,
                        parts.length > 2 ? parts[2].trim() : null);
            }
        }
        return null;
    }

    @Override
    public String getDomainId(String neId) {
        // The id's domain wins over its type's; the result is null when neither has one.
        for (String owner : owners(neId)) {
            String domain = settings.getProperty(owner + ".domain");
            if (domain != null) {
                return domain;
            }
        }
        return null;
    }

    /** The revision of the module that defines the namespace, from the global schema context. */
    @Override
    public java.util.Date getVersionOfQName(String neId, String namespace, String localName) {
        // The domain is resolved again on each call, which may mean another device shell query.
        SchemaContext context = YangSchemaContextUtil.getSchemaContextByDomainId(getDomainId(neId));
        if (context == null) {
            return null;
        }
        // Collects the revision of every module in the namespace and skips modules without one. It
        // returns the latest as a java.sql.Date parsed from the revision's yyyy-mm-dd text, or
        // null when no module has a revision.
        return context.findModules(URI.create(namespace)).stream().map(Module::getRevision)
                .filter(java.util.Optional::isPresent).map(r -> Date.valueOf(r.get().toString()))
                .max(java.util.Date::compareTo).orElse(null);
    }

    /** The element id, then its type when the device shell knows the element. */
    private List<String> owners(String neId) {
        try {
            // The fields list asks only for the type; the device shell util fills every field
            // regardless.
            List<DeviceQueryEntity> found = AocFramworkDeviceShellUtil.queryDevicesByIds(
                    Collections.singletonList("DEVICETYPE"), Collections.singletonList(neId));
            // The type is the element's hardware version; an unknown element or a null version
            // leaves only the id.
            if (!found.isEmpty() && found.get(0).getDeviceType() != null) {
                return List.of(neId, found.get(0).getDeviceType());
            }
        } catch (AocFramworkConfigMgrMgrException e) {
            // A missing shell or a failed query is not fatal here, and lookups fall back to the
            // id's own keys.
            LOGGER.debug("no device type of {}: {}", neId, e.getMessage());
        }
        return List.of(neId);
    }

    private static Class<?> load(String[] value) {
        try {
            // Only the java kind loads a class, with its name trimmed; a script kind gets a null
            // class.
            return "java".equalsIgnoreCase(value[0]) ? Class.forName(value[1].trim()) : null;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("driver class not found: " + value[1], e);
        }
    }
}
