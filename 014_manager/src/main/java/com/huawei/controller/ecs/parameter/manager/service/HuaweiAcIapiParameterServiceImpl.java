/*
 * Serves the internal-API single-parameter query RPC by logging the requested parameter set name
 * and key, then handing the whole input to the shared ParameterQueryView singleton and returning
 * its future unchanged.
 */
package com.huawei.controller.ecs.parameter.manager.service;

import com.huawei.controller.ecs.parameter.manager.view.ParameterQueryView;

import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211.HuaweiAcIapiConfigTemplateParameterService;
import org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211.QuerySingleParameterInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211.QuerySingleParameterOutput;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * For iapi query paramater
 *
 */
public class HuaweiAcIapiParameterServiceImpl implements HuaweiAcIapiConfigTemplateParameterService {
    private static final Logger LOGGER = LoggerFactory.getLogger(HuaweiAcIapiParameterServiceImpl.class);

    /**
     * operation querySingleParameter in module config-template-parameter
     *
     * @param input input
     * @return value
     */
    @Override
    public Future<RpcResult<QuerySingleParameterOutput>> querySingleParameter(final QuerySingleParameterInput input) {
        // The set name and key are logged before delegating, so each request is traced even if the
        // view later reports a failure.
        LOGGER.info("[SYNC-Param]: Query single parameter for iapi, paramSet = {}, conditionParam = {}",
                input.getParameterSetName(), input.getParameterKey());
        // This calls the view method that takes only the input. The non-iapi service instead calls
        // querySingleParameterInfo with an extra flag.
        return ParameterQueryView.getInstance().queryIapiSingleParameterInfo(input);
    }
}
