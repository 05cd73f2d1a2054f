package com.huawei.controller.gtm.entity;

/**
 * Constants of the global transaction manager.
 */
public final class GtConstants {
    /**
     * Holds constants only and is never instantiated.
     */
    private GtConstants() {
    }

    /**
     * How a service's phase call finishes: ASYNC when it completes outside the call.
     */
    public enum GtSyncMode {
        ASYNC
    }
}
