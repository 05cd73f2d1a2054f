/*
 * Answers the parameter-set query RPCs: summaries of parameter sets, the parameters of one set,
 * and the parameters of several named sets. Each public entry point first turns the YANG input
 * into a QueryParameter that carries paging, sort and mode settings. It then picks a query path
 * and fetches entities through the DAOs, either with Hibernate criteria or with SQL text and bound
 * parameters, sorts them again in memory, and maps them into generated output builders wrapped in
 * RpcResult futures. Stored values are decrypted with the local key, and values flagged encrypted
 * are masked for callers that are not front end.
 */
package com.huawei.controller.ecs.parameter.manager.view;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.controller.ecs.parameter.manager.dao.ParameterBriefEntityDao;
import com.huawei.controller.ecs.parameter.manager.dao.ParameterBriefEntitySqlDao;
import com.huawei.controller.ecs.parameter.manager.dao.ParameterDao;
import com.huawei.controller.ecs.parameter.manager.dao.ParameterSetEntityDao;
import com.huawei.controller.ecs.parameter.manager.entity.ParameterBriefEntity;
import com.huawei.controller.ecs.parameter.manager.entity.ParameterSetEntity;
import com.huawei.controller.ecs.parameter.manager.exception.ParameterManagerException;
import com.huawei.controller.ecs.parameter.manager.fromatter.QueryParameterSetFormatter;
import com.huawei.controller.ecs.parameter.manager.inner.DetachedCriteriaBuilder;
import com.huawei.controller.ecs.parameter.manager.inner.ParameterBriefEntityQueryParam;
import com.huawei.controller.ecs.parameter.manager.util.DbUtils;
import com.huawei.controller.ecs.parameter.manager.util.SortList;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfErrorTag;
import com.huawei.ncecommon.exceptionconvert.resource.MessageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QueryParameterSetInfoInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QueryParameterSetInfoOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QueryParameterSetInfoOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QueryParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QueryParameterSetOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QueryParameterSetOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QuerySingleParameterInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QuerySingleParameterOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QuerySingleParameterOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.SetProperty;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.query.parameter.set.info.output.Parameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.query.parameter.set.info.output.ParametersBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.query.parameter.set.input.ParameterSetNames;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.query.parameter.set.output.GetParameterBrief;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.query.parameter.set.output.GetParameterBriefBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.query.single.parameter.output.GetSingleParameterResult;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.query.single.parameter.output.GetSingleParameterResultBuilder;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no mutable fields, so per-request settings travel only in the QueryParameter built by one
 * of the two buildQueryParameter overloads.
 */
public final class ParameterQueryView {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterQueryView.class);

    /**
     * Eager singleton; the private constructor makes getInstance the only way to reach it.
     */
    private static final ParameterQueryView INSTANCE = new ParameterQueryView();

    /**
     * Used both as the "set exists" flag in single-parameter output and as the fixed total of an
     * exact set-name lookup.
     */
    private static final int ONE = 1;

    /**
     * Marks "set not found" and empty totals, and matches the page index and size defaults, where
     * 0 means no paging.
     */
    private static final int ZERO = 0;

    /**
     * Replaces the value of any parameter flagged encrypted in non-front-end single-parameter
     * output and in set-info output.
     */
    private static final String STR_ENCRYPT = "******";

    private ParameterQueryView() {
    }

    public static ParameterQueryView getInstance() {
        return INSTANCE;
    }

    /**
     * A non-zero pageSize selects the paged criteria query, which already carries the order added
     * by genOrderSql. Otherwise a non-empty sortField selects the SQL-ordered full query using
     * orderCql, and an empty one selects the plain full query with no order.
     */
    private List<ParameterBriefEntity> getParameterBriefEntities(DetachedCriteria detachedCriteria,
            final int pageSize, final int pageIndex, final String sortField, final String orderCql) {
        List<ParameterBriefEntity> parameterBriefEntities = null;
        if (pageSize != 0) {
            parameterBriefEntities = ParameterDao.getInstance().findParameterBriefEntityByPageInfo(detachedCriteria,
                    pageSize, pageIndex);
        } else {
            // sort query
            if (!"".equals(sortField)) {
                parameterBriefEntities = ParameterDao.getInstance().queryAllParameterBriefEntityBySort(orderCql);
            } else {
                parameterBriefEntities = ParameterDao.getInstance().queryAllOfParameterBriefEntity();
            }
        }
        return parameterBriefEntities;
    }

    // only plain column names may go into an ORDER BY clause
    private static boolean isPlainSortField(final String sortField) {
        return sortField != null && sortField.matches("\\w+");
    }

    /**
     * Builds the ORDER BY fragment for full unpaged queries, padded with spaces on both sides. For
     * example ("parCount", false) gives " parCount desc " and ("", true) gives " setName asc ".
     */
    private String getOrderSql(final String sortField, final Boolean sortMode) {
        String tmpOrderWord = " setName ";
        if (isPlainSortField(sortField)) {
            tmpOrderWord = " " + sortField + " ";

        }
        String upOrDown = "asc ";
        // sortMode is unboxed here, so it must be non-null; buildQueryParameter always supplies
        // true when the input omits it.
        if (!sortMode) {
            upOrDown = "desc ";
        }
        return tmpOrderWord + upOrDown;
    }

    /**
     * Builds the Hibernate order for single-set parameter queries, using sortField as a property
     * name. An empty field falls back to "key", so ("", false) gives descending by key.
     */
    private Order getOrder(final String sortField, final Boolean sortMode) {
        String propertyName = "";
        if (!"".equals(sortField)) {
            propertyName = sortField;
        } else {
            propertyName = "key";
        }
        return sortMode ? Order.asc(propertyName) : Order.desc(propertyName);
    }

    /**
     * Maps each entity to an output entry in list order. Only a setProperty string equal to the
     * default set's name yields DEFAULTPARAMETERSET; any other value, null included, yields
     * CUSTOMPARAMETERSET.
     */
    private List<GetParameterBrief> getParameterBriefList(List<ParameterBriefEntity> parameterBriefEntities) {
        List<GetParameterBrief> getParameterBriefList = new ArrayList<GetParameterBrief>();
        for (ParameterBriefEntity parameterBriefEntity : parameterBriefEntities) {
            GetParameterBriefBuilder getParmeterBriefBuilder = new GetParameterBriefBuilder();
            getParmeterBriefBuilder.setParameterSetName(parameterBriefEntity.getSetName());
            getParmeterBriefBuilder.setSetDescription(parameterBriefEntity.getSetDescription());
            getParmeterBriefBuilder.setSetProperty(
                    StringUtils.equals(parameterBriefEntity.getSetProperty(), SetProperty.DEFAULTPARAMETERSET.getName())
                            ? SetProperty.DEFAULTPARAMETERSET : SetProperty.CUSTOMPARAMETERSET);
            getParmeterBriefBuilder.setParameterNum(parameterBriefEntity.getParCount());
            getParameterBriefList.add(getParmeterBriefBuilder.build());
        }
        return getParameterBriefList;

    }

    /**
     * Fuzzy, case-insensitive substring match on one set name, ordered by getSort. More than one
     * name returns null on both the paged and unpaged paths. The paged path reads element 0, so
     * the list must not be empty; fuzzyQuery returns early for an empty list.
     */
    private List<ParameterBriefEntity> getParameterBriefEntitiesByQueryMatch(final int pageSize, final int pageIndex,
            final List<ParameterSetNames> parameterSetNamesList, final String sortField, final Boolean sortMode) {
        List<ParameterBriefEntity> parameterBriefEntities = new ArrayList<ParameterBriefEntity>();
        LOGGER.info("[SYNC-Para] the pageSize is:{}", pageSize);
        // A page size of 0 means the whole match is fetched without an offset.
        if (pageSize == 0) {
            if (parameterSetNamesList.size() > 1) {
                // bad semantics
                return null;
            }
            // The size check above leaves at most one element, so this loop runs once at most;
            // break only ends it early after a non-null result.
            for (ParameterSetNames parameterSetName : parameterSetNamesList) {
                ParameterBriefEntityQueryParam parameterBriefEntityQueryParam = new ParameterBriefEntityQueryParam.
                        Builer().setSetName(parameterSetName.getParameterSetName()).setFuzzyQuery(true).build();
                parameterBriefEntities = ParameterBriefEntitySqlDao.INSTANCE.findWithoutPaged(
                        parameterBriefEntityQueryParam.getCrudUtilsSql(), getSort(sortField, sortMode),
                        parameterBriefEntityQueryParam.getObjects());
                if (parameterBriefEntities != null) {
                    LOGGER.info("[SYNC-Para] the parameterBriefEntities size is:{}", parameterBriefEntities.size());
                    break;
                }
            }
            return parameterBriefEntities;
        }
        LOGGER.info("[SYNC-Para] need split page");
        if (parameterSetNamesList.size() > 1) {
            // bad semantics
            return null;
        }

        // Safe to read element 0 here, since the size is at most one and the caller has already
        // rejected an empty list.
        String setName = parameterSetNamesList.get(0).getParameterSetName();

        StringBuilder stringBuilder = new StringBuilder(
                "select setName,parCount,setDescription,setProperty from tab_parameterbrief where ");
        List<Object> params = new ArrayList<>();
        genFindParamSetBySetName(stringBuilder, setName, true, params);
        // Offset of the first row of the page, where pageIndex counts from 1. For example,
        // pageIndex 3 and pageSize 10 skip 20 rows.
        int start = ((pageIndex - 1) * pageSize) >= Integer.MAX_VALUE ? Integer.MAX_VALUE
                : (pageIndex - 1) * pageSize;
        // The WHERE fragment and its bound pattern come from genFindParamSetBySetName, and the
        // ORDER BY text from getSort, so only a \w+ sort field reaches the SQL.
        parameterBriefEntities = ParameterBriefEntitySqlDao.INSTANCE.fuzzyQueryParameterBriefEntity(
                stringBuilder.toString(), pageSize, start, getSort(sortField, sortMode), params.toArray());
        if (parameterBriefEntities != null) {
            LOGGER.info("[SYNC-Para] the parameterBriefEntities size is:{}", parameterBriefEntities.size());
        }
        return parameterBriefEntities;
    }

    /**
     * Appends one WHERE condition and adds its single bound value to params, so the placeholder
     * and the value stay paired. A fuzzy query is a case-insensitive substring LIKE; otherwise the
     * condition is an exact equality on setName.
     */
    private static void genFindParamSetBySetName(final StringBuilder sql, final String setName,
            final Boolean fuzzyQuery, List<Object> params) {
        if (fuzzyQuery != null && fuzzyQuery) {
            // The Java literal "\\" yields a single backslash, so the SQL reads escape '\', which
            // is the escape character getLiteral inserts.
            sql.append("upper(setName) like ? escape '\\'");
            // Example: "ab_c" becomes "%AB\_C%", so the underscore is matched literally and any
            // text may surround it. Locale.ENGLISH keeps the upper-casing free of locale-specific
            // rules.
            params.add("%" + getLiteral(setName.toUpperCase(Locale.ENGLISH)) + "%");
        } else {
            sql.append("setName=?");
            params.add(setName);
        }
    }

    /**
     * Sorts the list in place. "parCount" uses ParameterBriefEntity's own compareTo, then reverses
     * the list for descending order. Any other field, including "" or an unknown name, sorts by
     * set name through SortList, given the getter name and "asc" or "desc".
     */
    public void sortBriefParameters(List<ParameterBriefEntity> parameterBriefEntities, Boolean sortMode,
            String sortField) {
        SortList<ParameterBriefEntity> sortList = new SortList<ParameterBriefEntity>();
        String upOrDown = "asc";
        if (!sortMode) {
            upOrDown = "desc";
        }
        String tmpField = "getSetName";
        if ("parCount".equals(sortField)) {
            tmpField = "getParCount";
        }
        LOGGER.info("[SYNC-Para] the upOrDown here is:{}, the tmpField is:{}", upOrDown, tmpField);
        if ("parCount".equals(sortField)) {
            // Reversing after an ascending sort gives descending order, and it also reverses the
            // relative order of entries that compare equal.
            Collections.sort(parameterBriefEntities);
            if (!sortMode) {
                Collections.reverse(parameterBriefEntities);
            }
        } else {
            sortList.sort(parameterBriefEntities, tmpField, upOrDown);
        }
    }

    /**
     * Sorts in place through SortList. The case-sensitive field names "value", "valueversion" and
     * "encrypt" map to their getters, and anything else, "" included, sorts by key.
     */
    public void sortParameterSet(List<ParameterSetEntity> parameterSetEntities, Boolean sortMode, String sortField) {
        String upOrDown = "asc";
        if (!sortMode) {
            upOrDown = "desc";
        }
        String tmpField = "getKey";
        if ("value".equals(sortField)) {
            tmpField = "getValue";
        } else if ("valueversion".equals(sortField)) {
            tmpField = "getValueVersion";
        } else if ("encrypt".equals(sortField)) {
            tmpField = "isEncrypt";
        }
        LOGGER.info("[SYNC-Para] the upOrDown here is:{}, the tmpField is:{}", upOrDown, tmpField);
        SortList<ParameterSetEntity> sortList = new SortList<ParameterSetEntity>();
        sortList.sort(parameterSetEntities, tmpField, upOrDown);

    }

    /**
     * Property-filter path. It builds one WHERE fragment, runs it once for the requested page and
     * once as a count, and returns the page together with the full match count as the total.
     */
    private Future<RpcResult<QueryParameterSetOutput>> setPropertyNotNull(QueryParameterSetInput input,
            QueryParameter queryParameter) {
        RpcError rpcError = null;
        StringBuilder stringBuilder = new StringBuilder();
        List<Object> params = new ArrayList<>();
        List<ParameterBriefEntity> queryData;
        QueryParameterSetOutputBuilder builder;
        try {
            // Fills stringBuilder and params once; the same fragment is appended to both query
            // headers, so the params array lines up with the placeholders in both statements.
            buildQuerySetByPropertyParam(input, stringBuilder, params);
            StringBuilder queryHeader = new StringBuilder(
                    "select setName,parCount,setDescription,setProperty from tab_parameterbrief where ");
            queryData = ParameterBriefEntitySqlDao.INSTANCE.findAndPaged(
                    queryHeader.append(stringBuilder.toString()).toString(), queryParameter.getPagesize(),
                    queryParameter.getStart(), queryParameter.getSort(), params.toArray());
            StringBuilder countQueryHeader = new StringBuilder(
                    "select count(1) as count from tab_parameterbrief where ");
            // Counts every matching row regardless of paging. For example, a page of 10 out of 37
            // matches reports a total of 37.
            final int total = ParameterBriefEntitySqlDao.INSTANCE
                    .countAllData(countQueryHeader.append(stringBuilder.toString()).toString(), params.toArray());
            builder = buildSetOutput(queryData, total);
            return RpcResultBuilder.success(builder.build()).buildFuture();
        } catch (DataProcessException e) {
            LOGGER.error("[SYNC-Param] catch DataProcessException {}.", e);
            rpcError = MessageUtil.getRpcError("publicinfocode.internal.err.0x00c80018", RpcError.ErrorType.RPC,
                    RestconfErrorTag.OPERATION_FAILED, "", new String[] { "" });
            return RpcResultBuilder.<QueryParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        }
    }

    /**
     * No set names in the input, so all sets are listed, optionally paged, with a total count of
     * the whole table.
     */
    private Future<RpcResult<QueryParameterSetOutput>> parameterSetNamesListIsNull(
            QueryParameterSetOutputBuilder getParameterSetOutputBuilder, QueryParameter queryParameter) {
        LOGGER.info("[SYNC-Param] the GetParameterSetInput is null");
        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(ParameterBriefEntity.class);
        // The order must be on the criteria before getParameterBriefEntities runs, because the
        // paged query uses that criteria.
        genOrderSql(detachedCriteria, queryParameter.getSortField(), queryParameter.getSortMode());
        List<ParameterBriefEntity> parameterBriefEntities = getParameterBriefEntities(detachedCriteria,
                queryParameter.getPagesize(), queryParameter.getPageindex(), queryParameter.getSortField(),
                queryParameter.getOrderCql());
        // A null list from the DAO is passed up to the RPC caller as a null future rather than a
        // failed result.
        if (parameterBriefEntities == null) {
            return null;
        }
        // The page is sorted again in memory; when the field is parCount this uses the entity's
        // compareTo instead of the database order.
        sortBriefParameters(parameterBriefEntities, queryParameter.getSortMode(), queryParameter.getSortField());
        List<GetParameterBrief> getParameterBriefList = getParameterBriefList(parameterBriefEntities);
        getParameterSetOutputBuilder.setGetParameterBrief(getParameterBriefList);
        // count all parameter set to give total size
        int count = ParameterDao.getInstance()
                .countParameterBriefEntity(DetachedCriteria.forClass(ParameterBriefEntity.class));
        getParameterSetOutputBuilder.setTotalParametersNum(count);
        return RpcResultBuilder.success(getParameterSetOutputBuilder.build()).buildFuture();
    }

    /**
     * Fuzzy name path. It fetches matching sets through getParameterBriefEntitiesByQueryMatch,
     * sorts them in memory, and counts every match with the same predicate to report the total.
     */
    private Future<RpcResult<QueryParameterSetOutput>> fuzzyQuery(
            QueryParameterSetOutputBuilder getParameterSetOutputBuilder,
            List<ParameterSetNames> parameterSetNamesList, QueryParameter queryParameter) {
        LOGGER.info("[SYNC-Param] the parameterSetNamesList is not null and fuzzyQuery is true");
        LOGGER.info("[SYNC-Param] the parameterSetNamesList size is:{}", parameterSetNamesList.size());
        // An empty name list gives a successful empty answer with a zero total, without any
        // database access.
        if (parameterSetNamesList.isEmpty()) {
            getParameterSetOutputBuilder.setGetParameterBrief(new ArrayList<GetParameterBrief>());
            getParameterSetOutputBuilder.setTotalParametersNum(ZERO);
            return RpcResultBuilder.success(getParameterSetOutputBuilder.build()).buildFuture();
        }
        List<ParameterBriefEntity> parameterBriefEntities = getParameterBriefEntitiesByQueryMatch(
                queryParameter.getPagesize(), queryParameter.getPageindex(), parameterSetNamesList,
                queryParameter.getSortField(), queryParameter.getSortMode());
        // Null here means more than one name was given or the DAO returned null, and the caller
        // receives a null future.
        if (parameterBriefEntities == null) {
            return null;
        }
        LOGGER.info("[SYNC-Para] the parameterBriefEntities1 size is:{}", parameterBriefEntities.size());
        sortBriefParameters(parameterBriefEntities, queryParameter.getSortMode(), queryParameter.getSortField());
        List<GetParameterBrief> getParameterBriefList = getParameterBriefList(parameterBriefEntities);
        getParameterSetOutputBuilder.setGetParameterBrief(getParameterBriefList);
        // The count reuses the fuzzy predicate on the first name, so the total spans all pages.
        // For example, pageSize 10 with 25 matches returns 10 entries and a total of 25.
        StringBuilder stringBuilder = new StringBuilder("select count(1) as count from tab_parameterbrief where ");
        List<Object> params = new ArrayList<>();
        genFindParamSetBySetName(stringBuilder, parameterSetNamesList.get(0).getParameterSetName(), true, params);
        int count = ParameterBriefEntitySqlDao.INSTANCE.countAllData(stringBuilder.toString(), params.toArray());
        getParameterSetOutputBuilder.setTotalParametersNum(count);
        return RpcResultBuilder.success(getParameterSetOutputBuilder.build()).buildFuture();
    }

    /**
     * Exact name path. It looks up only the first name through a criteria query, ignores paging
     * and sorting, and returns null when the name list is empty.
     */
    private Future<RpcResult<QueryParameterSetOutput>> notFuzzyQuery(
            QueryParameterSetOutputBuilder getParameterSetOutputBuilder,
            List<ParameterSetNames> parameterSetNamesList, QueryParameter queryParameter) {
        ParameterSetNames parameterSetNames;
        DetachedCriteria criteria;
        List<GetParameterBrief> getParameterBriefList;
        if (parameterSetNamesList.isEmpty()) {
            LOGGER.info("[SYNC-Param] parameterSetNamesList size exists one");
            return null;
        }
        parameterSetNames = parameterSetNamesList.get(0);
        String setName = parameterSetNames.getParameterSetName();
        getParameterBriefList = new ArrayList<GetParameterBrief>();
        // The fuzzy flag passed here is always false, because queryParameters reaches this method
        // only when fuzzyQuery is false.
        criteria = DetachedCriteriaBuilder.genFindParamSetBySetName(setName,
                queryParameter.getFuzzyQuery());
        HWHibernateTemplate hibernateTemplate = DbUtils.getHibernateTemplate();
        List<ParameterBriefEntity> parameterBriefEntities = ParameterDao.
                getInstance().
                queryCorrespondParameterBriefEntity(criteria, hibernateTemplate);
        for (ParameterBriefEntity parameterBriefEntity : parameterBriefEntities) {
            GetParameterBriefBuilder getParameterBriefBuilder = new GetParameterBriefBuilder();
            getParameterBriefBuilder.setParameterSetName(parameterBriefEntity.getSetName());
            getParameterBriefBuilder.setSetDescription(parameterBriefEntity.getSetDescription());
            getParameterBriefBuilder.setSetProperty(
                    StringUtils.equals(parameterBriefEntity.getSetProperty(), SetProperty.DEFAULTPARAMETERSET.getName())
                            ? SetProperty.DEFAULTPARAMETERSET : SetProperty.CUSTOMPARAMETERSET);
            getParameterBriefBuilder.setParameterNum(parameterBriefEntity.getParCount());
            getParameterBriefList.add(getParameterBriefBuilder.build());
        }
        getParameterSetOutputBuilder.setGetParameterBrief(getParameterBriefList);
        // The total is fixed at ONE, not taken from the size of getParameterBriefList.
        getParameterSetOutputBuilder.setTotalParametersNum(ONE);
        return RpcResultBuilder.success(getParameterSetOutputBuilder.build()).buildFuture();
    }

    /**
     * A non-null set property wins over set names and the fuzzy flag. Otherwise a null name list
     * lists all sets, and a present list goes to the fuzzy or exact path according to the
     * fuzzyQuery flag.
     */
    public Future<RpcResult<QueryParameterSetOutput>> queryParameters(QueryParameterSetInput input) {
        final QueryParameter queryParameter = buildQueryParameter(input);
        if (Objects.nonNull(input.getSetProperty())) {
            return setPropertyNotNull(input, queryParameter);
        }
        // parameter set means setName
        List<ParameterSetNames> parameterSetNamesList = input.getParameterSetNames();
        QueryParameterSetOutputBuilder getParameterSetOutputBuilder = new QueryParameterSetOutputBuilder();
        // A null list and an empty list differ. Null lists every set; empty gives an empty success
        // on the fuzzy path and a null future on the exact path.
        if (parameterSetNamesList == null) {
            return parameterSetNamesListIsNull(getParameterSetOutputBuilder, queryParameter);
        } else {
            if (queryParameter.getFuzzyQuery()) {
                return fuzzyQuery(getParameterSetOutputBuilder, parameterSetNamesList, queryParameter);
            } else {
                return notFuzzyQuery(getParameterSetOutputBuilder, parameterSetNamesList, queryParameter);

            }
        }
    }

    /**
     * Adds one criteria order on the given property, or on setName when the field is null or
     * empty. Unlike the SQL paths, the field is not limited to \w+.
     */
    private void genOrderSql(DetachedCriteria detachedCriteria, final String sortField, final Boolean sortMode) {
        String tmpOrderWord = "setName";
        if (!StringUtils.isEmpty(sortField)) {
            tmpOrderWord = sortField;
        }
        LOGGER.info("[SYNC-Param] sortField ={}", tmpOrderWord);
        if (!sortMode) {
            detachedCriteria.addOrder(Order.desc(tmpOrderWord));
        } else {
            detachedCriteria.addOrder(Order.asc(tmpOrderWord));
        }
    }

    /**
     * ORDER BY text for the SQL DAO calls. For example ("parCount", false) gives "parCount desc",
     * and a field with a space, such as ("a b", true), falls back to "setName asc".
     */
    private String getSort(final String sortField, final Boolean sortMode) {
        StringBuilder sb = new StringBuilder();
        if (isPlainSortField(sortField)) {
            sb.append(sortField);
        } else {
            sb.append("setName");
        }
        if (!sortMode) {
            sb.append(" desc");
        } else {
            sb.append(" asc");
        }
        return sb.toString();
    }

    /**
     * A null result list gives a builder with neither the entry list nor the total set. Otherwise
     * entries keep query order and the total is taken as given.
     */
    private QueryParameterSetOutputBuilder buildSetOutput(final List<ParameterBriefEntity> queryData,
            final int total) {
        QueryParameterSetOutputBuilder builder = new QueryParameterSetOutputBuilder();
        if (Objects.nonNull(queryData)) {
            List<GetParameterBrief> set = new ArrayList<>();
            for (ParameterBriefEntity entity : queryData) {
                GetParameterBriefBuilder setBuilder = new GetParameterBriefBuilder();
                setBuilder.setParameterSetName(entity.getSetName());
                setBuilder.setSetProperty(
                        StringUtils.equals(entity.getSetProperty(), SetProperty.DEFAULTPARAMETERSET.getName())
                                ? SetProperty.DEFAULTPARAMETERSET : SetProperty.CUSTOMPARAMETERSET);
                setBuilder.setSetDescription(entity.getSetDescription());
                setBuilder.setParameterNum(entity.getParCount());
                set.add(setBuilder.build());
            }
            builder.setGetParameterBrief(set);
            builder.setTotalParametersNum(total);
            return builder;
        }
        return builder;
    }

    /**
     * Builds the WHERE fragment for the property path with values added to params in placeholder
     * order: the property name first, then the set name.
     */
    private void buildQuerySetByPropertyParam(final QueryParameterSetInput input, final StringBuilder sb,
            final List<Object> params) {
        StringBuilder subSql = new StringBuilder();
        if (Objects.nonNull(input.getSetProperty())) {
            // The property name is bound as given, with no wildcards added.
            subSql.append("upper(setProperty) like ?");
            params.add(input.getSetProperty().getName());
        }
        if (Objects.nonNull(input.getParameterSetNames()) && input.getParameterSetNames().size() != 0) {
            // With both filters present the fragment becomes "upper(setProperty) like ? and
            // upper(setName) like ? escape '\'".
            if (!StringUtils.isEmpty(subSql)) {
                sb.append(subSql.toString()).append(" and ");
            }
            // Only the first name is used. No % is added around it, so the LIKE must match the
            // whole upper-cased name, with % and _ escaped by getLiteral.
            String paramSetName = input.getParameterSetNames().get(0).getParameterSetName();
            sb.append("upper(setName) like ? escape '\\'");
            params.add(getLiteral(paramSetName.toUpperCase(Locale.ENGLISH)));
        } else {
            if (!StringUtils.isEmpty(subSql)) {
                sb.append(subSql.toString());
            }
        }
    }

    /**
     * Not-found answer: exist flag 0, total 0 and an empty result list, replacing the ONE the
     * caller preset.
     */
    private Future<RpcResult<QuerySingleParameterOutput>> parameterBriefEntityIsNull(
            QuerySingleParameterOutputBuilder querySingleParameterOutputBuilder) {
        querySingleParameterOutputBuilder.setParameterExist(ZERO);
        querySingleParameterOutputBuilder.setTotalParameterNum(ZERO);
        querySingleParameterOutputBuilder.setGetSingleParameterResult(new ArrayList<GetSingleParameterResult>());
        querySingleParameterOutputBuilder.build();
        return RpcResultBuilder.success(querySingleParameterOutputBuilder.build()).buildFuture();
    }

    /**
     * Sorts the fetched parameters in place and maps each one, decrypting non-empty stored values
     * with the local key. A CipherException from decryption propagates to the caller, which turns
     * it into an INVALID_VALUE error.
     */
    private Future<RpcResult<QuerySingleParameterOutput>> querySingleParameterInfo(
            QuerySingleParameterOutputBuilder querySingleParameterOutputBuilder, QueryParameter queryParameter,
            int count, boolean isFrontEnd, List<ParameterSetEntity> parameterSetEntities) throws CipherException {
        GetSingleParameterResultBuilder getSingleParameterResultBuilder;
        LOGGER.info("[SYNC-Para] the count at here is:{}", count);
        List<GetSingleParameterResult> getSingleParameterResults = new ArrayList<GetSingleParameterResult>();
        // A null list yields an empty result list, but the total rule below still applies.
        if (parameterSetEntities != null) {
            sortParameterSet(parameterSetEntities, queryParameter.getSortMode(), queryParameter.getSortField());
            for (ParameterSetEntity entity : parameterSetEntities) {
                getSingleParameterResultBuilder = new GetSingleParameterResultBuilder();
                getSingleParameterResultBuilder.setKey(entity.getKey());
                // Front-end callers receive every non-empty value decrypted, including those
                // flagged encrypted; an empty or null value becomes "".
                if (isFrontEnd) {
                    if (entity.getValue() != null && !entity.getValue().equals("")) {
                        getSingleParameterResultBuilder.setValue(String.valueOf(
                                CipherManager.getInstance().decryptV2(entity.getValue().toCharArray(),
                                        KeyType.LOCAL, "common_local")));
                    } else {
                        getSingleParameterResultBuilder.setValue("");
                    }
                } else {
                    // Other callers see encrypted parameters masked; unencrypted non-empty values
                    // are still stored encrypted and are decrypted here.
                    if (entity.isEncrypt()) {
                        getSingleParameterResultBuilder.setValue(STR_ENCRYPT);
                    } else if (entity.getValue() != null && !entity.getValue().equals("")) {
                        getSingleParameterResultBuilder.setValue(String.valueOf(
                                CipherManager.getInstance().decryptV2(entity.getValue().toCharArray(),
                                        KeyType.LOCAL, "common_local")));
                    } else {
                        getSingleParameterResultBuilder.setValue("");
                    }
                }
                getSingleParameterResultBuilder.setValueversion(entity.getValueVersion());
                getSingleParameterResultBuilder.setEncrypt(entity.isEncrypt());
                getSingleParameterResultBuilder.setDescription(entity.getParamDescription());
                getSingleParameterResults.add(getSingleParameterResultBuilder.build());
            }
        }

        querySingleParameterOutputBuilder.setGetSingleParameterResult(getSingleParameterResults);
        // With no paging, the total is the number of results built. Otherwise it is the caller's
        // count, for example 35 for a 10-entry page of a 35-parameter set.
        if (queryParameter.getPageindex() == 0 && queryParameter.getPagesize() == 0) {
            querySingleParameterOutputBuilder.setTotalParameterNum(getSingleParameterResults.size());
        } else {
            querySingleParameterOutputBuilder.setTotalParameterNum(count);
        }
        return RpcResultBuilder.success(querySingleParameterOutputBuilder.build()).buildFuture();
    }

    /**
     * Checks that the set exists, then fetches either all or one page of its parameters, or the
     * parameters matching a key, and computes the total count. It then hands off to the private
     * overload for mapping.
     */
    public Future<RpcResult<QuerySingleParameterOutput>> querySingleParameterInfo(QuerySingleParameterInput input,
            Boolean isInner) {
        int count = ZERO;
        QueryParameter queryParameter = buildQueryParameter(input, isInner);
        QuerySingleParameterOutputBuilder querySingleParameterOutputBuilder = new QuerySingleParameterOutputBuilder();
        // Preset to "exists"; only the not-found path changes it to ZERO.
        querySingleParameterOutputBuilder.setParameterExist(ONE);
        HWHibernateTemplate hibernateTemplate = DbUtils.getHibernateTemplate();
        try {
            ParameterBriefEntity parameterBriefEntity = ParameterBriefEntityDao.getInstance(hibernateTemplate)
                    .queryBySetName(queryParameter.getSetName());

            // An unknown set name is a successful response with the exist flag 0, not an error.
            if (parameterBriefEntity == null) {
                return parameterBriefEntityIsNull(querySingleParameterOutputBuilder);
            }
            List<ParameterSetEntity> parameterSetEntities;
            // Checks the raw input key. The QueryParameter copy holds "" when the key is absent,
            // so it cannot be tested for null.
            if (input.getParameterKey() == null) {
                if (queryParameter.getPagesize() != 0) {
                    LOGGER.info("[SYNC-Para] query single parameter info by split page");
                    parameterSetEntities = ParameterDao.
                            getInstance().
                            queryParameterSetEntityByPageInfo(queryParameter.getPageindex(),
                                    queryParameter.getPagesize(),
                                    queryParameter.getOrder(),
                                    queryParameter.getSetName());
                    // A second, unpaged query is run only so that its size can serve as the total
                    // across all pages.
                    List<ParameterSetEntity> parameterSetEntityList = ParameterDao.
                            getInstance().
                            queryOneParameterSetEntity(queryParameter.getSetName());
                    count = (null == parameterSetEntityList) ? count : parameterSetEntityList.size();
                } else {
                    LOGGER.info("[SYNC-Para] query single parameter info not by split page");
                    parameterSetEntities = ParameterDao.
                            getInstance().
                            queryOneParameterSetEntity(queryParameter.getSetName());
                    // Without paging the total is simply the size of the fetched list, or 0 if the
                    // DAO returned null.
                    count = (null == parameterSetEntities) ? count : parameterSetEntities.size();
                }
            } else {
                LOGGER.info("[SYNC-Para] query single parameter info by setname and key");
                // With a key, both the fetch and the count are restricted to the set and key, and
                // the fetch uses the page settings and order.
                parameterSetEntities = ParameterDao.
                        getInstance().
                        queryCorrespondParameterSetEntity(queryParameter.getPageindex(),
                                queryParameter.getPagesize(), queryParameter.getOrder(),
                                queryParameter.getSetName(), queryParameter.getParameterKey());
                count = ParameterDao.
                        getInstance().
                        countBriefEntity(queryParameter.getSetName(), queryParameter.getParameterKey());
            }
            LOGGER.info("[SYNC-Para] query single parameter count = {}", count);
            return querySingleParameterInfo(querySingleParameterOutputBuilder, queryParameter, count,
                    queryParameter.getFrontEnd(), parameterSetEntities);
        } catch (CipherException e) {
            RpcError rpcError = MessageUtil.getRpcError("publicinfocode.input.para.invalid.0x00c80035",
                    RpcError.ErrorType.RPC, RestconfErrorTag.INVALID_VALUE, "", new String[] { "" });
            return RpcResultBuilder.<QuerySingleParameterOutput>failed().withRpcError(rpcError).buildFuture();
        } catch (ParameterManagerException | DataAccessException e) {
            RpcError rpcError = MessageUtil.getRpcError("publicinfocode.db.operation.failed.0x00c80006",
                    RpcError.ErrorType.RPC, RestconfErrorTag.OPERATION_FAILED, "", new String[] { "" });
            return RpcResultBuilder.<QuerySingleParameterOutput>failed().withRpcError(rpcError).buildFuture();
        }
    }

    /**
     * Collects the requested set names, fetches their parameters with ParameterSetEntityDao by the
     * "setName" column, and maps them through buildOutput. A null or empty name list passes an
     * empty list to the DAO.
     */
    public Future<RpcResult<QueryParameterSetInfoOutput>> queryParameterSetInfo(QueryParameterSetInfoInput input) {
        try {
            List<String> paramSetNames = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(input.getParameterSetNames())) {
                for (org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211
                        .query.parameter.set.info.input.ParameterSetNames setName : input.getParameterSetNames()) {
                    paramSetNames.add(setName.getParameterSetName());
                }
            }
            HWHibernateTemplate hibernateTemplate = DbUtils.getHibernateTemplate();
            List<ParameterSetEntity> queryData =
                    ParameterSetEntityDao.getInstance(hibernateTemplate)
                            .queryData("setName", paramSetNames);
            QueryParameterSetInfoOutput output = buildOutput(queryData);
            return RpcResultBuilder.success(output).buildFuture();
        } catch (DataAccessException e) {
            LOGGER.error("queryParameterSetInfo DataAccessException.", e);
            RpcError rpcError = MessageUtil.getRpcError("publicinfocode.input.para.invalid.0x00c80035",
                    RpcError.ErrorType.RPC, RestconfErrorTag.INVALID_VALUE, "", new String[] { "" });
            return RpcResultBuilder.<QueryParameterSetInfoOutput>failed().withRpcError(rpcError).buildFuture();
        } catch (RuntimeException e) {
            LOGGER.error("queryParameterSetInfo RuntimeException.", e);
            RpcError rpcError = MessageUtil.getRpcError("publicinfocode.input.para.invalid.0x00c80035",
                    RpcError.ErrorType.RPC, RestconfErrorTag.INVALID_VALUE, "", new String[] { "" });
            return RpcResultBuilder.<QueryParameterSetInfoOutput>failed().withRpcError(rpcError).buildFuture();
        } catch (Exception e) {
            LOGGER.error("queryParameterSetInfo Exception.", e);
            RpcError rpcError = MessageUtil.getRpcError("publicinfocode.input.para.invalid.0x00c80035",
                    RpcError.ErrorType.RPC, RestconfErrorTag.INVALID_VALUE, "", new String[] { "" });
            return RpcResultBuilder.<QueryParameterSetInfoOutput>failed().withRpcError(rpcError).buildFuture();
        }
    }

    /**
     * Maps parameters in DAO order. Encrypted ones are masked, empty or null values become "", and
     * every other value is decrypted with the local key; a CipherException from decryption
     * propagates.
     */
    private QueryParameterSetInfoOutput buildOutput(final List<ParameterSetEntity> queryData) throws CipherException {
        List<Parameters> parameters = new ArrayList<>();
        for (ParameterSetEntity entity : queryData) {
            ParametersBuilder builder = new ParametersBuilder();
            builder.setKey(entity.getKey());
            builder.setEncrypt(entity.isEncrypt());
            builder.setValueversion(entity.getValueVersion());
            builder.setDescription(entity.getParamDescription());
            if (entity.isEncrypt()) {
                builder.setValue(STR_ENCRYPT);
            } else {
                if (StringUtils.isEmpty(entity.getValue())) {
                    builder.setValue("");
                } else {
                    builder.setValue(String.valueOf(CipherManager.getInstance()
                            .decryptV2(entity.getValue().toCharArray(), KeyType.LOCAL,
                                    "common_local")));
                }
            }
            parameters.add(builder.build());
        }
        QueryParameterSetInfoOutputBuilder resultBuilder = new QueryParameterSetInfoOutputBuilder();
        resultBuilder.setParameters(parameters);
        return resultBuilder.build();
    }

    /**
     * iapi单参数集查询
     *
     * @param input 接口传入
     */
    public Future<RpcResult<org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211
            .QuerySingleParameterOutput>> queryIapiSingleParameterInfo(
            org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211
                    .QuerySingleParameterInput input) {
        // The inner call passes isInner true, so values come back decrypted even when flagged
        // encrypted. The result is then converted back to the iapi output type through the
        // formatter.
        QuerySingleParameterInput inputIui = QueryParameterSetFormatter.formatIapiSingleSetInput(input);
        return QueryParameterSetFormatter.formatIapiSingleSetOutput(querySingleParameterInfo(inputIui, true));
    }

    /**
     * Escapes the LIKE wildcards with the backslash named in the escape clauses; for example
     * "a%b_c" becomes "a\%b\_c".
     */
    private static String getLiteral(final String param) {
        return param.replace("%", "\\%").replace("_", "\\_");
    }

    /**
     * Defaults for absent input: key "", page index and size 0 (no paging), sort field "",
     * ascending order, and non-front-end mode. The Hibernate order is derived once from these
     * values.
     */
    private QueryParameter buildQueryParameter(final QuerySingleParameterInput input, final Boolean isInner) {
        QueryParameter queryParameter = new QueryParameter();
        queryParameter.setParameterKey(input.getParameterKey() == null ? "" : input.getParameterKey());
        queryParameter.setPageindex(input.getPageIndex() == null ? 0 : input.getPageIndex().intValue());
        queryParameter.setPagesize(input.getPageSize() == null ? 0 : input.getPageSize().intValue());
        queryParameter.setSortField(input.getSortField() == null ? "" : input.getSortField());
        queryParameter.setSetName(input.getParameterSetName());
        queryParameter.setSortMode(input.isSortMode() == null || input.isSortMode());
        // Only an explicit true marks the caller as front end, which switches the private overload
        // to decrypting encrypted values.
        queryParameter.setFrontEnd(isInner != null && isInner);
        queryParameter.setOrder(getOrder(queryParameter.getSortField(), queryParameter.getSortMode()));
        LOGGER.info("[SYNC-Param]the pageIndex is: QueryParameter ={}", queryParameter);
        return queryParameter;
    }

    /**
     * Defaults for absent input: fuzzy false, no paging, sort field "" and ascending. The ORDER BY
     * text, the page offset and the SQL sort string are all precomputed here for the query paths.
     */
    private QueryParameter buildQueryParameter(final QueryParameterSetInput input) {
        QueryParameter queryParameter = new QueryParameter();
        queryParameter.setFuzzyQuery(input.isFuzzyQuery() != null && input.isFuzzyQuery());
        queryParameter.setPageindex(input.getPageIndex() == null ? 0 : input.getPageIndex().intValue());
        queryParameter.setPagesize(input.getPageSize() == null ? 0 : input.getPageSize().intValue());
        queryParameter.setSortField(input.getSortField() == null ? "" : input.getSortField());
        queryParameter.setSortMode(input.isSortMode() == null || input.isSortMode());
        queryParameter.setOrderCql(getOrderSql(queryParameter.getSortField(), queryParameter.getSortMode()));
        // The same offset rule as the paged fuzzy query: pageIndex 2 and pageSize 25 give a start
        // of 25.
        queryParameter.setStart(
                ((queryParameter.getPageindex() - 1) * queryParameter.getPagesize()) >= Integer.MAX_VALUE
                        ? Integer.MAX_VALUE
                        : (queryParameter.getPageindex() - 1) * queryParameter.getPagesize());
        queryParameter.setSort(getSort(queryParameter.getSortField(), queryParameter.getSortMode()));
        LOGGER.info("[SYNC-Param]the pageIndex is: QueryParameter ={}", queryParameter);
        return queryParameter;
    }

}
