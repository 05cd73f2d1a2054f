/*
 * Stand-in for the common CollectionUtil.
 */
package com.huawei.enterprise.naas.core.util;

import java.util.Collection;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
