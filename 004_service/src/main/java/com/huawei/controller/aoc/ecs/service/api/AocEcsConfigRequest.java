package com.huawei.controller.aoc.ecs.service.api;

import com.huawei.aoc.common.api.AocOperType;
import com.huawei.aoc.core.model.ChangeItem;

/**
 * 配置请求
 */
public interface AocEcsConfigRequest {
    /**
     *获取请求
     *
     *
     * @return xmlStr
     */
    String getRequest();

    /**
     *
     * @return yangPath
     */
    String getYpath();

    /**
     *
     * @return neId
     */
    String getNodeId();

    /**
     *
     * @return gid
     */
    String getGid();

    /**
     * @return AocOperType
     */
    AocOperType getOperType();

    /**
     *
     * @return ChangeItem
     */
    default ChangeItem<?, ?> getChangeItem() {
        // Default null, so a caller must handle requests that carry no change item.
        return null;
    }

}
