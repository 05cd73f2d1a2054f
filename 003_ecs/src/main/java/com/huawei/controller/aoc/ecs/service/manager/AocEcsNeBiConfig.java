/*
 * Holds one step of AOC data for a network element: the operation to apply, the undo operations
 * that reverse it, and the push, encryption and ignore-diff flags that AocEcsDriverService reads
 * when sending.
 */
package com.huawei.controller.aoc.ecs.service.manager;

import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation;

import java.util.Collections;
import java.util.List;

/**
 * 封装AocEcs的ne的BI相关的操作数据集合。<BR>
 * 包含本步操作数据，失败后回退时的补偿数据。
 */
public class AocEcsNeBiConfig {
    private AocOperation doBIData;

    /**
     * Stays null until set; readers go through getUndoBIDataList. The setter stores the caller's
     * list itself, so later changes to that list show here.
     */
    private List<AocOperation> undoBIDataList;

    private boolean push;

    private boolean needEncrpyt;

    /**
     * Copied only into the CompareInput of the diff path; the direct send paths don't read it.
     */
    private boolean ignoreDiff;

    /**
     * 获取undo数据，为空的情况返回空列表，而非null或抛出异常
     *
     * @return undo数据
     */
    public List<AocOperation> getUndoBIDataList() {
        return undoBIDataList == null ? Collections.emptyList() : undoBIDataList;
    }

    /**
     * 操作数据setter
     *
     * @param doBIData 操作数据
     */
    public void setDoBIData(AocOperation doBIData) {
        this.doBIData = doBIData;
    }

    /**
     * undo数据setter
     *
     * @param undoBIDataList undo数据
     */
    public void setUndoBIDataList(List<AocOperation> undoBIDataList) {
        this.undoBIDataList = undoBIDataList;
    }

    /**
     * Push标识Setter
     *
     * @param push 是否push
     */
    public void setPush(boolean push) {
        this.push = push;
    }

    /**
     * 是否加解密标识setter
     *
     * @param needEncrpyt 是否需要加解密
     */
    public void setNeedEncrpyt(boolean needEncrpyt) {
        this.needEncrpyt = needEncrpyt;
    }

    /**
     * 是否非同步引擎忽略差异ignoreDiff的setter
     *
     * @param ignoreDiff 是否忽略差异
     */
    public void setIgnoreDiff(boolean ignoreDiff) {
        this.ignoreDiff = ignoreDiff;
    }

    /**
     * 获取操作数据
     *
     * @return 操作数据
     */
    public AocOperation getDoBIData() {
        return doBIData;
    }

    /**
     * 是否Push
     *
     * @return 是否push
     */
    public boolean isPush() {
        return push;
    }

    /**
     * 是否加解密
     *
     * @return 是否加解密
     */
    public boolean isNeedEncrpyt() {
        return needEncrpyt;
    }

    /**
     * 是否忽略差异
     *
     * @return 是否忽略差异
     */
    public boolean isIgnoreDiff() {
        return ignoreDiff;
    }
}
