/*
 * Empty marker type, used as the data type bound of DecisionFsm.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm;

public interface StateData {


}
