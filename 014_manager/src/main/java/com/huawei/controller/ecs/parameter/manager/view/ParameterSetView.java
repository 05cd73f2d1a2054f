/*
 * Serves the remote calls that create, import, update and delete named parameter sets. Each set is
 * stored as one ParameterBriefEntity header plus ParameterSetEntity rows, and every write goes to
 * ParameterDao in a single whole-set call. Each public handler validates its input, checks
 * existence with DAO lookups and encrypts non-blank values through CipherManager. It turns every
 * expected failure into a failed RpcResult that carries an RpcError built by MessageUtil from a
 * message key, rather than throwing. A set whose property is DEFAULT-PARAMETER-SET gets a "$"
 * suffix on its name, and updateParameters uses that suffix to refuse adding or removing keys
 * under a plain update. Results come back as already-completed futures from
 * RpcResultBuilder.buildFuture.
 */
package com.huawei.controller.ecs.parameter.manager.view;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.controller.config.mgr.common.properties.ConfigMgrPropertiesUtil;
import com.huawei.controller.ecs.parameter.manager.dao.ParameterBriefEntityDao;
import com.huawei.controller.ecs.parameter.manager.dao.ParameterDao;
import com.huawei.controller.ecs.parameter.manager.entity.ParameterBriefEntity;
import com.huawei.controller.ecs.parameter.manager.entity.ParameterSetEntity;
import com.huawei.controller.ecs.parameter.manager.exception.ParameterManagerException;
import com.huawei.controller.ecs.parameter.manager.fromatter.UpdateParameterSetFormatter;
import com.huawei.controller.ecs.parameter.manager.util.DbUtils;
import com.huawei.controller.ecs.parameter.manager.validate.DeleteParameterSetValidate;
import com.huawei.controller.ecs.parameter.manager.validate.UpdateParameterSetValidate;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;
import com.huawei.ncecommon.exceptionconvert.exception.common.ValidatorException;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfErrorTag;
import com.huawei.ncecommon.exceptionconvert.resource.MessageUtil;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.CreateParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.CreateParameterSetOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.CreateParameterSetOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.ImportParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.ImportParameterSetOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.ImportParameterSetOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.RemoveParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.RemoveParameterSetOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.RemoveParameterSetOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.SetProperty;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.UpdateParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.UpdateParameterSetOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.UpdateParameterSetOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211._import.parameter.set.input.ImportParameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.create.parameter.set.input.CreateParameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.remove.parameter.set.input.ParameterSetNames;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.AddParameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.RemoveParameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.UpdateParameters;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcError.ErrorType;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Eagerly created singleton with no mutable instance state; every handler reads and writes only
 * through the DAOs, so the one instance is shared by all callers.
 */
public final class ParameterSetView {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterSetView.class);

    /**
     * Upper bound on how many parameters a set may hold after an update: current count plus added
     * entries minus removed entries must not exceed this.
     */
    private static final int MAXSIZE = 10000;
    /**
     * Built when the class loads; the private constructor below keeps this the only instance,
     * reached through getInstance.
     */
    private static final ParameterSetView INSTANCE = new ParameterSetView();

    /**
     * Configuration key for the most parameters one create or import request may carry.
     */
    private static final String PARAMETER_SET_CREATE_MAX_NUM = "parameter_set_create_max_num";
    /**
     * Limit used when the configuration key above has no value, passed as the default to
     * ConfigMgrPropertiesUtil.
     */
    private static final int DEFAULT_PARAMETER_SET_CREATE_MAX_NUM = 200;

    private ParameterSetView() {
    }

    /**
     * 获取单例.
     * @return ParameterSetView
     */
    public static ParameterSetView getInstance() {
        return INSTANCE;
    }

    /**
     * 插入参数集处理.
     * @param input
     * @return Future<RpcResult<CreateParameterSetOutput>>
     */
    public Future<RpcResult<CreateParameterSetOutput>> insertParameterSet(CreateParameterSetInput input) {
        RpcError rpcError = null;
        // A missing set property falls back to CUSTOM-PARAMETER-SET, so only an explicit
        // DEFAULT-PARAMETER-SET later gets the "$" suffix.
        String setProperty =
                Optional.ofNullable(input.getSetProperty()).map(SetProperty::getName).orElse("CUSTOM-PARAMETER-SET");

        // The suffix is applied before the existence check, so the name that is checked is the
        // name that is stored: "vlan" with the default property is checked and saved as "vlan$".
        String inputParameterSetName = getParameterSetName(setProperty, input.getParameterSetName());
        // checkSetExist also answers true when its count query throws, so a failed lookup rejects
        // the create with the data-exists error instead of writing.
        if (checkSetExist(inputParameterSetName)) {
            rpcError = MessageUtil.getRpcError("publicinfocode.object.exist.0x00c80005", ErrorType.RPC,
                    RestconfErrorTag.DATA_EXISTS, "", new String[] {inputParameterSetName});
            return RpcResultBuilder.<CreateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        }
        // The header is built up front with a count of 0 and the resolved property; the same
        // header goes to the DAO on both the empty-list path and the full path.
        ParameterBriefEntity parameterBriefEntity = new ParameterBriefEntity(inputParameterSetName, 0,
                input.getSetDescription(), setProperty);

        List<CreateParameters> parameterList = input.getCreateParameters();
        List<ParameterSetEntity> parameterSetEntityList = new ArrayList<>();
        try {
            // A missing or empty parameter list still creates the set, as a header with an empty
            // entity list, and returns success at once.
            if (parameterList == null || parameterList.isEmpty()) {
                LOGGER.warn("parameter list is null");
                ParameterDao.getInstance().insertWholeParamerterSet(parameterBriefEntity, parameterSetEntityList);
                CreateParameterSetOutputBuilder createBuilder = new CreateParameterSetOutputBuilder();
                return RpcResultBuilder.success(createBuilder.build()).buildFuture();
            }
            LOGGER.info("[SYNC-Para] insertParameterSet parameterList size is:{}", parameterList.size());
            // The size limit is checked before any entity is built; with the default of 200, a
            // request with 201 parameters fails with the exceed-limit key and nothing is written.
            checkParameterSetNum(parameterList.size());
            for (CreateParameters parameter : parameterList) {
                // isEncrypt is a Boolean that may be null; null is treated as false.
                boolean encrypt = parameter.isEncrypt() != null && parameter.isEncrypt();
                // isValidValue returns true for an encrypted parameter whose value is null or
                // empty; the first such parameter fails the whole request, and since the DAO
                // insert only runs after the loop, nothing is stored.
                if (isValidValue(parameter.getValue(), encrypt)) {
                    rpcError = MessageUtil.getRpcError("publicinfocode.input.para.invalid.0x00c80035", ErrorType.RPC,
                            RestconfErrorTag.INVALID_VALUE, "", new String[] {inputParameterSetName});
                    return RpcResultBuilder.<CreateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
                }
                // The value is encrypted whatever the encrypt flag says, because
                // buildParameterEntity always goes through getEncryptValue; the flag is only
                // stored alongside it.
                buildParameterEntity(inputParameterSetName, parameterSetEntityList, parameter, encrypt);
            }

            ParameterDao.getInstance().insertWholeParamerterSet(parameterBriefEntity, parameterSetEntityList);
        } catch (ParameterManagerException e) {
            // Keeps the exception's own error code and parameters, so the exceed-limit error from
            // checkParameterSetNum and DAO failures reach the caller unchanged.
            rpcError = MessageUtil.getRpcError(e.getErrorCode(), ErrorType.RPC, RestconfErrorTag.OPERATION_FAILED, "",
                    e.getParams());
            return RpcResultBuilder.<CreateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        } catch (Exception e) {
            // Catches everything else, including a CipherException from encryption, and reports it
            // with the generic internal-error key and an empty parameter.
            LOGGER.info("insertFailed", e);
            rpcError = MessageUtil.getRpcError("publicinfocode.internal.err.0x00c80018", ErrorType.RPC,
                    RestconfErrorTag.OPERATION_FAILED, "", new String[] {""});
            return RpcResultBuilder.<CreateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        }
        CreateParameterSetOutputBuilder createBuilder = new CreateParameterSetOutputBuilder();
        return RpcResultBuilder.success(createBuilder.build()).buildFuture();
    }

    /**
     * Reads the limit through ConfigMgrPropertiesUtil on every call and throws
     * ParameterManagerException with the exceed-limit key, naming "Parameter list" and the limit,
     * when num is strictly greater; num equal to the limit passes.
     */
    private void checkParameterSetNum(int num) throws ParameterManagerException {
        int max = ConfigMgrPropertiesUtil.getIntValueByKeyWithDefault(PARAMETER_SET_CREATE_MAX_NUM,
                DEFAULT_PARAMETER_SET_CREATE_MAX_NUM);
        if (num > max) {
            LOGGER.error("parameter set create num exceed, cur:{}, max:{}", num, max);
            throw new ParameterManagerException("publicinfocode.object.exceed.max.limit.0x00c80024", "Parameter list",
                    String.valueOf(max));
        }
    }

    /**
     * Appends one entity to the caller's list; the stored value is empty for a blank input and
     * ciphertext otherwise, and the description is copied as given, null included.
     */
    private void buildParameterEntity(String inputParameterSetName, List<ParameterSetEntity> parameterSetEntityList,
            CreateParameters parameter, boolean encrypt) throws CipherException {
        ParameterSetEntity entity =
                new ParameterSetEntity(inputParameterSetName, parameter.getKey(),
                        getEncryptValue(parameter.getValue()), encrypt);
        String description = parameter.getDescription();
        entity.setParamDescription(description);
        parameterSetEntityList.add(entity);
    }

    /**
     * 删除参数集.
     * @param input
     * @return Future<RpcResult<RemoveParameterSetOutput>>
     */
    public Future<RpcResult<RemoveParameterSetOutput>> deleteParameterSet(RemoveParameterSetInput input) {
        // The RpcError is built here and returned inside a failed result; exceptions other than
        // the two caught types are not caught and propagate to the caller.
        LOGGER.info("[SYNC-Para] deleteParameterSet is:{}", input.getParameterSetNames());
        RpcError rpcError = null;
        HWHibernateTemplate hibernateTemplate = DbUtils.getHibernateTemplate();
        List<String> setNameList = new ArrayList<>();
        List<ParameterSetNames> parameterSetNames = input.getParameterSetNames();
        try {
            // The validator fills setNameList from the input; the next line relies on it holding
            // at least one name whenever validate returns normally.
            DeleteParameterSetValidate.validate(parameterSetNames, setNameList);
            String paraSetName = setNameList.get(0);
            // Only the first name is looked up here; a missing first set ends the call with an
            // invalid-value error before anything is deleted.
            ParameterBriefEntity parameterBriefEntity =
                    ParameterBriefEntityDao.getInstance(hibernateTemplate).queryBySetName(paraSetName);
            if (parameterBriefEntity == null) {
                LOGGER.error("[SYNC-Para] deleteParameterSet paraSetName is not exist");
                rpcError = MessageUtil.getRpcError("publicinfocode.input.para.invalid.0x00c80035", ErrorType.RPC,
                        RestconfErrorTag.INVALID_VALUE, "", new String[] {paraSetName});
                return RpcResultBuilder.<RemoveParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
            }
        } catch (ParameterManagerException e) {
            // Uses the exception's return code with an empty parameter, unlike the create path,
            // which passes the exception's parameters.
            rpcError = MessageUtil.getRpcError(e.getReturnCode(), ErrorType.RPC, RestconfErrorTag.OPERATION_FAILED, "",
                    new String[] {""});
            return RpcResultBuilder.<RemoveParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        } catch (DataAccessException e) {
            rpcError = MessageUtil.getRpcError("publicinfocode.db.operation.failed.0x00c80006", ErrorType.RPC,
                    RestconfErrorTag.OPERATION_FAILED, "", new String[] {""});
            return RpcResultBuilder.<RemoveParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        }

        try {
            // Each set is deleted in its own DAO call, in input order; if one call throws, the
            // sets before it have already been handed to the DAO.
            for (String setName : setNameList) {
                ParameterDao.getInstance().deleteWholeParamerterSet(setName);
            }
        } catch (ParameterManagerException e) {
            String errorCode = e.getReturnCode();
            // MessageUtil is given an empty string rather than null when the exception carries no
            // return code.
            if (errorCode == null) {
                errorCode = "";
                LOGGER.error("Error code is null");
            }
            rpcError = MessageUtil.getRpcError(errorCode, ErrorType.RPC, RestconfErrorTag.OPERATION_FAILED, "",
                    new String[] {""});
            return RpcResultBuilder.<RemoveParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        }

        RemoveParameterSetOutputBuilder deleteBuilder = new RemoveParameterSetOutputBuilder();
        return RpcResultBuilder.success(deleteBuilder.build()).buildFuture();

    }

    /**
     * 修改参数集.
     * @param input
     * @return Future<RpcResult<UpdateParameterSetOutput>>
     */
    public Future<RpcResult<UpdateParameterSetOutput>> updateParameters(UpdateParameterSetInput input) {
        LOGGER.info("[SYNC-Para] begin updateParameters!");
        RpcError rpcError = null;
        // One template is shared by the brief-entity lookups made during this update.
        HWHibernateTemplate hibernateTemplate = DbUtils.getHibernateTemplate();

        String paraSetName = input.getParameterSetName();
        List<AddParameters> addParaList = input.getAddParameters();
        List<RemoveParameters> removeParaList = input.getRemoveParameters();
        List<UpdateParameters> updateParaList = input.getUpdateParameters();

        // The three lists below are filled by the add, update and remove branches and all passed
        // to the DAO together in one call at the end.
        List<ParameterSetEntity> addParaSetList = new ArrayList<>();
        List<ParameterSetEntity> upParaSetList = new ArrayList<>();
        List<String> removeParaNameList = new ArrayList<>();

        try {
            // Validation runs before the default-set guard, so a malformed request fails
            // validation before the "$" rule is checked.
            UpdateParameterSetValidate.validate(input);
            // Adding or removing keys on a "$" set under a null or UPDATE operation type is
            // refused; changing the values of existing keys on such a set is still allowed.
            if (isDefaultSet(input)) {
                LOGGER.error("The parameter set is default set, can not be deleted. setName = {}",
                        input.getParameterSetName());
                rpcError = MessageUtil.getRpcError("publicinfocode.object.can.not.modify.0x00c80002", ErrorType.RPC,
                        RestconfErrorTag.OPERATION_NOT_SUPPORTED, "", new String[] {input.getParameterSetName()});
                return RpcResultBuilder.<UpdateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
            }

            ParameterBriefEntity parameterBriefEntity =
                    ParameterBriefEntityDao.getInstance(hibernateTemplate).queryBySetName(paraSetName);
            // An unknown set name fails with the invalid-value key, carrying the set name as its
            // parameter.
            if (parameterBriefEntity == null) {
                LOGGER.error("[SYNC-Para] updateParameters paraSetName is not exist");
                rpcError = MessageUtil.getRpcError("publicinfocode.input.para.invalid.0x00c80035", ErrorType.RPC,
                        RestconfErrorTag.INVALID_VALUE, "", new String[] {paraSetName});
                return RpcResultBuilder.<UpdateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
            }

            // remNum is the number of remove entries in the request, used by the size check
            // further down.
            int remNum = 0;
            if (removeParaList != null && !removeParaList.isEmpty()) {
                remNum = removeParaList.size();
                for (RemoveParameters parameter : removeParaList) {
                    String key = parameter.getKey();
                    // Every key to remove must already exist; the first missing key aborts with
                    // its name before any write. A lookup that throws counts as existing here.
                    if (!checkKeyExist(paraSetName, key)) {
                        LOGGER.warn("[SYNC-Para] don't find ParameterSetEntity, setName:{}, key:{}", paraSetName, key);
                        rpcError = MessageUtil.getRpcError("publicinfocode.input.para.invalid.0x00c80035",
                                ErrorType.RPC, RestconfErrorTag.INVALID_VALUE, "", new String[] {key});
                        return RpcResultBuilder.<UpdateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
                    }
                    // Removals are collected first so the add loop can tell which existing keys
                    // are being freed in the same request.
                    removeParaNameList.add(key);
                }
                LOGGER.error("[SYNC-Para] removeParaNameList:{}", removeParaNameList);
            }

            int addNum = 0;
            if (addParaList != null && !addParaList.isEmpty()) {
                addNum = addParaList.size();
                for (AddParameters parameter : addParaList) {
                    String value = parameter.getValue();
                    boolean encrypt = false;
                    // A null encrypt flag leaves encrypt false.
                    if (parameter.isEncrypt() != null) {
                        encrypt = parameter.isEncrypt();
                    }
                    if (isValidValue(value, encrypt)) {
                        rpcError = MessageUtil.getRpcError("publicinfocode.input.para.invalid.0x00c80035",
                                ErrorType.RPC, RestconfErrorTag.INVALID_VALUE, "", new String[] {"parameter value"});
                        return RpcResultBuilder.<UpdateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
                    }
                    String key = parameter.getKey();
                    // An existing key may be added again only if the same request also removes it;
                    // for example, removing "a" and adding "a" replaces it, while adding "a" alone
                    // fails with data-exists.
                    if (!removeParaNameList.contains(key) && checkKeyExist(paraSetName, key)) {
                        LOGGER.error("[SYNC-Para] DATA_EXISTS, key:{}", key);
                        rpcError = MessageUtil.getRpcError("publicinfocode.object.exist.0x00c80005", ErrorType.RPC,
                                RestconfErrorTag.DATA_EXISTS, "", new String[] {key});
                        return RpcResultBuilder.<UpdateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
                    }

                    // Null or empty values are stored as an empty string and left unencrypted; any
                    // other value is encrypted with the local key, whatever the encrypt flag says.
                    if (value == null || value.equals("")) {
                        value = "";
                    } else {
                        value = String.valueOf(
                                CipherManager.getInstance()
                                        .encryptV2(value.toCharArray(), KeyType.LOCAL, "common_local"));
                    }
                    String description = parameter.getDescription();
                    ParameterSetEntity parameterSetEntity =
                            new ParameterSetEntity(paraSetName, key, value, encrypt);
                    parameterSetEntity.setParamDescription(description);
                    addParaSetList.add(parameterSetEntity);
                }
            }

            if (updateParaList != null && !updateParaList.isEmpty()) {
                // A missing operation type is treated as UPDATE; UPDATE and REPLACE share the same
                // per-key handling below.
                UpdateParameterSetInput.OperType type = input.getOperType() == null
                        ? UpdateParameterSetInput.OperType.UPDATE
                        : input.getOperType();
                switch (type) {
                    case UPDATE:
                    case REPLACE:
                        for (UpdateParameters parameter : updateParaList) {
                            String key = parameter.getKey();
                            String value = parameter.getValue();
                            // Keys that are not found are skipped with a warning and do not fail
                            // the request.
                            ParameterSetEntity existEntity = ParameterDao.getInstance().querySinglePar(paraSetName, key);
                            if (existEntity == null) {
                                LOGGER.warn("[SYNC-Para] don't find ParameterSetEntity, setName:{}, key:{}",
                                        paraSetName, key);
                                continue;
                            }

                            // Once a parameter is encrypted it stays so: the flag is the stored
                            // flag OR the requested flag, so a request cannot clear it.
                            boolean encrypt = existEntity.isEncrypt()
                                    || parameter.isEncrypt() != null && parameter.isEncrypt();
                            String oldValue = existEntity.getValue();
                            // A null value keeps the stored value as it is, already in stored form
                            // and not re-encrypted; an empty string clears it; anything else is
                            // encrypted anew.
                            if (value == null) {
                                value = oldValue;
                            } else if ("".equals(value)) {
                                value = "";
                            } else {
                                value = String.valueOf(
                                        CipherManager.getInstance()
                                                .encryptV2(value.toCharArray(), KeyType.LOCAL, "common_local"));
                            }

                            // The request's value version is passed through to the entity
                            // unchanged.
                            String valueVersion = parameter.getValueversion();
                            ParameterSetEntity parameterSetEntity =
                                    new ParameterSetEntity(paraSetName, key, value, encrypt, valueVersion);

                            parameterSetEntity.setParamDescription(parameter.getDescription());
                            upParaSetList.add(parameterSetEntity);
                        }
                        break;
                    case MERGE:
                        // MERGE hands the whole input to the formatter, which fills the add and
                        // update lists itself instead of the loop above.
                        UpdateParameterSetFormatter.formatUpdateToMergeParaList(input, addParaSetList, upParaSetList);
                        break;
                    default:
                        break;
                }
            }

            // The limit uses the stored count and the add and remove counts from the request: 9990
            // stored, 15 adds and 3 removes give 10002, which is over 10000 and is rejected before
            // any write.
            int current = ParameterDao.getInstance().countSetEntity(paraSetName);
            if ((current + addNum - remNum) > MAXSIZE) {
                LOGGER.error("[SYNC-Para] current is:{}, add:{}, remove:{}", current, addNum, remNum);
                rpcError = MessageUtil.getRpcError("publicinfocode.object.exceed.max.limit.0x00c80024", ErrorType.RPC,
                        RestconfErrorTag.OPERATION_FAILED, "", new String[] {paraSetName});
                return RpcResultBuilder.<UpdateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
            }
            ParameterBriefEntity updateSetEntity =
                    new ParameterBriefEntity(paraSetName, 0, input.getSetDescription(), null);
            // Adds, updates and removals are applied in one DAO call, so every check above runs
            // before anything is written.
            ParameterDao.getInstance().updateWholeParamerterSet(updateSetEntity, addParaSetList, upParaSetList,
                    removeParaNameList);
        } catch (ParameterManagerException e) {
            LOGGER.error("[SYNC-Para] ParameterManagerException", e);
            // The exception's return code is used, with its message as the single parameter.
            rpcError = MessageUtil.getRpcError(e.getReturnCode(), ErrorType.RPC, RestconfErrorTag.OPERATION_FAILED, "",
                    new String[] {e.getMessage()});
            return RpcResultBuilder.<UpdateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        } catch (CipherException e) {
            // The exception is logged without its stack trace and reported with the generic
            // internal-error key.
            LOGGER.error("[SYNC-Para] CipherException");
            rpcError = MessageUtil.getRpcError("publicinfocode.internal.err.0x00c80018", ErrorType.RPC,
                    RestconfErrorTag.OPERATION_FAILED, "", new String[] {""});
            return RpcResultBuilder.<UpdateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        } catch (DataAccessException e) {
            LOGGER.error("[SYNC-Para] DataAccessException", e);
            rpcError = MessageUtil.getRpcError("publicinfocode.db.operation.failed.0x00c80006", ErrorType.RPC,
                    RestconfErrorTag.OPERATION_FAILED, "", new String[] {""});
            return RpcResultBuilder.<UpdateParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        }

        UpdateParameterSetOutputBuilder updateBuilder = new UpdateParameterSetOutputBuilder();
        return RpcResultBuilder.success(updateBuilder.build()).buildFuture();
    }

    /**
     * Returns true only when the operation type is null or UPDATE, the set name contains "$", and
     * the request adds or removes at least one parameter. StringUtils.contains gives false for a
     * null name, so no name means not a default set. REPLACE and MERGE requests, and requests that
     * only update values, always return false.
     */
    private boolean isDefaultSet(UpdateParameterSetInput input) {
        if ((input.getOperType() == null
                || Objects.equals(input.getOperType(), UpdateParameterSetInput.OperType.UPDATE))
                && StringUtils.contains(input.getParameterSetName(), "$") && isParametersExist(input)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the add list or the remove list is non-null and non-empty; the update list
     * is not considered.
     */
    private boolean isParametersExist(UpdateParameterSetInput input) {
        if ((input.getAddParameters() != null && input.getAddParameters().size() != 0)
                || (input.getRemoveParameters() != null && input.getRemoveParameters().size() != 0)) {
            return true;
        }
        return false;
    }

    /**
     * 检查数据库中参数集名字是否存在.
     *
     * @param paraSetName 参数集名字
     * @return true(Existing)/false(inExisting)
     */
    public boolean checkSetExist(String paraSetName) {
        int count;
        try {
            count = ParameterDao.getInstance().countBriefEntity(paraSetName);
            if (count != 0) {
                return true;
            }
        } catch (ParameterManagerException ex) {
            LOGGER.info("[SYNC-Para] ParameterServiceException:{}", ex);
            return true;
        }
        return false;
    }

    /**
     * 检查数据库中参数集的参数名字是否已经存在.
     *
     * @param paraSetName
     *            参数集名字
     * @param key
     *            待检查参数名字
     * @return true(existing)/false(not existing)
     */
    public boolean checkKeyExist(String paraSetName, String key) {
        ParameterSetEntity par;
        try {
            par = ParameterDao.getInstance().querySinglePar(paraSetName, key);
            if (par != null) {
                return true;
            }
        } catch (ParameterManagerException ex) {
            LOGGER.info("[SYNC-Para] ParameterServiceException:{}", ex);
            return true;
        }
        return false;
    }

    /**
     * Looks up a bean of the given type through SpringBaseUtil.getBean and returns it as is.
     */
    public <T> T getSpringService(Class<T> serviceInterface) {
        return SpringBaseUtil.getBean(serviceInterface);
    }

    /**
     * Returns true when the value should be rejected: encryption is requested and the value is
     * null or empty. Unencrypted parameters always pass, even with a null value. Callers fail the
     * request on true.
     */
    private boolean isValidValue(String value, boolean encrypt) {
        if (encrypt && (value == null || value.isEmpty())) {
            LOGGER.warn("[SYNC-Para] value is:{}", value);
            return true;
        }
        return false;
    }

    /**
     * 插入参数集处理.
     *
     * @param input  RPC输入
     * @return 返回处理结果
     */
    public Future<RpcResult<ImportParameterSetOutput>> importParameterSet(ImportParameterSetInput input) {
        // Same naming rule as create: a DEFAULT-PARAMETER-SET property adds "$" to the name before
        // the existence check.
        String parameterSetName = getParameterSetName(getProperty(input), input.getParameterSetName());
        if (checkSetExist(parameterSetName)) {
            RpcError rpcError = MessageUtil.getRpcError("publicinfocode.object.exist.0x00c80005", ErrorType.RPC,
                    RestconfErrorTag.DATA_EXISTS, "", new String[] {parameterSetName});
            return RpcResultBuilder.<ImportParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        }
        ParameterBriefEntity parameterBriefEntity = new ParameterBriefEntity(parameterSetName, 0,
                input.getSetDescription(), getProperty(input));

        List<ImportParameters> parameterList = input.getImportParameters();
        List<ParameterSetEntity> parameterSetEntityList = new ArrayList<>();
        try {
            // An empty or missing list skips both the size check and entity building, but the
            // header is still inserted, creating an empty set.
            if (parameterList != null && !parameterList.isEmpty()) {
                checkParameterSetNum(parameterList.size());
                buildParameterSetEntityList(parameterSetName, parameterList, parameterSetEntityList);
            }
            ParameterDao.getInstance().insertWholeParamerterSet(parameterBriefEntity, parameterSetEntityList);
        } catch (ParameterManagerException e) {
            RpcError rpcError = MessageUtil.getRpcError(e.getErrorCode(), ErrorType.RPC,
                    RestconfErrorTag.OPERATION_FAILED, "", e.getParams());
            return RpcResultBuilder.<ImportParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        } catch (ValidatorException e) {
            // Duplicate keys and empty encrypted values arrive here as ValidatorException and are
            // reported with the INVALID_VALUE_NOT_FOUND tag and the exception's own code and
            // parameters.
            RpcError rpcError = MessageUtil.getRpcError(e.getErrorCode(), ErrorType.RPC,
                    RestconfErrorTag.INVALID_VALUE_NOT_FOUND, "", e.getParams());
            return RpcResultBuilder.<ImportParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        } catch (Exception e) {
            // Everything else, including a CipherException from encryption, is reported as a
            // generic internal error.
            RpcError rpcError = MessageUtil.getRpcError("publicinfocode.internal.err.0x00c80018", ErrorType.RPC,
                    RestconfErrorTag.OPERATION_FAILED, "", new String[] {""});
            return RpcResultBuilder.<ImportParameterSetOutput>failed().withRpcError(rpcError).buildFuture();
        }
        ImportParameterSetOutputBuilder createBuilder = new ImportParameterSetOutputBuilder();
        return RpcResultBuilder.success(createBuilder.build()).buildFuture();
    }

    /**
     * Builds the entities in input order and stops at the first bad parameter with a
     * ValidatorException, leaving the list partly filled; the caller then skips the insert because
     * the exception leaves its try block.
     */
    private void buildParameterSetEntityList(String parameterSetName, List<ImportParameters> parameterList,
            List<ParameterSetEntity> parameterSetEntityList) throws CipherException, ValidatorException {
        List<String> keyList = new ArrayList<>();
        for (ImportParameters parameter : parameterList) {
            // keyList holds the keys accepted so far, so for keys [a, b, a] the third entry
            // throws; two null keys also count as duplicates.
            if (keyList.contains(parameter.getKey())) {
                throw new ValidatorException("publicinfocode.input.para.invalid.0x00c80035", new String[] {"key"});
            }
            boolean encrypt = parameter.isEncrypt() != null && parameter.isEncrypt();
            if (isValidValue(parameter.getValue(), encrypt)) {
                throw new ValidatorException("publicinfocode.input.para.invalid.0x00c80035",
                        new String[] {"parameter value"});
            }
            // As on create, the value goes through getEncryptValue whatever the encrypt flag says.
            ParameterSetEntity parameterSetEntity =
                    new ParameterSetEntity(parameterSetName, parameter.getKey(),
                            getEncryptValue(parameter.getValue()), encrypt);
            parameterSetEntity.setParamDescription(parameter.getDescription());
            parameterSetEntityList.add(parameterSetEntity);
            // The key is recorded only after the entity is added, so a parameter is never compared
            // with itself.
            keyList.add(parameter.getKey());
        }

    }

    /**
     * StringUtils.equals is null-safe, so a null property leaves the name unchanged. With
     * DEFAULT-PARAMETER-SET, "vlan" becomes "vlan$", and a null name becomes "null$" through
     * string concatenation.
     */
    private String getParameterSetName(String setProperty, String parameterSetName) {
        return StringUtils.equals(setProperty, "DEFAULT-PARAMETER-SET") ? parameterSetName + "$" : parameterSetName;
    }

    private String getProperty(ImportParameterSetInput input) {
        // A missing set property falls back to CUSTOM-PARAMETER-SET, the same default
        // insertParameterSet applies inline.
        return Optional.ofNullable(input.getSetProperty()).map(SetProperty::getName).orElse("CUSTOM-PARAMETER-SET");
    }

    /**
     * StringUtils.isBlank treats null, empty and whitespace-only values alike, so "  " is stored
     * as an empty string. Any other value is encrypted with CipherManager.encryptV2 using the
     * local key type and the "common_local" key name, and the returned char array is turned into a
     * String.
     */
    private String getEncryptValue(String value) throws CipherException {
        if (StringUtils.isBlank(value)) {
            return "";
        }
        return String.valueOf(CipherManager.getInstance().encryptV2(value.toCharArray(), KeyType.LOCAL, "common_local"));
    }
}
