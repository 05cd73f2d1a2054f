package com.huawei.controller.platform.cluster.actorsystemdaemon.common;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * IP address utility class.
 */
public final class IpUtil {
    private static final Logger LOG = LoggerFactory.getLogger(IpUtil.class);

    private IpUtil() {
    }

    /**
     *  Check whether two ip addresses are the same.
     *
     * @param ip1 ip address 1
     * @param ip2 ip address 2
     * @return true if ip1 is same with ip2.
     */
    public static boolean equal(String ip1, String ip2) {
        boolean isSameIp = false;
        try {
            // Equality is decided by InetAddress hash codes, so two forms of one IPv4 address, or
            // names resolving to it, compare equal; unresolvable input yields false.
            isSameIp = InetAddress.getByName(ip1).hashCode() - InetAddress.getByName(ip2).hashCode() == 0;
        } catch (UnknownHostException e) {
            LOG.error("UnknownHostException: ip1:{}, ip2:{}", ip1, ip2);
            // do nothing, return false directly.
        }
        return isSameIp;
    }

    /**
     * Check whether ips contains ip.
     * @param ips Set of ip address strings
     * @param ip single ip address string
     * @return true if ip same with one of object of ips
     */
    public static boolean contains(Set<String> ips, String ip) {
        return collectionContains(ips, ip);
    }

    /**
     * Check whether ips contains ip.
     * @param ips List of ip address strings
     * @param ip single ip address string
     * @return true if ip same with one of object of ips
     */
    public static boolean contains(List<String> ips, String ip) {
        return collectionContains(ips, ip);
    }

    /**
     * Linear scan that may resolve each entry; an empty collection returns false.
     */
    private static boolean collectionContains(Collection<String> ips, String ip) {
        for (String ipInCollecion : ips) {
            if (equal(ipInCollecion, ip)) {
                return true;
            }
        }
        return false;
    }
}
