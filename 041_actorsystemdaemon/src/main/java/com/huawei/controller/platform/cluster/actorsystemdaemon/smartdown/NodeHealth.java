/*
 * Turns sample strings, one mark per sampling point, into two figures and merges them: calcHealth
 * counts the marks that are not the available mark, calcRecentContinuousUnavailable measures the
 * last run of unavailable marks, and an instance sums the counts while keeping the largest run
 * seen across merged samples.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.smartdown;

import com.huawei.controller.platform.cluster.actorsystemdaemon.takesample.SampleDataSingleton;

public class NodeHealth {

    private int health = 0;
    /**
     * Holds the maximum, not the sum, of the run lengths passed to add(int, int).
     */
    private int recentContinuousUnavailable = 0;

    /**
     * 合并一个采样数据中的健康度和最近一段时间内连续不可达的时间长度
     * @param healthVal 需要合并的一个采样数据中的健康度
     * @param recentContinuousUnavailableVal 需要合并的一个采样数据中的最近一段时间内连续不可达的时间长度
     */
    public void add(int healthVal, int recentContinuousUnavailableVal) {
        add(healthVal);
        if (recentContinuousUnavailableVal > recentContinuousUnavailable) {
            recentContinuousUnavailable = recentContinuousUnavailableVal;
        }
    }

    /**
     * 合并一个采样数据中的健康度
     * @param healthVal 需要合并的一个采样数据中的健康度
     */
    public void add(int healthVal) {
        health += healthVal;
    }

    /**
     * 获取健康度
     * @return 健康度
     */
    public int getHealth() {
        return health;
    }

    /**
     * 获取最近一段时间内连续不可达的时间长度
     * @return 最近一段时间内连续不可达的时间长度
     */
    public int getRecentContinuousUnavailable() {
        return recentContinuousUnavailable;
    }

    /**
     * 计算健康度
     * @param sample 采样数据
     * @return 健康度
     */
    public static int calcHealth(String sample) {
        // Removes every occurrence of the available mark and returns the remaining length; writing
        // the marks as a and u, sample auua gives 2.
        return sample.replaceAll(SampleDataSingleton.AVAILABLE.toString(), "").length();
    }

    /**
     * 计算最近一段时间内连续不可达的时间长度，即采样点
     * @param sample 采样数据
     * @return 最近一段时间内连续不可达的时间长度
     */
    public static int calcRecentContinuousUnavailable(String sample) {
        int latestUnhealthyEndIndex = sample.lastIndexOf(SampleDataSingleton.UNAVAILABLE.toString());
        if (latestUnhealthyEndIndex == -1) {
            return 0;
        }
        int count = 0;
        // Walks back from the last unavailable mark and counts until it reaches an available mark
        // or the start; any other mark also counts, so sample auuua gives 3 even though its last
        // point is available.
        for (int i = latestUnhealthyEndIndex; i >= 0
                && !((sample.charAt(i) + "").equals(SampleDataSingleton.AVAILABLE.toString())); i--) {
            count ++;
        }
        return count;
    }

    /**
     * 计算最后一段时间内连续不可达的时间长度，即采样点,如果最后一个采样点是可达的状态，返回0
     * @param sample 采样数据
     * @return 最后一段时间内连续不可达的时间长度
     */
    public static int calcLatestContinuousUnavailable(String sample) {
        if (sample.length() == 0) {
            return 0;
        }
        // A trailing available mark means the current run is zero, so sample auuua gives 0 here.
        if ((sample.charAt(sample.length() - 1) + "").equals(SampleDataSingleton.AVAILABLE.toString())) {
            return 0;
        }
        return calcRecentContinuousUnavailable(sample);
    }
}
