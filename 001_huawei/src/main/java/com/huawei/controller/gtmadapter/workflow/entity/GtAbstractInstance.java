/*
 * Base for the workflow instance of one service in a global transaction. The constructor stores
 * the ids, input and rule classes, draws a random UUID as instance id and at once creates a SOP
 * Inst named after transId, compName and serviceId; subclasses build their schedulers on that Inst
 * and on the workflow reached through getWorkflow. Ids and rule classes are serialized, while the
 * Ats, future and actor reference are transient. After deserialization they come back through
 * updateMutable, or, for Ats alone, through a lazy lookup in the component registry by component
 * name.
 */
package com.huawei.controller.gtmadapter.workflow.entity;

import akka.actor.ActorRef;

import ats.Ats;
import ats.sop.WorkFlow;
import ats.sop.control.Inst;

import com.huawei.enterprise.component.manager.api.ComponentService;
import com.huawei.enterprise.component.manager.api.ComponentStorage;

import java.io.Serializable;
import java.util.UUID;
import java.util.concurrent.Future;

public abstract class GtAbstractInstance extends GtAbstractContext {
    private static final long serialVersionUID = 6222510190512742948L;

    // 组件名
    private final String compName;

    // 全局事务id
    private final String transId;

    // 服务id
    private final String serviceId;

    // 服务规则类及回滚规则类
    private final Class<?> serviceRuleClass;
    private final Class<?> rollbackRuleClass;

    // 实例id,随机UUID
    private final String gtInstanceId;

    private final Serializable input;

    // 最近使用的调度器序号
    private long schedulerSeq;
    // SOP实例
    private Inst inst;

    // 运行期对象,不参与序列化
    private transient Ats ats;
    private transient Future<?> futureResult;
    private transient ActorRef actorRef;

    public GtAbstractInstance(String compName, Ats ats, String transId, String serviceId, Serializable input,
                              Class<?> serviceRuleClass, Class<?> rollbackRuleClass) {

        this.compName = compName;
        this.ats = ats;

        this.transId = transId;
        this.serviceId = serviceId;

        this.input = input;

        this.serviceRuleClass = serviceRuleClass;
        this.rollbackRuleClass = rollbackRuleClass;

        // Assigned before the Inst is created on the following lines, which receive it as the
        // instance id and dereference the ats argument, so ats must not be null.
        this.gtInstanceId = UUID.randomUUID().toString();

        // create SOP Inst
        inst = ats.getWorkFlow().createInst(makeDesp(), this.gtInstanceId);
    }

    public Ats getAts() {
        // After deserialization ats is null, so it is fetched from the component registry; it
        // stays null if that lookup returns null.
        if (null == ats) {
            Object atsObj = getAtsByGtInstance();
            if (null != atsObj) {
                ats = (Ats) atsObj;
            }
        }
        return ats;
    }

    public WorkFlow getWorkflow() {
        return getAts().getWorkFlow();
    }

    public String getTaskInstId() {
        return gtInstanceId;
    }

    public String getInstanceId() {
        // Alias of getTaskInstId; both return the UUID drawn in the constructor.
        return getTaskInstId();
    }

    public Future<?> getFutureResult() {
        return futureResult;
    }

    public ActorRef getActorRef() {
        return actorRef;
    }

    /**
     * Replaces all three transient fields at once; getAts falls back to the registry only while
     * ats is null.
     */
    public void updateMutable(ActorRef actRef, Future<?> future, Ats newAts){
        this.actorRef = actRef;
        this.futureResult = future;
        this.ats = newAts;
    }

    private String makeDesp() {
        // Example: transId "t1", compName "c" and serviceId "s" give "t1.c.s", the description
        // passed to createInst.
        return transId + "." + compName + "." + serviceId;
    }

    public ActorRef getActorRefByGtInstance() {
        // Resolves the actor of the component registered under this instance's component name,
        // independent of the transient actorRef field.
        ComponentStorage componenentStorage = ComponentStorage.getInstance();
        ComponentService svc = componenentStorage.getComponentByComponentName(getCompName());
        return svc.getActor();
    }

    public Ats getAtsByGtInstance() {
        ComponentStorage componenentStorage = ComponentStorage.getInstance();
        ComponentService svc = componenentStorage.getComponentByComponentName(getCompName());
        return svc.getAts();
    }

    public String getCompName() {
        return compName;
    }

    public String getTransId() {
        return transId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Class<?> getServiceRuleClass() {
        return serviceRuleClass;
    }

    public Class<?> getRollbackRuleClass() {
        return rollbackRuleClass;
    }

    public Serializable getInput() {
        return input;
    }

    public long getSchedulerSeq() {
        return schedulerSeq;
    }

    public void setSchedulerSeq(long schedulerSeq) {
        this.schedulerSeq = schedulerSeq;
    }

    public Inst getInst(){
        return inst;
    }
}
