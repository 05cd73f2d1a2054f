/*
 * Holds the filters for a ParameterBriefEntity query and turns them, once at construction, into
 * three query strings plus their bound values. The nested builder collects set name, parameter
 * count and the fuzzy flag, and the constructor copies them. It then creates an inner factory that
 * reads those outer fields and turns each present filter into one condition and one value. The
 * factory joins the conditions with AND under three different prefixes and numbers the
 * placeholders. The SQL getters only return what the factory computed then.
 */
package com.huawei.controller.ecs.parameter.manager.inner;

import com.huawei.ncecommon.exceptionconvert.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * ParameterBriefEntity 查询的查询对象封装类，带有自动生成查询语句的功能
 */
public class ParameterBriefEntityQueryParam {
    /**
     * 参数集名称
     */
    private final String setName;
    /**
     * 参数集中参数数量
     */
    private Integer parCount;
    /**
     * 是否模糊查询
     */
    private Boolean fuzzyQuery;
    /**
     * SQLQUERY构造工厂
     */
    private SqlFactory factory;

    ParameterBriefEntityQueryParam(Builer builder) {
        this.setName = builder.setName;
        this.parCount = builder.parCount;
        this.fuzzyQuery = builder.fuzzyQuery;
        // Must run after the three assignments above, because the factory's constructor reads
        // setName, parCount and fuzzyQuery from this instance and builds all SQL immediately.
        this.factory = new SqlFactory();
    }

    public Integer getParCount() {
        return parCount;
    }

    /**
     * Changes the field only; the SQL and values already held by the factory are not regenerated,
     * and the same holds for setFuzzyQuery.
     */
    public void setParCount(Integer parCount) {
        this.parCount = parCount;
    }

    public Boolean getFuzzyQuery() {
        return fuzzyQuery;
    }

    public void setFuzzyQuery(Boolean fuzzyQuery) {
        this.fuzzyQuery = fuzzyQuery;
    }

    public SqlFactory getFactory() {
        return factory;
    }

    public void setFactory(SqlFactory factory) {
        this.factory = factory;
    }

    /**
     * 获取sql语句
     *
     * @return String
     */
    public String getCountSql() {
        return factory.getCountSql();
    }

    /**
     * 获取sql语句
     *
     * @return String
     */
    public String getCrudUtilsSql() {
        return factory.getCrudUtilsSql();
    }

    /**
     * 获取sql语句
     *
     * @return String
     */
    public String getSql() {
        return factory.getSql();
    }

    /**
     * 获取sql中的变量值
     *
     * @return Object[]
     */
    public Object[] getObjects() {
        return factory.getObjects();
    }

    /**
     * 构建{@link ParameterBriefEntityQueryParam} 对象的builder
     */
    public static class Builer {
        private String setName;
        private Integer parCount;
        /**
         * A primitive, so an unset flag is false and build() passes a non-null Boolean that
         * genSetName can unbox.
         */
        private boolean fuzzyQuery;

        public Builer setSetName(String inputSetName) {
            this.setName = inputSetName;
            return this;
        }

        public Builer setParCount(Integer inputParCount) {
            this.parCount = inputParCount;
            return this;
        }

        public Builer setFuzzyQuery(boolean inputFuzzyQuery) {
            this.fuzzyQuery = inputFuzzyQuery;
            return this;
        }

        public ParameterBriefEntityQueryParam build() {
            return new ParameterBriefEntityQueryParam(this);
        }
    }

    /**
     * 要构造的sql建造工厂
     */
    private class SqlFactory {
        private static final String AND = " AND ";
        private final List<String> conds = new ArrayList<>();
        private final List<Object> objects = new ArrayList<>();
        private String countSql;
        private String sql;
        /**
         * 通用库可以使用的sql
         */
        private String crudUtilsSql;

        SqlFactory() {
            genCql();
        }

        /**
         * 获取sql语句
         *
         * @return String
         */
        public String getCountSql() {
            return countSql;
        }

        /**
         * 获取sql语句
         *
         * @return String
         */
        public String getSql() {
            return sql;
        }

        /**
         * 获取crud可以使用的sql语句
         *
         * @return String
         */
        public String getCrudUtilsSql() {
            return crudUtilsSql;
        }

        /**
         * 获取sql中的变量值
         *
         * @return Object[]
         */
        public Object[] getObjects() {
            // Returns a fresh array on each call, in the order the conditions were added, so
            // element i binds placeholder ?i.
            return objects.toArray();
        }

        /**
         * 产生cql语句
         */
        private void genCql() {
            // The set-name condition must be generated before the count condition: conds and
            // objects are appended in step, and that shared order is what ties each numbered
            // placeholder to its value.
            genSetName();
            genParCount();

            // 拼接完成的SQL，需要把所有的? 替换成?0,?1...的形式
            this.sql = composeSql();
            this.crudUtilsSql = composeCrudUtilsSql();
            this.countSql = composeCountSql();
            // Numbering runs after composing, so each of the three strings counts its own
            // placeholders from zero.
            this.sql = updateHql(sql);
            this.crudUtilsSql = updateHql(crudUtilsSql);
            this.countSql = updateHql(countSql);
        }

        /**
         * update sql
         *
         * @param hql hql
         * @return update dsl
         */
        private String updateHql(String hql) {
            int lenHql = hql.length();
            StringBuilder stringBuilder = new StringBuilder();
            int index = 0;
            // Appends the running index after every '?'; for example, "setName=? AND  parcount=?"
            // becomes "setName=?0 AND  parcount=?1".
            for (int i = 0; i < lenHql; i++) {
                stringBuilder.append(hql.charAt(i));
                if (hql.charAt(i) == '?') {
                    stringBuilder.append(index);
                    index++;
                }
            }
            return stringBuilder.toString();
        }

        private void genSetName() {
            if (fuzzyQuery) {
                if (StringUtil.isNotEmpty(setName)) {
                    // Example: "a_b" becomes "A_B", then "A\_B" after escaping, then "%A\_B%",
                    // which the condition below compares against the upper-cased column as a
                    // substring with backslash as escape character.
                    this.objects.add(new StringBuilder("%")
                            .append(procEscChar(setName.toUpperCase(Locale.ENGLISH))).append("%").toString());
                    this.conds.add("upper(setName) like ? escape '\\'");
                }
            } else {
                // An empty or null name adds no condition in either branch.
                if (StringUtil.isNotEmpty(setName)) {
                    this.objects.add(setName);
                    this.conds.add("setName=?");
                }
            }
        }

        private void genParCount() {
            // A count of zero is still a filter; only null is skipped.
            if (parCount != null) {
                this.objects.add(parCount);
                this.conds.add("parcount=?");
            }
        }

        private String procEscChar(String str) {
            if (StringUtils.isEmpty(str)) {
                return null;
            }
            // Escapes LIKE wildcards so that a literal % or _ in the name is matched as itself
            // rather than as a pattern.
            return str.replace("%", "\\%").replace("_", "\\_");
        }

        private String composeSql() {
            StringBuilder sb = new StringBuilder("FROM com.huawei.controller.ecs.parameter.manager.entity"
                    + ".ParameterBriefEntity WHERE ");
            for (String cond : conds) {
                sb.append(' ').append(cond).append(AND);
            }
            // Strips the trailing five-character " AND " after the last condition; with both
            // filters the result is "FROM ...ParameterBriefEntity WHERE  setName=? AND
            // parcount=?".
            sb.delete(sb.length() - String.valueOf(AND).length(), sb.length());
            return sb.toString();
        }

        private String composeCrudUtilsSql() {
            // Native SQL against the table with an explicit column list, sharing the same
            // conditions and bound values as the entity query.
            StringBuilder sb = new StringBuilder("select setName,parCount,setDescription,"
                    + "setProperty FROM tab_parameterbrief WHERE ");
            for (String cond : conds) {
                sb.append(' ').append(cond).append(AND);
            }
            sb.delete(sb.length() - String.valueOf(AND).length(), sb.length());
            return sb.toString();
        }

        private String composeCountSql() {
            // Same entity query text as composeSql apart from a leading space.
            StringBuilder sb = new StringBuilder(" FROM com.huawei.controller.ecs.parameter.manager.entity"
                    + ".ParameterBriefEntity WHERE ");
            for (String cond : conds) {
                sb.append(' ').append(cond).append(AND);
            }
            sb.delete(sb.length() - String.valueOf(AND).length(), sb.length());
            return sb.toString();
        }
    }
}
