/*
 * Stand-in for the tracing library's span recorder: begin, extra info, end; an ended span is
 * written to the log and kept by the manager.
 */
package com.huawei.talc.api;

import java.util.LinkedHashMap;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Tracker {
    private static final Logger LOGGER = LoggerFactory.getLogger(Tracker.class);
    private final TrackerManager manager;
    private final Map<String, Object> extInfo = new LinkedHashMap<>();
    private TrackerContext context;
    private String url;
    private boolean success;
    private int code;

    Tracker(TrackerManager manager) {
        this.manager = manager;
    }

    public void begin(TrackerContext ctx, AppPoint appPoint, String protocol, String name, String spanUrl,
            String param) {
        this.context = ctx;
        this.url = spanUrl;
        extInfo.put("app", String.valueOf(appPoint));
        extInfo.put("protocol", protocol);
        extInfo.put("name", name);
    }

    public void appendExtInfo(String key, String value) {
        extInfo.put(key, value);
    }

    public void appendExtInfo(String key, int value) {
        extInfo.put(key, value);
    }

    public void end(boolean isSuccess, int resultCode) {
        this.success = isSuccess;
        this.code = resultCode;
        LOGGER.info("span trace={} parent={} span={} {} success={} code={} {}", context.getTraceID(),
                context.getParentID(), context.getSpanID(), url, success, code, extInfo);
        manager.ended(this);
    }

    public TrackerContext getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getExtInfo() {
        return extInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }
}
