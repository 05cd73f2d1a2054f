/*
 * Converts interface names between full and abbreviated prefixes using one table of prefix pairs,
 * the private enum. Both methods scan the enum in declaration order and rewrite only the first
 * matching leading prefix. They return the name unchanged when nothing matches, and return null
 * for null.
 */
package com.huawei.controller.nceip.gnd.cisco.asr9k.xr613.l2topo;

public final class InterfaceUtil {

    private InterfaceUtil() {
    }

    public static String transforIfNameFullToShort(String fullName) {
        if (fullName == null) {
            return null;
        }
        for (InterfaceType ty : InterfaceType.values()) {
            if (fullName.startsWith(ty.fullName)) {
                // Keeps the suffix, so 'GigabitEthernet0/0/0/1' becomes 'Gi0/0/0/1'; replaceFirst
                // reads the prefix as a regex, which these prefixes match literally.
                return fullName.replaceFirst(ty.fullName, ty.shortName);
            }
        }
        return fullName;
    }

    public static String transforIfNameShortToFull(String shortName) {
        if (shortName == null) {
            return null;
        }
        for (InterfaceType ty : InterfaceType.values()) {
            // The second test stops full names that begin with their own short form from being
            // expanded again: 'TenGigE0/0/0/0' starts with 'Te' but is left as is, while 'BE10'
            // becomes 'Bundle-Ether10'.
            if (shortName.startsWith(ty.shortName) && !shortName.startsWith(ty.fullName)) {
                return shortName.replaceFirst(ty.shortName, ty.fullName);
            }
        }
        return shortName;
    }

    /**
     * Declaration order is the search order for both conversions.
     */
    private enum InterfaceType {
        /**
         * Loopback
         */
        LOOPBACK("Loopback", "Lo"),
        /**
         * ATM
         */
        ATM("ATM", "ATM"),
        /**
         * Bundle-Ether
         */
        BUNDLE_ETHER("Bundle-Ether", "BE"),
        /**
         * CEM
         */
        CEM("CEM", "CEM"),
        /**
         * GCC0
         */
        GCC0("GCC0", "G0"),
        /**
         * GCC1
         */
        GCC1("GCC1", "G1"),
        /**
         * GigabitEthernet
         */
        GIGABIT_ETHERNET("GigabitEthernet", "Gi"),
        /**
         * TenGigE
         */
        TEN_GIG_E("TenGigE", "Te"),
        /**
         * MgmtEth
         */
        MGMT_ETH("MgmtEth", "Mg"),
        /**
         * PTP
         */
        PTP("PTP", "PTP"),
        /**
         * HundredGigE
         */
        HUNDRED_GIG_E("HundredGigE", "Hu"),
        /**
         * nve
         */
        NVE("nve", "nve"),
        /**
         * tunnel-mte
         */
        TUNNEL_MTE("tunnel-mte", "tm"),
        /**
         * tunnel-te
         */
        TUNNEL_TE("tunnel-te", "tt"),
        /**
         * tunnel-tp
         */
        TUNNEL_TP("tunnel-tp", "tp");
        /**
         * fullName
         */
        final String fullName;
        /**
         * shortName
         */
        final String shortName;

        InterfaceType(String fName, String sName) {
            this.fullName = fName;
            this.shortName = sName;
        }

    }
}
