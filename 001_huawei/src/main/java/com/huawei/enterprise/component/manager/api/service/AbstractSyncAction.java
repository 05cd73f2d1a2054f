/*
 * Empty base that binds GtSyncAbstractService's token type for synchronous actions, without the
 * retry and phase handling of the remote variant.
 */
package com.huawei.enterprise.component.manager.api.service;

import ats.sop.view.ITokenJudge;

import com.huawei.controller.gtmadapter.workflow.service.GtSyncAbstractService;

/**
 * 简要描述:标准的GT框架处理名
 */
public abstract class AbstractSyncAction<E extends ITokenJudge<E>> extends GtSyncAbstractService<E> {

    private static final long serialVersionUID = 1L;
    
}
