package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import java.io.File;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 维护节点信息的基类
 *
 */
public abstract class BaseNodeInfo {
    private static final Logger LOG = LoggerFactory.getLogger(BaseNodeInfo.class);
    public static final String OPENDAYLIGHT = "opendaylight";
    public static final String QUOTE = "\"";
    public static final String EMPTY_STRING = "";
    public static final String ENCODE = "utf-8";
    /**
     * 存放节点信息的map
     */
    protected volatile Map<String, List<String>> nodeInfo;

    /**
     * json文件
     */
    protected File file;

    public BaseNodeInfo() {
    }

    /**
     * 构造函数
     *
     * @param file 节点信息文件
     */
    public BaseNodeInfo(File file) {
        this.file = file;
        this.nodeInfo = new ConcurrentHashMap<>();
    }

    /**
     * 获取维护的map
     *
     * @return 维护的map
     */
    public Map<String, List<String>> getNodeInfo() {
        return this.nodeInfo;
    }

    /**
     * json文件转换为map
     */
    public abstract void parseJson();

    /**
     * 清空维护的map
     */
    public abstract void clear();

    /**
     * 对ips按照ip地址排序
     *
     * @param list ip集合
     * @return 排序后的ip集合
     */
    public List<String> sort(List<String> list) {
        // Sorts the caller's list in place and returns that same list, not a copy.
        Collections.sort(list, new IPComparator());
        return list;
    }

    /**
     * 按照ip地址的哈希值排序
     */
    static class IPComparator implements Comparator<String>, Serializable {

        private static final long serialVersionUID = 1L;

        @Override
        public int compare(String o1, String o2) {
            int ret = 0;
            try {
                // Both names are resolved on each comparison, so sorting hostnames may trigger DNS
                // lookups. Hash codes are compared without subtraction; if a name cannot be
                // resolved, the strings are compared instead.
                ret = Integer.compare(InetAddress.getByName(o1).hashCode(), InetAddress.getByName(o2).hashCode());
            } catch (UnknownHostException e) {
                LOG.warn("Got UnknownHostException when parse IP from {} or {}", o1, o2);
                ret = o1.compareTo(o2);
            }
            return ret;
        }
    }
}
