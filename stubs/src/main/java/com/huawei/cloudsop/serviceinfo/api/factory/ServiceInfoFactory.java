/*
 * Stand-in for the service-info factory: this process's service instance, whose manager address
 * comes from the system property "service.managerIp" (127.0.0.1 by default).
 */
package com.huawei.cloudsop.serviceinfo.api.factory;

public final class ServiceInfoFactory {
    private static final ServiceInfoFactory INSTANCE = new ServiceInfoFactory();

    public static ServiceInfoFactory getInstance() {
        return INSTANCE;
    }

    public ServiceInstance getLocalServiceInstance() {
        return new ServiceInstance(System.getProperty("service.managerIp", "127.0.0.1"));
    }

    public static final class ServiceInstance {
        private final String managerIp;

        ServiceInstance(String managerIp) {
            this.managerIp = managerIp;
        }

        public String getManagerIp() {
            return managerIp;
        }
    }
}
