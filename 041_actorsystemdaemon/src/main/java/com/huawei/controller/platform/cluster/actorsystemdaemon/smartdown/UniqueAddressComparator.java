/*
 * Orders Akka cluster member addresses by host, then by port, swapping the arguments in each
 * comparison so that sorting puts the larger value first.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.smartdown;

import akka.cluster.UniqueAddress;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Comparator;

/**
 * 比较两个uniqueAddress大小的类.若IP不同,比较IP地址的哈希值.若IP相同,比较port
 */
public class UniqueAddressComparator implements Comparator<UniqueAddress>, Serializable {
    private static final long serialVersionUID = 1252259026817524648L;

    @Override
    public int compare(UniqueAddress me, UniqueAddress other) {
        // host() and port() are Scala Options; get() throws when the address has no host or port.
        String hostMe = me.address().host().get();
        String hostOther = other.address().host().get();
        if (!hostMe.equals(hostOther)) {
            try {
                // Hash codes are compared without subtraction; if a host cannot be resolved,
                // the host strings are compared instead.
                return Integer.compare(InetAddress.getByName(hostOther).hashCode(),
                    InetAddress.getByName(hostMe).hashCode());
            } catch (UnknownHostException e) {
                return hostOther.compareTo(hostMe);
            }
        }
        // Ports are read back as integers through their text form, so they compare numerically
        // rather than lexically.
        Integer hostPortMe = Integer.valueOf(me.address().port().get().toString());
        Integer hostPortOther = Integer.valueOf(other.address().port().get().toString());
        return hostPortOther.compareTo(hostPortMe);
    }
}
