package com.huawei.controller.gtm.mgr.builder;

/**
 * How the manager stores transactions: this manager keeps contexts in memory, not in a database.
 */
public final class GtmConnectFactory {
    /**
     * The single instance, shared by every caller.
     */
    private static final GtmConnectFactory FACTORY = new GtmConnectFactory();

    private GtmConnectFactory() {
    }

    public static GtmConnectFactory getFactory() {
        return FACTORY;
    }

    /**
     * Always false: GlobalTransMgr keeps contexts in memory only.
     */
    public boolean isCtxSavedDB() {
        return false;
    }
}
