/*
 * Builds a Hibernate template for device-group persistence from a read-write, non-sharded data
 * source on the disaster-tolerant persistent database, optionally scoped by a gtId.
 */
package com.huawei.controller.devicegroup.util;

import com.huawei.enterprise.naas.unified.persistence.api.datasource.DataSource;
import com.huawei.enterprise.naas.unified.persistence.api.datasource.DatabaseType;
import com.huawei.enterprise.naas.unified.persistence.api.datasource.DisasterTolerantType;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 数据库操作模板获取类
 */
public final class ConnectionManager {

    private ConnectionManager() {

    }

    /**
     * The module id comes from DeviceShellUtil.MODULEID, which is package-private, so this class
     * must stay in the same package.
     */
    private static DataSource dataSource() {
        // 创建容灾的读写数据源，数据为持久化数据库
        return DataSource.createReadWriteNonSharding(
            DisasterTolerantType.DISASTER_TOLERANT.getInstanceName(), DatabaseType.PERSISTENT,
            DeviceShellUtil.MODULEID);
    }

    /**
     * 获取数据库连接相关实例
     * @param gtId gtId
     * @return HWHibernateTemplate
     */
    public static HWHibernateTemplate getHWHibernateTemplate(String gtId) {
        HWHibernateTemplate hw = null;

        if (StringUtils.isNotBlank(gtId)) {
            // A non-blank gtId selects the gtId-scoped builder; null, empty or whitespace-only
            // values fall through to the unscoped builder below.
            hw = HWHibernateUtil.buildHWHibernateTemplate(gtId, dataSource());
        } else {
            hw = HWHibernateUtil.buildHWHibernateTemplate(dataSource());
        }

        return hw;
    }

}
