/*
 * Builds a map from service name to a list of host addresses. The dmq, etcd and gaussdb lists come
 * from the JSON node file, and the nginx list comes from a puppet_master_select line in
 * deployment.inc. The constructor loads the map once, and parseJson can be called again to reload
 * it, as FileWatcherService does when the file changes. Lists keep file order with duplicates
 * removed, and any other top-level JSON keys are ignored.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 维护声明里的节点信息(不分集群)
 */
public final class CoreNodeInfo extends BaseNodeInfo {
    private static final Logger LOG = LoggerFactory.getLogger(BaseNodeInfo.class);

    private static final String DMQ_CLUSTER_NODES = "dmq_cluster_nodes";
    private static final String ETCD_CLUSTER_NODES = "etcd_cluster_nodes";
    private static final String GAUSSDB_NODES = "gaussdb_nodes";
    private static final String NGINX_NODES = "nginx_nodes";
    private static final String NIL = "nil";

    /**
     * Relative path, resolved against the process working directory rather than the node file's
     * location.
     */
    private static String deploymentInc = "../deployment/deployment.inc";

    /**
     * 构造函数，从json文件初始化维护的ip集合
     *
     * @param file json文件
     */
    public CoreNodeInfo(File file) {
        super(file);
        // The map is usable right after construction; a missing file leaves it empty.
        parseJson();
    }

    /**
     * json文件转换为map
     */
    @Override
    public void parseJson() {
        // The map is cleared once the file has been parsed, so while a reload is running
        // readers can see it partly or fully empty.
        JsonReader jsonReader = null;
        try {
            // The file is decoded as UTF-8 through ENCODE, and the reader is closed in the finally
            // block whether or not parsing succeeds.
            jsonReader = new JsonReader(new InputStreamReader(new FileInputStream(file), ENCODE));
            // Throws if the file's top level is not a JSON object; the previous node info is then kept.
            JsonObject result = JsonParser.parseReader(jsonReader).getAsJsonObject();
            // Clearing only after a successful parse keeps stale keys from a previous load from
            // surviving a reload, and a parse failure keeps the old contents.
            clear();
            Set<Map.Entry<String, JsonElement>> entrySet = result.entrySet();

            parseJsonObject(entrySet);

            // nginx的ip另外单独通过读取deployment.inc获得
            nodeInfo.put(NGINX_NODES, readNginxIps(deploymentInc, ENCODE));
            LOG.warn("Core node Info: {}", nodeInfo);
        } catch (FileNotFoundException | UnsupportedEncodingException e) {
            // A missing node file empties the map, unlike a malformed one, which keeps the old
            // contents.
            clear();
            LOG.warn("deployment.inc is not found when get JsonReader.");
        } catch (JsonParseException | IllegalStateException e) {
            LOG.warn("Node file is not a valid JSON object when parse: ", e);
        } finally {
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (IOException e) {
                    LOG.warn("IOException when close JsonReader:", e);
                }
            }
        }
    }

    /**
     * 将json文件中的元素解析到节点信息map
     *
     * @param entrySet json文件中包含的元素set
     */
    private void parseJsonObject(Set<Map.Entry<String, JsonElement>> entrySet) {
        // If a listed key's value is not an array, getAsJsonArray throws IllegalStateException,
        // which parseJson catches; keys already put stay and the nginx list is not added.
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            if (DMQ_CLUSTER_NODES.equals(entry.getKey())) {
                Iterator<JsonElement> dmqIterator = entry.getValue().getAsJsonArray().iterator();
                List<String> dmqNodes = replaceStrIterator(dmqIterator);
                nodeInfo.put(DMQ_CLUSTER_NODES, dmqNodes);
            }

            if (ETCD_CLUSTER_NODES.equals(entry.getKey())) {
                Iterator<JsonElement> etcdIterator = entry.getValue().getAsJsonArray().iterator();
                List<String> etcdNodes = replaceStrIterator(etcdIterator);
                nodeInfo.put(ETCD_CLUSTER_NODES, etcdNodes);
            }

            if (GAUSSDB_NODES.equals(entry.getKey())) {
                Iterator<JsonElement> gaussDbIterator = entry.getValue().getAsJsonArray().iterator();
                List<String> gaussDbNodes = replaceGaussDbIterator(gaussDbIterator);
                nodeInfo.put(GAUSSDB_NODES, gaussDbNodes);
            }
        }
    }

    /**
     * 去除IP的双引号后将Iterator转换成List
     *
     * @param oldIterator 旧的Iterator
     * @return 转换后的List
     */
    private List<String> replaceStrIterator(Iterator<JsonElement> oldIterator) {
        List<String> nodes = new ArrayList<String>();
        while (oldIterator.hasNext()) {
            // JsonElement.toString gives JSON text, so a string element keeps its quotes until
            // they are stripped here ("host1" becomes host1), while a number element is kept as
            // its JSON text.
            String node = oldIterator.next().toString().replaceAll(QUOTE,EMPTY_STRING);
            // The contains check makes de-duplication linear per element, keeping the first
            // occurrence and the original order.
            if (!nodes.contains(node)) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /**
     * 处理gaussDB的ip信息，去除双引号并忽略nil
     *
     * @param oldIterator 旧的Iterator
     * @return 转换后的List
     */
    private List<String> replaceGaussDbIterator(Iterator<JsonElement> oldIterator) {
        List<String> nodes = new ArrayList<>();
        while (oldIterator.hasNext()) {
            String node = oldIterator.next().toString().replaceAll(QUOTE,EMPTY_STRING);
            // Entries equal to nil are dropped as well as duplicates.
            if (!nodes.contains(node) && !NIL.equals(node)) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /**
     * 从deployment.inc中读取nginx的ips
     *
     * @param path   deployment.inc路径
     * @param encode encode的名字。utf-8
     * @return nginx的ip集合
     */
    private List<String> readNginxIps(String path, String encode) {
        List<String> nginxNodes = new ArrayList<>();
        File file = new File(path);
        // A missing path, or one that names a directory, yields an empty nginx list rather than an
        // error.
        if (!file.isFile() || !file.exists()) {
            return nginxNodes;
        }
        InputStreamReader read = null;
        BufferedReader bufferedReader = null;
        try {
            read = new InputStreamReader(new FileInputStream(file), encode);
            bufferedReader = new BufferedReader(read);
            String line = null;
            do {
                line = bufferedReader.readLine();
                if (null == line) {
                    break;
                }
                // Only the first line with this prefix is used; if no line has it, the list stays
                // empty.
                if (line.startsWith("puppet_master_select")) {
                    nginxNodes = getIps(line);
                    break;
                }
            } while (true);
        } catch (IOException e) {
            LOG.warn("IOException when readNginxIps: ", e);
        } finally {
            try {
                if (bufferedReader != null) {
                    // Closing the BufferedReader also closes the wrapped reader, so the second
                    // close acts on an already closed stream and has no further effect.
                    bufferedReader.close();
                }
            } catch (IOException e) {
                LOG.warn("Exception when close BufferedReader: ", e);
            }
            try {
                if(read != null){
                   read.close();
                }
            } catch (IOException e) {
                LOG.warn("Exception when close BufferedReader: ", e);
            }
        }
        return nginxNodes;
    }

    /**
     * 从字符串中过滤出ip地址
     *
     * @param res 字符串
     * @return ip地址集合
     */
    private List<String> getIps(String res) {
        // Matches four dot-separated groups of one to three digits with no range check, so groups
        // above 255 also match; matches come back in line order, duplicates included.
        String regexString = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
        List<String> ipList = new ArrayList<>();
        Pattern pattern = Pattern.compile(regexString);
        Matcher matcher = pattern.matcher(res);
        while (matcher.find()) {
            ipList.add(matcher.group());
        }
        return ipList;
    }

    /**
     * 清空所维护的节点信息map
     */
    @Override
    public void clear() {
        nodeInfo.clear();
    }
}
