/*
 * Stand-in for the sample messages of the platform's patched Akka cluster (in no Akka release): one
 * availability sample string per (monitoring node, monitored node), sent between nodes with Java
 * serialisation.
 */
package akka.cluster;

import java.io.Serializable;

import scala.collection.immutable.Seq;

public final class SampleData {
    private SampleData() {
    }

    public static final class SampleItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private final UniqueAddress monitor;

        private final UniqueAddress beMonitored;

        private final String sample;

        public SampleItem(UniqueAddress monitor, UniqueAddress beMonitored, String sample) {
            this.monitor = monitor;
            this.beMonitored = beMonitored;
            this.sample = sample;
        }

        public UniqueAddress monitor() {
            return monitor;
        }

        public UniqueAddress beMonitored() {
            return beMonitored;
        }

        public String sample() {
            return sample;
        }
    }

    public static final class SampleItems implements Serializable {
        private static final long serialVersionUID = 1L;

        private final Seq<SampleItem> items;

        public SampleItems(Seq<SampleItem> items) {
            this.items = items;
        }

        public Seq<SampleItem> items() {
            return items;
        }
    }
}
