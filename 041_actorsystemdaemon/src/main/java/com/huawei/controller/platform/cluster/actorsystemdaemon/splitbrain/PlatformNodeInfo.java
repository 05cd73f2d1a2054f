/*
 * Reads the cluster JSON file into the inherited nodeInfo map under two keys: every module's
 * DeviceAttach_localIP goes into the all-platform-nodes list, and the DeviceAttach_seed_nodes
 * array of the first opendaylight module read goes into the platform-seed-nodes list. The
 * constructor parses at once, and parseJson clears the map first, so calling it again replaces
 * earlier results. checkNode walks the top-level entries and hands each object to getOpenDayLight,
 * and a false return from it ends the scan early. Read and parse failures are only logged, leaving
 * whatever was collected before the failure.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 解析集群配置文件
 *
 */
public final class PlatformNodeInfo extends BaseNodeInfo {

    private static final Logger LOG = LoggerFactory.getLogger(BaseNodeInfo.class);

    /**
     * Keys in nodeInfo, as opposed to the field names looked up inside the JSON.
     */
    public static final String PLATFORM_SEED_NODES = "platform_seed_nodes";

    public static final String ALL_PLATFORM_NODES = "all_platform_nodes";

    public static final String DEVICEATTACH_LOCALIP = "DeviceAttach_localIP";

    public static final String DEVICEATTACH_SEED_NODES = "DeviceAttach_seed_nodes";

    /**
     * 构造函数
     *
     */
    public PlatformNodeInfo(File file) {
        super(file);
        parseJson();
    }

    @Override
    public void parseJson() {
        clear();
        JsonReader jsonReader = null;
        try {
            // A missing file surfaces as FileNotFoundException and is caught below. Because the
            // map was already cleared, nodeInfo then stays empty.
            jsonReader = new JsonReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
            // getAsJsonObject throws IllegalStateException when the top-level value is not an
            // object, which the second catch handles.
            JsonObject result = JsonParser.parseReader(jsonReader).getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entrySet = result.entrySet();
            checkNode(result, entrySet);
            LOG.warn("Platform node Info: {}", nodeInfo);
        } catch (UnsupportedEncodingException | FileNotFoundException e) {
            LOG.warn("opendaylight.json is not exist！");
        } catch (JsonParseException | IllegalStateException e) {
            LOG.warn("Exception when parse opendaylight.json:", e);
        } finally {
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (IOException e) {
                    LOG.warn("Exception when close JsonReader :", e);
                }
            }
        }
    }


    private void checkNode(JsonObject result, Set<Map.Entry<String, JsonElement>> entrySet) {
        JsonObject node;
        boolean hasGetSeeds = false;
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            try {
                // Top-level values that are not objects make getAsJsonObject throw, and those
                // entries are skipped rather than ending the scan.
                node = result.getAsJsonObject(entry.getKey());
            } catch (Exception e) {
                continue;
            }
            hasGetSeeds = getOpenDayLight(node, hasGetSeeds);
            // Before any seeds are read, an object without an opendaylight member returns false
            // here and stops the scan. After seeds are read, such objects pass through with true
            // and the scan goes on.
            if (!hasGetSeeds) {
                return;
            }
        }

    }

    private boolean getOpenDayLight(JsonObject node, boolean hasGetSeeds) {
        JsonArray platformSeedNodesArray;
        Iterator<JsonElement> platformIterator;
        JsonObject odl;
        if (node.has("opendaylight")) {
            odl = node.getAsJsonObject("opendaylight");
            // A module lacking the DeviceAttach_localIP key returns false, which ends the scan
            // even if earlier modules already supplied seeds.
            if (!odl.has(DEVICEATTACH_LOCALIP)) {
                LOG.warn("Platform node Info is Empty.");
                return false;
            }
            addIpToPlatformNodes(odl);
            // Only the first qualifying module contributes seeds. Later modules add just their
            // local IP.
            if (!hasGetSeeds) {
                hasGetSeeds = true;
                //这里是odl的json文件中读取platform(DeviceAttach_seed_nodes)节点种子列表
                platformSeedNodesArray = odl.getAsJsonArray(DEVICEATTACH_SEED_NODES);
                platformIterator = platformSeedNodesArray.iterator();
                if (!nodeInfo.containsKey(PLATFORM_SEED_NODES)) {
                    nodeInfo.put(PLATFORM_SEED_NODES, new ArrayList<>());
                }
                while (platformIterator.hasNext()) {

                    nodeInfo.get(PLATFORM_SEED_NODES).add(platformIterator.next().toString().replaceAll("\"", ""));
                }
            }
        }

        return hasGetSeeds;
    }

    private void addIpToPlatformNodes(JsonObject odl) {
        String deviceAttachLocalIp = odl.get(DEVICEATTACH_LOCALIP).toString().replaceAll("\"", "");
        // A present but empty IP adds nothing, yet the caller still goes on to read seeds from
        // this module.
        if (StringUtils.isEmpty(deviceAttachLocalIp)) {
            LOG.warn("opendaylithg.json missing DeviceAttach_localIP in the module of opendaylight");
            return;
        }
        // The list is created lazily, so the key exists only once at least one non-empty local IP
        // has been found.
        if (!nodeInfo.containsKey(ALL_PLATFORM_NODES) || null == nodeInfo.get(ALL_PLATFORM_NODES)) {
            nodeInfo.put(ALL_PLATFORM_NODES, new ArrayList<>());
        }
        nodeInfo.get(ALL_PLATFORM_NODES).add(deviceAttachLocalIp);
    }

    @Override
    public void clear() {
        nodeInfo.clear();
    }
}
