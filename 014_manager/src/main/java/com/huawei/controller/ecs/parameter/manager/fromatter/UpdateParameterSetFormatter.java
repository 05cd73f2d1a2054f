/*
 * Shapes parameter-level changes to an existing parameter set. Three builders turn a northbound
 * add, remove or update of one parameter into an IUI UpdateParameterSetInput. In all three cases
 * the oper type is UPDATE, the set name comes from the URL path, and only the matching add, remove
 * or update list is filled. formatUpdateToMergeParaList then takes such an input, encrypts each
 * update value, and sorts the resulting entities into new and existing ones by comparing their
 * keys with those already stored for the set through ParameterDao.
 */
package com.huawei.controller.ecs.parameter.manager.fromatter;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.controller.ecs.parameter.manager.dao.ParameterDao;
import com.huawei.controller.ecs.parameter.manager.entity.ParameterSetEntity;
import com.huawei.enterprise.controller.configmanager.api.RestconfContext;

import java.util.ArrayList;
import java.util.List;

import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.UpdateParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.UpdateParameterSetInputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.AddParameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.AddParametersBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.RemoveParameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.RemoveParametersBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.UpdateParameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.UpdateParametersBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.config.template.parameter.north.rev190211.template.parameter.parameter.set.Parameters;

public final class UpdateParameterSetFormatter {
    private UpdateParameterSetFormatter() {

    }

    /**
     * The add entry carries the name as key, the encrypt flag, the value and the description, but
     * no valueversion; the value is passed as received, without encryption here.
     */
    public static UpdateParameterSetInput formatAddParamNorthboundInput(RestconfContext context, Parameters param) {
        AddParametersBuilder addParamBuilder = new AddParametersBuilder();
        addParamBuilder.setKey(param.getName());
        addParamBuilder.setEncrypt(param.isEncrypt());
        addParamBuilder.setValue(param.getValue());
        addParamBuilder.setDescription(param.getDescription());
        List<AddParameters> addParameters = new ArrayList<>();
        addParameters.add(addParamBuilder.build());
        String paramSetName = context.getPathParam("parameter-set-name", String.class);
        UpdateParameterSetInputBuilder builder = new UpdateParameterSetInputBuilder();
        builder.setAddParameters(addParameters);
        // The oper type is UPDATE for an add as well, so the kind of change is told only by which
        // list is filled.
        builder.setOperType(UpdateParameterSetInput.OperType.UPDATE);
        builder.setParameterSetName(paramSetName);
        return builder.build();
    }

    /**
     * Both the set and the parameter to drop come from the path parameters "parameter-set-name"
     * and "name"; the remove entry holds only a key.
     */
    public static UpdateParameterSetInput formatRemoveParamNorthboundInput(RestconfContext context) {
        UpdateParameterSetInputBuilder builder = new UpdateParameterSetInputBuilder();
        List<RemoveParameters> removeParameters = new ArrayList<>();
        RemoveParametersBuilder removeParametersBuilder = new RemoveParametersBuilder();
        String paramSetName = context.getPathParam("parameter-set-name", String.class);
        String paramName = context.getPathParam("name", String.class);
        removeParametersBuilder.setKey(paramName);
        removeParameters.add(removeParametersBuilder.build());
        builder.setParameterSetName(paramSetName);
        builder.setOperType(UpdateParameterSetInput.OperType.UPDATE);
        builder.setRemoveParameters(removeParameters);
        return builder.build();
    }

    public static UpdateParameterSetInput formatUpdateParamNorthboundInput(RestconfContext context, Parameters param) {
        UpdateParametersBuilder updateParamBuilder = new UpdateParametersBuilder();
        updateParamBuilder.setDescription(param.getDescription());
        updateParamBuilder.setKey(param.getName());
        updateParamBuilder.setEncrypt(param.isEncrypt());
        updateParamBuilder.setValue(param.getValue());
        // Unlike the add path, valueversion is carried through here.
        updateParamBuilder.setValueversion(param.getValueversion());
        List<UpdateParameters> updateParameters = new ArrayList<>();
        updateParameters.add(updateParamBuilder.build());
        String paramSetName = context.getPathParam("parameter-set-name", String.class);
        UpdateParameterSetInputBuilder builder = new UpdateParameterSetInputBuilder();
        builder.setUpdateParameters(updateParameters);
        builder.setOperType(UpdateParameterSetInput.OperType.UPDATE);
        builder.setParameterSetName(paramSetName);
        return builder.build();
    }

    /**
     * Fills the two caller-owned lists rather than returning a result, and only appends, so any
     * earlier contents stay. Only the input's update list is read; its add and remove lists are
     * ignored. Example: stored keys {a, b} with updates for b and c put b in upParaSetList and c
     * in addParaSetList.
     */
    public static void formatUpdateToMergeParaList(UpdateParameterSetInput input,
        List<ParameterSetEntity> addParaSetList, List<ParameterSetEntity> upParaSetList) throws CipherException {
        List<UpdateParameters> updateParaList = input.getUpdateParameters();
        // With no updates, the method returns before the DAO query and before any encryption work.
        if (updateParaList == null || updateParaList.isEmpty()) {
            return;
        }
        // Stored keys are loaded once per call, before the loop, and updates in the same input are
        // not added to them. As a result, two updates that share a new key both go to
        // addParaSetList.
        List<String> paramNameList = getParamList(input.getParameterSetName());
        for (UpdateParameters updateParameter : updateParaList) {
            // A null encrypt flag counts as false.
            boolean isEncrypt = false;
            if (updateParameter.isEncrypt() != null) {
                isEncrypt = updateParameter.isEncrypt();
            }
            ParameterSetEntity parameterSetEntity =
                new ParameterSetEntity(input.getParameterSetName(), updateParameter.getKey(),
                    getParamValue(updateParameter.getValue()), isEncrypt, updateParameter.getValueversion());
            parameterSetEntity.setParamDescription(updateParameter.getDescription());
            // Matching is by exact key string against the stored keys.
            if (paramNameList.contains(updateParameter.getKey())) {
                upParaSetList.add(parameterSetEntity);
            } else {
                addParaSetList.add(parameterSetEntity);
            }
        }
    }

    /**
     * Returns the keys of the set's stored entities, or an empty list when the DAO returns null or
     * nothing. An unknown set name therefore sends every update to the add list.
     */
    private static List<String> getParamList(String parameterSetName) {
        List<ParameterSetEntity> parameterSetEntities =
            ParameterDao.getInstance().queryOneParameterSetEntity(parameterSetName);
        List<String> paramNameList = new ArrayList<>();
        if (parameterSetEntities == null || parameterSetEntities.isEmpty()) {
            return paramNameList;
        }
        for (ParameterSetEntity entity : parameterSetEntities) {
            paramNameList.add(entity.getKey());
        }
        return paramNameList;
    }

    private static String getParamValue(String value) throws CipherException {
        String result;
        // Null and empty values both become the empty string without encryption.
        if (value == null || value.equals("")) {
            result = "";
        } else {
            // The value is passed as a char array to CipherManager.encryptV2 with KeyType.LOCAL
            // and the key name "common_local", and the returned cipher text is turned back into a
            // String.
            char[] inputMessage = value.toCharArray();
            result =
                String.valueOf(CipherManager.getInstance().encryptV2(inputMessage, KeyType.LOCAL, "common_local"));
        }
        return result;
    }

}
