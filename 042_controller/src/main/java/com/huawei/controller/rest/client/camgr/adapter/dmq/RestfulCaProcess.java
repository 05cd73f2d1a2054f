/*
 * Registers a single restfulClient certificate service with a remote certificate management REST
 * API, then polls that API to keep the client's trust keystore current. The static initializer
 * fills the protocol-to-context map and obtains a scheduler before any method can run.
 * initCloudSoapCert posts the registration and schedules CertQueryProcessor to run every 60
 * seconds, starting after 60 seconds. Each poll posts the service id to the certs endpoint and
 * parses the JSON reply with fastjson. It then compares the returned lastLabel with the label from
 * the last successful update, and only when they differ does it clear the keystore and re-import
 * every returned certificate.
 */
package com.huawei.controller.rest.client.camgr.adapter.dmq;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.commonlib.threadmgr.concurrent.api.ManagedExecutors;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.controller.rest.client.camgr.camanagerinfo.CertInfo;
import com.huawei.controller.rest.client.camgr.camanagerinfo.CertServiceInfo;
import com.huawei.controller.rest.client.camgr.camanagerinfo.CertServiceLanguage;
import com.huawei.controller.rest.client.camgr.camanagerinfo.RestfulCertContext;
import com.huawei.controller.rest.client.camgr.camanagerinfo.ServiceCerts;
import com.huawei.controller.rest.client.camgr.camanagerinfo.ServiceCertsOfData;
import com.huawei.controller.rest.client.camgr.camanagerinfo.ServiceInfo;
import com.huawei.controller.rest.client.camgr.camanagerinfo.SupportCertType;
import com.huawei.controller.rest.client.camgr.service.RestfulHttpClient;
import com.huawei.controller.rest.client.camgr.utils.CertUtil;
import com.huawei.controller.rest.client.camgr.utils.RestfulClientSSLConfiguration;

import io.netty.util.concurrent.DefaultThreadFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestfulCaProcess {
    private static final Logger LOGGER = LoggerFactory.getLogger(RestfulCaProcess.class);

    /**
     * Assigned once in the static block, from the managed platform pool if it offers one,
     * otherwise from a private single-thread scheduler.
     */
    private static ScheduledExecutorService getCertExecutor = null;
    /**
     * Initial delay in seconds before the first poll, passed to scheduleAtFixedRate.
     */
    private static final int DELAY_TIME = 60; // 60s
    /**
     * Period in seconds between poll starts, so polls run at 60, 120, 180 seconds and so on after
     * scheduling.
     */
    private static final int EXECUTOR_TIME = 60; // 60s

    // 记录上一次lastLabel
    private static String lastLabelRestfulClient = null;

    // 协议对应的证书信息map
    private static Map<String, RestfulCertContext> mapConfiguration = new HashMap<String, RestfulCertContext>();

    /**
     * Key into mapConfiguration and the protocol name from which RestfulCertContext derives the
     * service id, so the id stays the same across restarts.
     */
    private static final String RESTFUL_CLIENT = "restfulClient";
    private static final String RESTFUL_CLIENT_NAME = "RestfulClient";
    /**
     * Reported to the service as the supported keystore format through SupportCertType.storeType.
     */
    private static final String RESTFUL_CLIENT_STORE_TYPE = "JKS";

    /**
     * Relative path for certificate queries; the host and TLS settings come from
     * RestfulHttpClient.
     */
    private static final String GET_CERTS_URL_V1 = "/rest/snbcertmgmt/v1/certs";
    private static final String REG_SERVICE_URL = "/rest/snbcertmgmt/v1/service";

    private static final String RESTFUL_CLIENT_DESC_EN = "South RestfulClient protocol";
    private static final String RESTFUL_CLIENT_DESC_ZH = "South RestfulClient";

    static {
        // Must run before anything else in this class, because createServiceInfo and
        // CertQueryProcessor look up RESTFUL_CLIENT in the map and would throw
        // NullPointerException if the entry were absent.
        initOvsCertContextMap();
        getCertExecutor = ManagedExecutors.getInstance().getScheduledThreadPool("platform", "restfulClientCertQuery");
        // A null managed pool falls back to a local single-thread scheduler named
        // restfulClientCertQuery, so scheduleAtFixedRate always has an executor.
        if (getCertExecutor == null) {
            getCertExecutor = Executors.newSingleThreadScheduledExecutor(new DefaultThreadFactory("restfulClientCertQuery"));
            LOGGER.warn("[Restful] Succeeded to generate the CertQueryProcessor processor.");
        }
    }

    /**
     * A registration failure is only logged, so polling is scheduled either way. Each call adds
     * another periodic task to the same executor.
     */
    public static void initCloudSoapCert() {
        LOGGER.info("[Restful] begin to init Cloudsoap cert service.");

        List<CertServiceInfo> serviceInfos = new ArrayList<CertServiceInfo>();
        CertServiceInfo infoRestful = createServiceInfo(RESTFUL_CLIENT, RESTFUL_CLIENT_STORE_TYPE);
        serviceInfos.add(infoRestful);
        registerCaService(serviceInfos);

        LOGGER.info("[Restful] begin to get and update cert from cloudsop.");
        getCertExecutor.scheduleAtFixedRate(new CertQueryProcessor(), DELAY_TIME, EXECUTOR_TIME, TimeUnit.SECONDS);
    }

    /**
     * Requires protocol to be present in mapConfiguration. restfulClient gets a fixed display name
     * and en_US/zh_CN "desc" texts, while any other protocol is named after itself with an empty
     * i18n map. Alarm reporting is turned off (0) and visibility on (1) for every protocol.
     */
    private static CertServiceInfo createServiceInfo(String protocol, String storeType) {

        CertServiceInfo info = new CertServiceInfo();

        SupportCertType certType = new SupportCertType();
        certType.setStoreType(storeType);

        info.setServiceId(getMapConfiguration().get(protocol).getServiceId());
        if (RESTFUL_CLIENT.equals(protocol)) {
            info.setServiceName(RESTFUL_CLIENT_NAME);
            CertServiceLanguage certServiceLanguage = new CertServiceLanguage();
            certServiceLanguage.getEnUS().put("desc", RESTFUL_CLIENT_DESC_EN);
            certServiceLanguage.getZhCN().put("desc", RESTFUL_CLIENT_DESC_ZH);
            Map<String, Object> i18n = new HashMap<>();
            i18n.put("en_US", certServiceLanguage.getEnUS());
            i18n.put("zh_CN", certServiceLanguage.getZhCN());
            info.setI18n(i18n);
        } else {
            info.setServiceName(protocol);
        }

        info.setSpCertType(certType);
        info.setIsReportAlarm(0);
        info.setVisible(1);

        return info;
    }

    /**
     * Returns null on a transport exception, on malformed JSON, or when the body does not bind. It
     * also returns null when the reply has no data member. isNeedUpdateCert treats every null as
     * "no update".
     */
    private static ServiceCerts queryV1Certs(ServiceInfo serviceInfo) {

        RestfulResponse response = null;

        try {
            response = RestfulHttpClient.post(GET_CERTS_URL_V1, serviceInfo);
            LOGGER.info("[Restful] queryCerts info status: {}.", response.getStatus());
        } catch (ServiceException e) {
            LOGGER.error("[Restful] register cert service failed has a ServiceException");
            return null;
        } catch (IOException e) {
            LOGGER.error("[Restful] register cert service failed has a IOException");
            return null;
        }

        try {
            JSONObject object = JSON.parseObject(response.getResponseContent());
            ServiceCertsOfData serviceCertsOfData = JSON.toJavaObject(object, ServiceCertsOfData.class);
            if (serviceCertsOfData == null) {
                LOGGER.error("[Restful] get serviceCertsOfData from cloudsop is null.");
                return null;
            }
            return serviceCertsOfData.getData();
        } catch (JSONException e) {
            LOGGER.error("[Restful] jsonException");
            return null;
        }
    }

    /**
     * Exceptions are logged and swallowed, so the caller never learns whether registration
     * succeeded.
     */
    private static void registerCaService(List<CertServiceInfo> serviceInfos) {
        try {
            RestfulResponse response = RestfulHttpClient.post(REG_SERVICE_URL, serviceInfos);
            LOGGER.info("[Openflow] registCaService status is {}", response.getStatus());
        } catch (ServiceException e) {
            LOGGER.error("[Openflow] registCaService has a ServiceException");
        } catch (IOException e) {
            LOGGER.error("[Openflow] registCaService has a IOException");
        }

    }

    /**
     * Returns true only when the server's label is non-null and differs from the label last
     * applied. Example: lastLabel null and the server sends "L1" gives true; the next poll with
     * "L1" gives false; a later "L2" gives true again.
     */
    private static boolean isNeedUpdateCert(ServiceCerts serviceCert, String lastLabel) {
        // 不需要更新证书
        if (serviceCert == null) {
            LOGGER.error("[Restful] service cert is null.");
            return false;
        }

        // 不需要更新证书
        if (serviceCert.getLastLabel() == null) {
            LOGGER.error("[Restful] lastLabel is null.");
            return false;
        }

        // 新label和旧label一致，不更新
        return !serviceCert.getLastLabel().equals(lastLabel);
    }

    /**
     * 跟新信任证书
     */
    private static void updateCert(String protocol, List<CertInfo> certs) {

        // Clears the existing keystore first, so certificates the server no longer lists are
        // removed, then adds each entry's content. Throws NullPointerException if protocol has no
        // context.
        RestfulClientSSLConfiguration conf = getMapConfiguration().get(protocol).getConf();
        //清空旧证书
        CertUtil.clearCert(conf.getTrustKeystore(), conf.getTrustKeystorePwd());
        // A null list leaves the trust keystore empty after the clear.
        if (certs != null) {
            // 导入新证书
            for (CertInfo cert : certs) {
                CertUtil.addCertDataToTrust(conf.getTrustKeystore(), conf.getTrustKeystorePwd(),
                        cert.getContent());
            }
        }

    }

    /**
     * Creates the only context held in the map, the one for restfulClient.
     */
    private static void initOvsCertContextMap() {

        RestfulCertContext contextRestful = new RestfulCertContext(RESTFUL_CLIENT);
        getMapConfiguration().put(RESTFUL_CLIENT, contextRestful);
    }

    private static Map<String, RestfulCertContext> getMapConfiguration() {
        return mapConfiguration;
    }

    /**
     * Runs on the scheduler thread. The catch of every Exception matters because
     * scheduleAtFixedRate stops all later runs once a run throws.
     */
    public static class CertQueryProcessor implements Runnable {
        @Override
        public void run() {
            LOGGER.debug("[Restful] begin to query cert processor.");
            try {
                // 更新Restful client证书
                ServiceInfo serviceInfoRestful = new ServiceInfo();
                serviceInfoRestful.setServiceId(getMapConfiguration().get(RESTFUL_CLIENT).getServiceId());
                ServiceCerts serviceCertsRestful = queryV1Certs(serviceInfoRestful);
                if (isNeedUpdateCert(serviceCertsRestful, lastLabelRestfulClient)) {
                    LOGGER.info("[Restful] begin to update cert for restfulClient.");
                    updateCert(RESTFUL_CLIENT, serviceCertsRestful.getCerts());
                    // The label is recorded only after updateCert returns normally. If an import
                    // throws, the old label stays, the labels still differ, and the next poll
                    // retries the full update.
                    lastLabelRestfulClient = serviceCertsRestful.getLastLabel();
                }
            } catch (Exception e) {
                LOGGER.error("[Restful] query cert processor failed.");
            }
        }
    }
}
