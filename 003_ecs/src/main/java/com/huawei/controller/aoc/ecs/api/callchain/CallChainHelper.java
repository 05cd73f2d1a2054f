/*
 * Records error points in a static map keyed by transaction and element, and returns them in the
 * order they were saved. Both methods take the element first and the gid second, but build the key
 * as gid + "/" + neId, so gid "g1" and element "ne7" give "g1/ne7".
 */
package com.huawei.controller.aoc.ecs.api.callchain;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the error points of a transaction's call chain per element, so a failed phase can be traced.
 */
public final class CallChainHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(CallChainHelper.class);
    /**
     * A concurrent map of copy-on-write lists, so threads can save and read points for the same
     * key without locking.
     */
    private static final Map<String, List<ChainErrorInfo>> POINTS = new ConcurrentHashMap<>();

    private CallChainHelper() {
    }

    public static void saveCallChainPoint(String neId, String gid, ChainErrorInfo info) {
        // info must not be null, because its code and URL are read for this log line before the
        // point is stored.
        LOGGER.info("call chain error point gid={}, neid={}, code={}, url={}", gid, neId, info.getErrorCode(),
                info.getUrl());
        // computeIfAbsent creates the list atomically once per key, then the point is appended. An
        // equal point saved twice appears twice.
        POINTS.computeIfAbsent(gid + "/" + neId, k -> new CopyOnWriteArrayList<>()).add(info);
    }

    public static List<ChainErrorInfo> getCallChainPoints(String neId, String gid) {
        // An unknown key returns an immutable empty list. A known key returns the stored list
        // itself, which later saves keep extending.
        return POINTS.getOrDefault(gid + "/" + neId, List.of());
    }

    /**
     * One error point: code, message, location and the URL of the failed call.
     */
    public static class ChainErrorInfo {
        private final String errorCode;
        private final String errorMsg;
        private final String location;
        private final String url;

        public ChainErrorInfo(String errorCode, String errorMsg, String location, String url) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
            this.location = location;
            this.url = url;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getLocation() {
            return location;
        }

        public String getUrl() {
            return url;
        }
    }
}
