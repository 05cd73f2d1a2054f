/*
 * Stand-in for the tracing library's manager: makes trackers and keeps the last ended spans in
 * memory. Tracking is on unless the setting talc.tracker.enable is false.
 */
package com.huawei.talc.api;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

public class TrackerManager {
    private static final int KEPT = 100;
    private final Deque<Tracker> ended = new ConcurrentLinkedDeque<>();

    public Tracker createTracker(boolean isServer) {
        return new Tracker(this);
    }

    public boolean enableTracker() {
        return !"false".equalsIgnoreCase(System.getProperty("talc.tracker.enable"));
    }

    void ended(Tracker tracker) {
        ended.addLast(tracker);
        while (ended.size() > KEPT) {
            ended.pollFirst();
        }
    }

    public List<Tracker> getEndedSpans() {
        return new ArrayList<>(ended);
    }
}
