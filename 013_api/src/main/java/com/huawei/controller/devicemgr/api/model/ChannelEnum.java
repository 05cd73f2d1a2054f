/*
 * Names two device channels, AGENT and NETCONF, with the int codes 0 and 1, read through
 * getIntValue.
 */
package com.huawei.controller.devicemgr.api.model;

public enum ChannelEnum {
    /**
     * agent
     */
    AGENT(0),
    /**
     * NETCONF
     */
    NETCONF(1);
    int value;

    public int getIntValue(){
        return this.value;
    }

    ChannelEnum(int value){
        this.value = value;
    }
}
