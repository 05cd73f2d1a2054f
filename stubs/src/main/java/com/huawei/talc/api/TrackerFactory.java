/* Stand-in for the tracing library's factory: one tracker manager for the process. */
package com.huawei.talc.api;

public final class TrackerFactory {
    private static final TrackerManager MANAGER = new TrackerManager();

    private TrackerFactory() {
    }

    public static TrackerManager getTrackerManager() {
        return MANAGER;
    }
}
