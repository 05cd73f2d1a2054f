/*
 * Keeps, for each cluster member address, a fixed-size first-in-first-out ring of recent
 * availability samples, using 0 for available and 1 for unavailable, plus a wrapping version
 * counter. A member must be registered with addMemberToSampleData before updateSampleData is
 * called for it. Each update first asks isNeedUpdateVersion whether the version should advance and
 * only then appends the sample. The version advances only for an unavailable sample that does not
 * just replace an equal oldest sample, so readers can compare versions to notice new failures.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.takesample;

import akka.cluster.UniqueAddress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.queue.CircularFifoQueue;

/**
 * 集群成员可用性采样数据
 */
public class SampleDataSingleton {

    /**
     * 连接可用
     */
    public static final Byte AVAILABLE = 0;

    /**
     * 连接不可用
     */
    public static final Byte UNAVAILABLE = 1;

    /**
     * 采样数据集的版本，当采样数据集需要更新版本时，版本号+1，达到最大值后归0
     */
    private Integer version = 0;

    /**
     * 对每一条环内连接均进行采样
     */
    private Map<UniqueAddress, CircularFifoQueue<Byte>> sampleData = new ConcurrentHashMap<>();

    /**
     * 每条采样队列的采样数量
     */
    private int samplePoolSize;

    public SampleDataSingleton(int samplePoolSize) {
        this.samplePoolSize = samplePoolSize;
    }

    public Map<UniqueAddress, CircularFifoQueue<Byte>> getSampleData() {
        return this.sampleData;
    }

    /**
     * *采样数据更新
     *
     * @param address 成员地址
     * @param isAvailable 采样状态
     */
    public void updateSampleData(UniqueAddress address, boolean isAvailable) {
        if (isNeedUpdateVersion(address, isAvailable)) {
            // Wraps instead of overflowing, so after Integer.MAX_VALUE the next counted change
            // sets the version to 0.
            if (version == Integer.MAX_VALUE) {
                version = 0;
            } else {
                version++;
            }
        }
        // The version check runs before the add because it must look at the oldest sample before
        // the add evicts it. An unregistered address has no queue here, so get returns null and
        // add throws NullPointerException.
        this.sampleData.get(address).add(convertBooleanToByte(isAvailable));
    }

    /**
     * *添加集群成员到待检测列表
     *
     * @param address 成员地址
     */
    public void addMemberToSampleData(UniqueAddress address) {
        if (!sampleData.containsKey(address)) {
            // A member that is already registered keeps its queue and its samples. Once the queue
            // holds samplePoolSize entries, each add drops the oldest one.
            sampleData.put(address, new CircularFifoQueue<Byte>(this.samplePoolSize));
        }
    }

    /**
     * *成员移除时，清除对该地址的采样
     *
     * @param address 待清除的成员地址
     */
    public void removeMemberFromSampleData(UniqueAddress address) {
        sampleData.remove(address);
    }

    /**
     * Boolean转Byte
     *
     * @param isAvailable 布尔值
     * @return Byte型数据
     */
    public Byte convertBooleanToByte(boolean isAvailable) {
        return isAvailable ? AVAILABLE : UNAVAILABLE;
    }

    /**
     * *判断采样数据集是否需要更新版本
     *
     * @param address 成员节点地址
     * @param isAvailable 采样数据
     * @return 采样不可用且不会替换掉相同的最早采样数据时返回true；否则返回false
     */
    public boolean isNeedUpdateVersion(UniqueAddress address, boolean isAvailable) {
        // 如果已采集的样本池子当中没有数据，则说明sampleData的待检测列表有误，此时仅根据采样状态判断
        if (sampleData.get(address) == null) {
            return !isAvailable;
        }

        // 记录当前队列的最早的采样数据，即将被替换
        boolean isEarliestData;
        // Only a full queue evicts its head on the next add, so the oldest sample matters only in
        // that case.
        if (sampleData.get(address).isAtFullCapacity() && sampleData.get(address).peek() != null) {
            if (sampleData.get(address).peek().intValue() == convertBooleanToByte(isAvailable).intValue()) {
                isEarliestData = true;
            } else {
                isEarliestData = false;
            }
        } else {
            isEarliestData = false;
        }
        // With a pool size of 3, a full queue [1,0,0] plus a new 1 drops a 1 and gives false. A
        // full queue [0,1,1] plus a new 1 drops a 0 and gives true.
        return !isEarliestData && !isAvailable;
    }

    public Integer getVersion() {
        return this.version;
    }
}
