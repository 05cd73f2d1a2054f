/*
 * Re-encrypts every stored parameter value when a key-update event arrives. onEvent loads all
 * ParameterSetEntity rows through the DAO and decrypts each non-empty value with the local key
 * type and the "common_local" name. It encrypts the plaintext again with the same key type and
 * name, then hands the whole list back to the DAO in one update call. Exceptions are logged as
 * warnings and not rethrown.
 */
package com.huawei.controller.ecs.parameter.manager.keyupdate;

import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.controller.ecs.parameter.manager.dao.ParameterSetEntityDao;
import com.huawei.controller.ecs.parameter.manager.entity.ParameterSetEntity;
import com.huawei.controller.ecs.parameter.manager.util.DbUtils;
import com.huawei.enterprise.naas.keyupdate.api.IDBKeyUpdateListener;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 密钥更新监听器，使用当前密钥重新加密参数值
 */
public class ParameterKeyUpdateListener implements IDBKeyUpdateListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterKeyUpdateListener.class);

    /**
     * 密钥更新事件
     */
    @Override
    public void onEvent() {
        try {
            HWHibernateTemplate hibernateTemplate = DbUtils.getHibernateTemplate();
            List<ParameterSetEntity> entities = ParameterSetEntityDao.getInstance(hibernateTemplate).findAll();
            // A null or empty result returns before any update is issued.
            if (CollectionUtils.isEmpty(entities)) {
                LOGGER.warn("entities is empty, return.");
                return;
            }
            LOGGER.warn("entities is not empty.");
            for (ParameterSetEntity entity : entities) {
                // Null or empty values are left as they are but remain in the list written back
                // below.
                if (entity.getValue() == null || entity.getValue().length() == 0) {
                    continue;
                }

                entity.setValue(String.valueOf(
                        CipherManager.getInstance()
                                .encryptV2(
                                        CipherManager.getInstance()
                                                .decryptV2(entity.getValue().toCharArray(), KeyType.LOCAL, "common_local"),
                                        KeyType.LOCAL, "common_local")));
            }
            // Runs only after every value has been processed; an exception from any decrypt or
            // encrypt skips this update entirely.
            ParameterSetEntityDao.getInstance(hibernateTemplate).updateParameterEntitie(entities);
        } catch (Exception e) {
            LOGGER.warn("ParameterKeyUpdateListener Exception.", e);
        }
    }
}
