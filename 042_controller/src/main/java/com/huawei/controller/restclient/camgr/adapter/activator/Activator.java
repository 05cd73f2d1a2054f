/*
 * Spring bean that, once constructed, starts a named background thread to run the certificate
 * initialization in RestfulCaProcess, logging before and after it and logging any exception that
 * escapes.
 */
package com.huawei.controller.restclient.camgr.adapter.activator;

import com.huawei.controller.rest.client.camgr.adapter.dmq.RestfulCaProcess;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("restclient_Activator")
public class Activator {
    private static final Logger LOGGER = LoggerFactory.getLogger(Activator.class);

    @PostConstruct
    private void start() {
        // Certificate initialization runs on its own thread so bean startup is not blocked
        Thread thread = new Thread(this::onSessionInitiated, "Thread-restclientActivator-initial");
        // Routes any exception escaping onSessionInitiated to this logger, so a failed
        // initialization is recorded.
        thread.setUncaughtExceptionHandler(
            (t, e) -> LOGGER.error("Thread: {} catch exception {}.", t.getName(), e));
        thread.start();
    }

    public void onSessionInitiated() {
        LOGGER.info("[REST]start init cert of cloudsop.");
        RestfulCaProcess.initCloudSoapCert();
        // Reached only if the initialization returns without throwing.
        LOGGER.info("Create policyConsumer success.");
    }
}
