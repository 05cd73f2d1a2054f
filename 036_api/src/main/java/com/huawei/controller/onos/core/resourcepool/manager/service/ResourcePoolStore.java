package com.huawei.controller.onos.core.resourcepool.manager.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The resource pools and what is allocated from them, held in memory. Read once from the file named
 * by the setting "resource.pools" (default data/resource-pools.json): a list of pools, each with
 * its URL, its segments (begin, end) and its allocations (consumer, value).
 */
public final class ResourcePoolStore {
    /**
     * The field is volatile so the double-checked load in getPools hands the fully read list to
     * other threads.
     */
    private static volatile List<Pool> pools;

    private ResourcePoolStore() {
    }

    /** The pools, read from the file on first use; a missing file gives no pools. */
    public static List<Pool> getPools() {
        if (pools == null) {
            synchronized (ResourcePoolStore.class) {
                // This is the second check under the lock, because another thread may have loaded
                // the pools while this one waited.
                if (pools == null) {
                    // The property and the file are read only on first use. Later changes to
                    // either are not seen.
                    pools = load(new File(System.getProperty("resource.pools", "data/resource-pools.json")));
                }
            }
        }
        return pools;
    }

    static List<Pool> load(File file) {
        // A missing path or a directory gives an empty list, not an error.
        if (!file.isFile()) {
            return Collections.emptyList();
        }
        try {
            // The list itself is read-only, but the fields of each Pool stay mutable.
            return Collections.unmodifiableList(new ObjectMapper().readValue(file, new TypeReference<List<Pool>>() { }));
        } catch (IOException e) {
            // A malformed file fails the first caller. pools stays null, so the next call tries to
            // read the file again.
            throw new UncheckedIOException("cannot read the resource pools " + file, e);
        }
    }

    /**
     * The page of the list that limit and page number (from 1) select; the whole list when either
     * is missing, null when either is below 1.
     */
    static <T> List<T> page(List<T> list, Long limit, Long pageNum) {
        if (limit == null || pageNum == null) {
            return list;
        }
        if (limit < 1 || pageNum < 1) {
            return null;
        }
        // Example: limit 10 and page 3 give from 20, which selects items 20 to 29.
        long from = (pageNum - 1) * limit;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        // from is below size here, so both int casts hold. The copy detaches the page from the
        // source list.
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + limit)));
    }

    /** A pool: its URL, its segments and its allocations. */
    public static class Pool {
        @JsonProperty("url")
        public String url;
        @JsonProperty("segments")
        public List<Segment> segments = new ArrayList<>();
        @JsonProperty("allocations")
        public List<Allocation> allocations = new ArrayList<>();
    }

    /** A range of values of a pool, both ends included. */
    public static class Segment {
        @JsonProperty("begin")
        public long begin;
        @JsonProperty("end")
        public long end;
    }

    /** A value of a pool held by a consumer. */
    public static class Allocation {
        @JsonProperty("consumer")
        public String consumer;
        @JsonProperty("value")
        public String value;

        /** The value as a number, or null when it is not one. */
        Long number() {
            try {
                return value == null ? null : Long.valueOf(value.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
