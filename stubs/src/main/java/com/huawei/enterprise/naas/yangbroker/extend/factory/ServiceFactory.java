/*
 * Stand-in for the yang broker's ServiceFactory: hands out the broker's services, which the host
 * registers at start.
 */
package com.huawei.enterprise.naas.yangbroker.extend.factory;

import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.reverse.IDataGenerator;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.api.datasplit.YangDataSplitter;

public final class ServiceFactory {
    private static volatile IModleTransForm modleTransForm;
    private static volatile YangDataSplitter yangDataSplitter;
    private static volatile IDataGenerator dataGenerator;

    private ServiceFactory() {
    }

    public static IModleTransForm getIModleTransForm() {
        return modleTransForm;
    }

    public static YangDataSplitter getYangDataSplitter() {
        return yangDataSplitter;
    }

    public static IDataGenerator getDataGenerator() {
        return dataGenerator;
    }

    public static void register(IModleTransForm transForm, YangDataSplitter splitter, IDataGenerator generator) {
        modleTransForm = transForm;
        yangDataSplitter = splitter;
        dataGenerator = generator;
    }
}
