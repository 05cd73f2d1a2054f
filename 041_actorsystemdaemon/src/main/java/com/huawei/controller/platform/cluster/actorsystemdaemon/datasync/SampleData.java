/*
 * Holds the sample reports of one round, one SampleItems per reporting node, and converts between
 * the local byte-queue form and the message form. toSampleItems builds a report from a node's
 * queues, merge stores a report under its monitor, and getData flattens the stored reports into a
 * map from monitor to monitored node to sample string, keeping only current members.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.datasync;

import akka.cluster.SampleData.SampleItem;
import akka.cluster.SampleData.SampleItems;
import akka.cluster.UniqueAddress;
import akka.event.LoggingAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.collections4.queue.CircularFifoQueue;

import scala.collection.JavaConversions;

public class SampleData {

    /**
     * The key is the monitor of a report's first item; all items of a report built by
     * toSampleItems share that monitor.
     */
    private Map<UniqueAddress, SampleItems> data = new HashMap<UniqueAddress, SampleItems>();

    public static SampleItems toSampleItems(Map<UniqueAddress, CircularFifoQueue<Byte>> sampleData, UniqueAddress monitor) {
        List<SampleItem> items = new ArrayList<>();
        for (Entry<UniqueAddress, CircularFifoQueue<Byte>> entry : sampleData.entrySet()) {
            UniqueAddress beMonitored = entry.getKey();
            StringBuilder sample = new StringBuilder();
            // Each byte is appended as its decimal text, so a queue holding 1, 0, 1 becomes the
            // string 101, in the queue's oldest-to-newest order.
            for (Byte val : entry.getValue()) {
                sample.append(val);
            }
            SampleItem item = new SampleItem(monitor, beMonitored, sample.toString());
            items.add(item);
        }
        return new SampleItems(JavaConversions.asScalaBuffer(items).toList());
    }

    public void merge(SampleItems other) {
        // Empty reports are skipped, so they never count toward size() or contains().
        if (other.items().isEmpty()) {
            return;
        }
        List<SampleItem> itemsList = scala.collection.JavaConversions.seqAsJavaList(other.items());
        UniqueAddress monitor = itemsList.get(0).monitor();
        // A later report from the same monitor replaces the earlier one.
        data.put(monitor, other);
    }

    public Map<UniqueAddress, Map<UniqueAddress, String>> getData(Set<UniqueAddress> members, LoggingAdapter log) {
        Map<UniqueAddress, Map<UniqueAddress, String>> result = new HashMap<UniqueAddress, Map<UniqueAddress, String>>();
        for (SampleItems items : data.values()) {
            if (items.items().isEmpty()) {
                continue;
            }
            List<SampleItem> itemsList = JavaConversions.seqAsJavaList(items.items());
            UniqueAddress monitor = itemsList.get(0).monitor();
            // A report from a node no longer in members is dropped whole. Single entries about
            // departed nodes are dropped below, and a monitor whose entries are all dropped still
            // yields an empty inner map.
            if (!members.contains(monitor)) {
                log.warning("data from {} is not in cluster now.", monitor.address());
                continue;
            }
            Map<UniqueAddress, String> beMonitoredSample = new HashMap<UniqueAddress, String>();
            for (SampleItem sampleItem : itemsList) {
                UniqueAddress beMonitored = sampleItem.beMonitored();
                String sample = sampleItem.sample();
                if (!members.contains(beMonitored)) {
                    log.warning("data from {} of {} is not in cluster now.", monitor.address(), beMonitored.address());
                    continue;
                }
                beMonitoredSample.put(beMonitored, sample);
            }
            result.put(monitor, beMonitoredSample);
        }
        return result;
    }

    public void clear() {
        data.clear();
    }

    public int size() {
        return data.size();
    }

    /**
     * The argument is a reporting node, not a monitored one.
     */
    public boolean contains(UniqueAddress uniqueAddress) {
        return data.containsKey(uniqueAddress);
    }

}
