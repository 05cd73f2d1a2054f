/*
 * Registers the daemon service singleton with the OSGi registry when the bundle starts, and
 * withdraws it when the bundle stops.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon;

import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterActorSystemDaemonService;
import com.huawei.controller.platform.cluster.actorsystemdaemon.common.ASDaemonLog;
import com.huawei.controller.platform.cluster.actorsystemdaemon.daemon.ClusterActorSystemDaemonServiceImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Activator implements BundleActivator {
    /**
     * The logger is keyed to the ASDaemonLog class, so messages land in that category rather than
     * one named after this class.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ASDaemonLog.class);
    private ServiceRegistration<ClusterActorSystemDaemonService> clusterActorSystemDaemonServiceRegistration;
    @Override
    public void start(BundleContext context) {
        try{
            // Any exception during registration is logged and swallowed, so the bundle still
            // starts but the registration field stays null.
            clusterActorSystemDaemonServiceRegistration = context.registerService(ClusterActorSystemDaemonService.class, ClusterActorSystemDaemonServiceImpl.getInstance(), null);
            LOGGER.info("cluster-actorsystem-daemon start successfully.");
        }catch(Exception e){
            LOGGER.error("cluster-actorsystem-daemon start fail.", e);
        }
    }

    @Override
    public void stop(BundleContext context) {
        // The null check covers a start that failed before registration.
        if(clusterActorSystemDaemonServiceRegistration!=null)
        {
            clusterActorSystemDaemonServiceRegistration.unregister();
        }
    }
}
