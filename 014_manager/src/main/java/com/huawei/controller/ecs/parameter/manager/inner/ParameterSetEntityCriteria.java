/*
 * Builds a Hibernate DetachedCriteria over ParameterSetEntity from optional filters collected by
 * the nested builder. The constructor copies the builder's values and then creates an inner
 * factory, which reads those outer fields and adds one restriction per supplied filter;
 * restrictions added to a DetachedCriteria are combined with AND. The set name, value, version and
 * encrypt flag must match exactly, while the key is matched as a case-insensitive substring. The
 * criteria is built once, and getCriteria returns that same object on every call.
 */
package com.huawei.controller.ecs.parameter.manager.inner;

import com.huawei.controller.ecs.parameter.manager.entity.ParameterSetEntity;
import com.huawei.ncecommon.exceptionconvert.util.StringUtil;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class ParameterSetEntityCriteria {
    private final String setName; // 参数集名称
    private final String key; // 参数元素的key
    private final String value; // 参数元素的value
    private final Boolean encrypt; // 参数元素是否加密
    private final String valueVersion; // 参数元素的value的版本号
    private final CriteriaFactory factory;

    ParameterSetEntityCriteria(Builer builder) {
        this.setName = builder.setName;
        this.key = builder.key;
        this.value = builder.value;
        this.encrypt = builder.encrypt;
        this.valueVersion = builder.valueVersion;
        // Must follow the field assignments, since the factory's constructor reads them to build
        // the criteria.
        this.factory = new CriteriaFactory();
    }

    @Override
    public String toString() {
        return new StringBuilder("ParameterSetEntityCriteria{").append("setName='").append(setName).append('\'')
                .append(", key='").append(key).append('\'').append(", value='").append(value).append('\'')
                .append(", encrypt=").append(encrypt).append(", valueVersion='").append(valueVersion).append('\'')
                .append(", factory=").append(factory).append('}').toString();
    }

    /**
     * 获取查询条件
     *
     * @return DetachedCriteria
     */
    public DetachedCriteria getCriteria() {
        return factory.getCriteria();
    }

    public static class Builer {
        private String setName; // 参数集名称
        private String key; // 参数元素的key
        private String value; // 参数元素的value
        private Boolean encrypt; // 参数元素是否加密
        private String valueVersion; // 参数元素的value的版本号

        public Builer setSetName(String inputSetName) {
            this.setName = inputSetName;
            return this;
        }

        public Builer setKey(String inputKey) {
            this.key = inputKey;
            return this;
        }

        public Builer setValue(String inputValue) {
            this.value = inputValue;
            return this;
        }

        public Builer setEncrypt(Boolean inputEncrypt) {
            this.encrypt = inputEncrypt;
            return this;
        }

        public Builer setValueVersion(String inputValueVersion) {
            this.valueVersion = inputValueVersion;
            return this;
        }

        public ParameterSetEntityCriteria build() {
            return new ParameterSetEntityCriteria(this);
        }
    }

    private class CriteriaFactory {
        private final DetachedCriteria criteria;

        CriteriaFactory() {
            this.criteria = DetachedCriteria.forClass(ParameterSetEntity.class);
            genCriteria();
        }

        public DetachedCriteria getCriteria() {
            return criteria;
        }

        private void genCriteria() {
            genSetName();
            genKey();
            genValue();
            genEncrypt();
            genValueVersion();
        }

        private void genSetName() {
            // Null and empty strings are skipped, so leaving every filter unset produces an
            // unrestricted criteria over all entities.
            if (StringUtil.isNotEmpty(setName)) {
                criteria.add(Restrictions.eq("setName", setName));
            }
        }

        private void genKey() {
            if (StringUtil.isNotEmpty(key)) {
                // Escaping first keeps a literal % or _ in the key; for example, key "a_b" becomes
                // "a\_b" and is matched anywhere, ignoring case.
                criteria.add(Restrictions.ilike("key", procEscChar(key), MatchMode.ANYWHERE));
            }
        }

        private void genValue() {
            if (StringUtil.isNotEmpty(value)) {
                criteria.add(Restrictions.eq("value", value));
            }
        }

        private void genEncrypt() {
            // Only null is skipped; Boolean.FALSE still restricts to unencrypted entries.
            if (encrypt != null) {
                criteria.add(Restrictions.eq("encrypt", encrypt));
            }
        }

        private void genValueVersion() {
            if (StringUtil.isNotEmpty(valueVersion)) {
                criteria.add(Restrictions.eq("valueVersion", valueVersion));
            }
        }

        private String procEscChar(String srcStr) {
            if (srcStr == null) {
                return null;
            }
            // Backslashes are doubled first so the escapes added for % and _ are not doubled
            // again: "50%\" becomes "50\%\\", whereas the other order would yield "50\\%\\".
            return srcStr.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
        }

        @Override
        public String toString() {
            // Includes the criteria's own string form; the outer toString embeds this text.
            return new StringBuilder("CriteriaFactory{").append("criteria=").append(criteria).append('}').toString();
        }
    }
}
