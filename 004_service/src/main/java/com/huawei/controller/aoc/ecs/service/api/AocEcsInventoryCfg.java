package com.huawei.controller.aoc.ecs.service.api;

import org.opendaylight.yangtools.yang.common.QName;

/**
 * 网元管理
 */
public interface AocEcsInventoryCfg {

    /**
     * 获取 root
     *
     *
     * @return QName
     */
    QName getRoot();

    /**
     * 获取 nes
     *
     *
     * @return QName
     */
    QName getNes();

    /**
     * 获取 ne
     *
     *
     * @return QName
     */
    QName getNe();

    /**
     * 获取 neKey
     *
     *
     * @return QName
     */
    QName getNeKey();

}
