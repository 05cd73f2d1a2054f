/*
 * Abstract base for finishing workflow actions; adds nothing to GtAbstractFinishService except a
 * serial version.
 */
package com.huawei.enterprise.component.manager.api.service;

import ats.sop.view.ITokenJudge;

import com.huawei.controller.gtmadapter.workflow.service.GtAbstractFinishService;

public abstract class AbstractFinishAction<E extends ITokenJudge<?>> extends
        GtAbstractFinishService<E> {

    private static final long serialVersionUID = 1L;

}
