/*
 * Supplies the qualified names used to nest device data under an inventory-cfg root, a nes
 * container, an ne list entry and its ne-id key, all in one namespace.
 */
package com.huawei.controller.aoc.ecs.transform;

import com.huawei.controller.aoc.ecs.service.api.AocEcsInventoryCfg;

import org.opendaylight.yangtools.yang.common.QName;

public class AocEcsDefaultInventoryCfg implements AocEcsInventoryCfg{
    QName root = QName.create("urn:huawei:yang:huawei-ac-nes", "inventory-cfg");
    QName nes = QName.create("urn:huawei:yang:huawei-ac-nes", "nes");
    QName ne = QName.create("urn:huawei:yang:huawei-ac-nes", "ne");
    /**
     * The key leaf that carries the network element id in each ne entry.
     */
    QName neKey = QName.create("urn:huawei:yang:huawei-ac-nes", "ne-id");

    @Override
    public QName getRoot() {
        return root;
    }

    @Override
    public QName getNes() {
        return nes;
    }

    @Override
    public QName getNe() {
        return ne;
    }

    @Override
    public QName getNeKey() {
        return neKey;
    }
}
