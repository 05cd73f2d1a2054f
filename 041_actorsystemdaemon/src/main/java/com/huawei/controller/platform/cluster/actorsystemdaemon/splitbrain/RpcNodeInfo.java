/*
 * Parses the same cluster JSON file as the platform reader, but collects Rpc_localIP values into
 * the all-RPC-nodes list and the first module's Rpc_seed_nodes array into the RPC-seed-nodes list.
 * After the scan, any seed not already among all nodes is appended to it. The constructor parses
 * at once, and each parse starts from a cleared map.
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
public final class RpcNodeInfo extends BaseNodeInfo {

    private static final Logger LOG = LoggerFactory.getLogger(BaseNodeInfo.class);

    public static final String RPC_SEED_NODES = "rpc_seed_nodes";

    /**
     * Field name inside the JSON. RPC_SEED_NODES just above is the key used in nodeInfo.
     */
    public static final String RPC_SEED_NODES_INJSON = "Rpc_seed_nodes";

    public static final String ALL_RPC_NODES = "all_rpc_nodes";

    public static final String RPC_LOCALIP = "Rpc_localIP";

    /**
     * 构造函数
     *
     */
    public RpcNodeInfo(File file) {
        super(file);
        parseJson();
    }

    @Override
    public void clear() {
        nodeInfo.clear();
    }

    @Override
    public void parseJson() {
        clear();
        boolean hasGetSeeds = false;
        JsonReader jsonReader = null;
        try {
            jsonReader = new JsonReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
            JsonObject result = JsonParser.parseReader(jsonReader).getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entrySet = result.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                JsonObject node;
                try {
                    // Non-object top-level values throw here and are skipped.
                    node = result.getAsJsonObject(entry.getKey());
                } catch (Exception e) {
                    continue;
                }

                hasGetSeeds = checkSeeds(node, hasGetSeeds);
                if (!hasGetSeeds) {
                    // Returning here also skips the seed merge and the summary log below, so
                    // nodeInfo keeps only what was gathered up to this entry.
                    return;
                }
            }
            // Example: all nodes [a, b] and seeds [b, c] give all nodes [a, b, c]. If no non-empty
            // local IP was found, the all-nodes key is absent and the filter lets no seed through.
            nodeInfo.get(RPC_SEED_NODES)
                    .stream()
                    .filter(
                            ip ->
                                    nodeInfo.containsKey(ALL_RPC_NODES)
                                            && !nodeInfo.get(ALL_RPC_NODES).contains(ip)
                    )
                    .forEach(ip -> nodeInfo.get(ALL_RPC_NODES).add(ip));
            LOG.warn("Rpc node Info: {}", nodeInfo);
        } catch (FileNotFoundException | UnsupportedEncodingException e) {
            LOG.warn("opendaylight.json is not exist.");
        } catch (JsonParseException | IllegalStateException e) {
            LOG.warn("Exception when parse opendaylight.json:", e);
        } finally {
            if (null != jsonReader) {
                try {
                    jsonReader.close();
                } catch (IOException e) {
                    LOG.warn("Exception when close JsonReader:", e);
                }
            }
        }
    }

    private boolean checkSeeds(JsonObject node, boolean hasGetSeeds) {
        JsonObject odl;
        if (node.has("opendaylight")) {
            odl = node.getAsJsonObject("opendaylight");
            // Without the Rpc_localIP key the module yields false, which makes parseJson stop
            // scanning.
            if (!odl.has(RPC_LOCALIP)) {
                LOG.warn("Rpc node Info is Empty.");
                return false;
            }
            // Strips the quotes that toString keeps on a JSON string.
            String rpcLocalIp = odl.get(RPC_LOCALIP).toString().replaceAll("\"", "");
            if (StringUtils.isEmpty(rpcLocalIp)) {
                LOG.warn("opendaylithg.json missing rpcLocalIp in the module of opendaylight");
            } else {
                if (!nodeInfo.containsKey(ALL_RPC_NODES)  || null == nodeInfo.get(ALL_RPC_NODES)) {
                    nodeInfo.put(ALL_RPC_NODES, new ArrayList<>());
                }
                nodeInfo.get(ALL_RPC_NODES).add(rpcLocalIp);
            }
            // Seeds come only from the first opendaylight module reached, whether or not its local
            // IP was empty.
            if (!hasGetSeeds) {
                hasGetSeeds = true;
                getSeedNodesIp(odl);
            }
        }
        return hasGetSeeds;
    }

    private void getSeedNodesIp(JsonObject odl) {
        JsonArray rpcSeedNodesArray;
        Iterator<JsonElement> rpcIterator;
        rpcSeedNodesArray = odl.getAsJsonArray(RPC_SEED_NODES_INJSON);
        rpcIterator = rpcSeedNodesArray.iterator();
        // The seed list is created even when the JSON array is empty, so the merge step finds the
        // key after any module has been read.
        if (!nodeInfo.containsKey(RPC_SEED_NODES)) {
            nodeInfo.put(RPC_SEED_NODES, new ArrayList<>());
        }
        while (rpcIterator.hasNext()) {

            nodeInfo.get(RPC_SEED_NODES).add(rpcIterator.next().toString().replaceAll("\"", ""));
        }
    }

}
