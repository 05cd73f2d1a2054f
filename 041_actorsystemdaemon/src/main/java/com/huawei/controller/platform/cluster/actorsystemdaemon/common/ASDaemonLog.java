package com.huawei.controller.platform.cluster.actorsystemdaemon.common;

/**
 *  The ActorSystem Daemon Log
 *
 */
public final class ASDaemonLog {
}
