/*
 * Runs a remote synchronous GT action in one framework phase and retries it after communication or
 * protocol failures. Subclasses supply doX() and compensateX(). run, precommit and commit each
 * call execDoX only when getPhaseOfDo() names their phase, while rollback always goes to
 * execCompensateX. Both executors loop up to a clamped retry count, wait a configured delay after
 * each retryable failure, and rethrow the last failure when the rounds run out. The doSuccess,
 * rollbackSuccess and doxCalled flags let repeated phase calls skip work that has already
 * succeeded, and keep compensation from running unless doX was attempted.
 */
package com.huawei.enterprise.component.manager.api.service;

import ats.sop.view.ActionRet;
import ats.sop.view.ITokenJudge;

import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtmadapter.workflow.service.GtSyncAbstractService;
import com.huawei.enterprise.component.manager.api.exception.remote.ProtocalException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;
import com.huawei.ncecommon.exceptionconvert.exception.common.CommunicateException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 简要描述:标准的GT框架处理名
 * <p>
 * 远程同步动作，失败时按配置重试 doX()/compensateX()。
 */
public abstract class AbstractRemoteSyncAction<E extends ITokenJudge<E>> extends GtSyncAbstractService<E> {
    
    /**
     * Max retry times key.
     */
    public static final String MAX_RETRY_TIMES_KEY = "RemoteService.MaxRetryTimes";
    
    /**
     * Default Delay in milliseconds key.
     */
    public static final String DEFAULT_DELAY_MS_KEY = "RemoteService.DefaultDelayMs";

    /**
     * Default property file.
     */
    public static final String DEFAULT_PROP_FILE = "etc/gtmadapter.properties";

    /**
     * 最大重试次数.
     */
    public static final int MAX_RETRY_TIMES = 10000;

    /**
     * Default retry number
     */
    public static final int DEFAULT_RETRY_TIMES = 5;

    /**
     * 重试sleep间隔时间(毫秒).
     */
    public static final int SLEEP_INTERVAL_MS = 500;
    
    /**
     * 最大重试等待时间10分钟
     */
    public static final int MAX_READ_TIMES = 10*60*1000;
    
    private static final long serialVersionUID = 1L;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractRemoteSyncAction.class);
    
    /**
     * doX()是否成功.
     */
    private Boolean doSuccess = null;

    /**
     * compensateX()是否成功.
     */
    private Boolean rollbackSuccess = null;
    
    /**
     * Set just before each doX() call, so a doX that threw still counts as attempted and rollback
     * will compensate it; it stays false when no phase ever reached doX.
     */
    private Boolean doxCalled = Boolean.FALSE;
    
    /**
     * 
     * Describe the execute phase of doX().
     * @return a phase Status.
     */
    protected Status getPhaseOfDo() {
        // PRECOMMIT is the default; returning RUN or COMMIT moves doX into that phase, and any
        // other value is still handled by precommit.
        return Status.PRECOMMIT;
    }
    
    /**
     * 
     * 在doX()失败后，获取delay毫秒数.
     * @param rondNum rondNum
     * @return a millisecond value.
     */
    protected long getDelayTimeMs(int rondNum) {
        // The round number reaches the configuration lookup only for logging, so every round gets
        // the same delay.
        return RemoteServiceCfg.getDelayTimeMs(rondNum);
    }
    
    /**
     * @return doSuccess 返回属性值
     */
    public final Boolean isDoSuccess() {
        // Null until doX has finished once, true after a successful round, false after a failed
        // one.
        return doSuccess;
    }

    /**
     * @return rollbackSuccess 返回属性值
     */
    public final Boolean isRollbackSuccess() {
        return rollbackSuccess;
    }
    
    @Override
    public final synchronized ActionRet<E> run() throws BaseException {
        // This hook runs on every run() call, even when doX belongs to another phase and run
        // returns null.
        init4run();
        
        if (Status.RUN == this.getPhaseOfDo()){
            return execDoX(); 
        }
        return null;
    }
    
    /**
     * run阶段的初始化.
     * @throws BaseException
     */
    protected void init4run() throws BaseException{
        LOGGER.info("init for run");
    }
    
    @Override
    public final synchronized ActionRet<E> precommit() throws BaseException {
        // True for PRECOMMIT and for any phase other than RUN and COMMIT, so an unexpected phase
        // value still executes doX here.
        if ((Status.PRECOMMIT == this.getPhaseOfDo()) || !(Status.RUN.equals(this.getPhaseOfDo()))
                && !(Status.COMMIT.equals(this.getPhaseOfDo()))) {
            return execDoX();
        }
        
        return null;
    }

    @Override
    public final synchronized ActionRet<E> commit() throws BaseException {
        if (Status.COMMIT == this.getPhaseOfDo()){
            return execDoX(); 
        }
        return null;
    }

    @Override
    public final synchronized ActionRet<E> rollback() throws BaseException {
        // Rollback ignores getPhaseOfDo(); execCompensateX uses doxCalled to decide whether
        // anything must be undone.
        return execCompensateX();
    }

    /**
     * 返回最大重试次数
     * @return 最大重试次数（默认）DEFAULT_RETRY_TIMES
     */
    protected int getMaxRetryTimes() {
        return RemoteServiceCfg.getMaxRetryTimes();
    }
    
    /**
     * doX
     * @return result 帧结果.
     * @throws BaseException  基类异常
     */
    public abstract ActionRet<E> doX() throws BaseException;
    
    /**
     * 回滚doX()的操作.
     * @return result 帧结果.
     * @throws BaseException  基类异常
     */
    public abstract ActionRet<E> compensateX() throws BaseException;

    /**
     * 需要重试的异常判定
     * @param e 异常.
     * @return 是否需要重试.
     */
    protected boolean needRetry(BaseException e) {
        // Only communication and protocol failures are retried; any other BaseException, and null,
        // is treated as final.
        return e != null && (e instanceof CommunicateException
                || e instanceof ProtocalException
                );
    }

    private ActionRet<E> execDoX() throws BaseException {
        // A doX that already succeeded is not repeated when another synchronized phase method
        // calls in again; null is returned instead of the earlier result.
        if (BooleanUtils.isTrue(this.isDoSuccess())){
            LOGGER.debug("This service successed and ignored this time while gid={},serviceId={}", gid, serviceId);
            return null;
        }
        
        ActionRet<E> ar = null;
        BaseException fe = null;
        int maxRetryTimes = this.getNormalizedMaxRetryTimes();
        for( int i=0; i< maxRetryTimes;i++){
            try{
                LOGGER.debug("Begin to execDoX gid={},serviceId={},round={}", gid, serviceId, i);
                
                doxCalled = Boolean.TRUE;
                ar =doX();
                doSuccess = true; 
                // Clears the failure kept from an earlier round, so a late success is not followed
                // by a rethrow below.
                fe = null;
                LOGGER.debug("execDoX  successfully gid={},serviceId={},round={},actionRet={}", gid, serviceId, i, ar);
                break;
            }
            catch(BaseException e){
                LOGGER.error("execDoX error,gid={}",gid,e);
                
                doSuccess = false;
                fe = e;

                // A non-retryable failure leaves at once with doSuccess false; a retryable one
                // falls through to the delay and the next round.
                if (!needRetry(e)) {
                    throw e;
                }
                
                try{
                    long delayTimesMs = this.getDelayTimeMs(i);
                    // A delay below zero or above ten minutes is logged and skipped, so the next
                    // round starts without waiting. The delay also runs after the last round,
                    // before the kept failure is thrown.
                    if ((delayTimesMs<0)|| (delayTimesMs> MAX_READ_TIMES)) {
                        LOGGER.error("invalid sleeptime = {} ms", getDelayTimeMs(i));
                    }else {
                        TimeUnit.MILLISECONDS.sleep(delayTimesMs);
                    }
                }catch(InterruptedException ie){
                    LOGGER.error("Fail to delay time = {} ms" , getDelayTimeMs(i), e);
                }
            }catch(Exception e){
                doSuccess = false;
                LOGGER.error("execDoX error,gid={}",gid,e);
                throw e;
            }
        }
        
        // Reached only when every round failed with a retryable error; the last of those errors is
        // thrown.
        if (null != fe){
            throw fe;
        }
       
        return ar;
    }

    private ActionRet<E> execCompensateX() throws BaseException {
        ActionRet<E> ar =null;
        
        // Compensation runs only if doX was called at least once, even if that call failed;
        // otherwise rollback returns null.
        if (BooleanUtils.isTrue(this.doxCalled)) {
            // Once compensateX has succeeded, any further rollback call returns null without
            // calling it again.
            if (BooleanUtils.isTrue(this.isRollbackSuccess())) {
                LOGGER.debug("This service successed and ignored this time while gid={},serviceId={}", gid, serviceId);
                return null;
            }
            
            int maxRetryTimes = this.getNormalizedMaxRetryTimes();
            BaseException fe = null;
            for( int i=0; i< maxRetryTimes;i++){
                try{
                    LOGGER.debug("Begin to execCompensateX gid={},serviceId={},round={}", gid, serviceId, i);
                    ar =compensateX();
                    rollbackSuccess = true; 
                    fe = null;
                    LOGGER.debug("execCompensateX  successfully gid={},serviceId={},round={},actionRet={}", 
                            gid, serviceId, i, ar);
                    break;
                }
                catch(BaseException e){
                    // Returns the retryable failure after the delay, or throws it straight away
                    // when it is not retryable.
                    fe = handlerBaseException(i, e);
                }catch(Exception e){
                    LOGGER.error("execCompensateX error,gid={}",gid,e);
                    throw new BusinessException("Unknown", e);
                }
            }
            
            if (fe != null){
                throw fe;
            }
        }else {
            LOGGER.debug("This service had not been called doX function while gid={},serviceId={} and return is null", 
                    gid, serviceId);
        }
        return ar;
    }

    private BaseException handlerBaseException(int i, BaseException e)
            throws BaseException {
        LOGGER.error("execCompensateX error,gid={}",gid,e);
        BaseException fe = e;
        if (!needRetry(e)) {
            LOGGER.debug("No need retry for exception ={} ,gid={},serviceId={},round={}",e.getMessage(),
                    gid, serviceId, i);
            throw e;
        }
        
        LOGGER.debug("Need retry for exception ={} ,gid={},serviceId={},round={}",e.getMessage(),
                gid, serviceId, i);
        sleep(i,e);
        return fe;
    }

    private void sleep(int i, BaseException e) {
        try{
            long delayTimesMs = this.getDelayTimeMs(i);
            
            if ((delayTimesMs < 0) || (delayTimesMs > MAX_READ_TIMES)) {
                LOGGER.error("invalid sleeptime = {} ms", getDelayTimeMs(i));
            }else {
                TimeUnit.MILLISECONDS.sleep(delayTimesMs);
            }
        }catch(InterruptedException ie){
            LOGGER.error("Fail to delay time = {} ms" , getDelayTimeMs(i), e);
        }
       
    }

    private int getNormalizedMaxRetryTimes() {
        int maxRetryTimes = getMaxRetryTimes();
        
        // Clamps the count to 1..MAX_RETRY_TIMES: a configured 0 becomes 1 round and 20000 becomes
        // 10000, so the action always runs at least once.
        if (maxRetryTimes<1){
            maxRetryTimes =1;
        }else if (maxRetryTimes>MAX_RETRY_TIMES){
            maxRetryTimes =MAX_RETRY_TIMES;
        }
        
        return maxRetryTimes;
    }
    
    /**
     * Reads the retry settings from etc/gtmadapter.properties, resolved against the working
     * directory. The file is loaded once, when this nested class is first used, so later edits are
     * not seen.
     */
    private static class RemoteServiceCfg{
        private static final Properties DEFAULT_PROP_CFG = loadProperty(DEFAULT_PROP_FILE);
        
        public static long getDelayTimeMs(int i){
            long delayTimesMs =SLEEP_INTERVAL_MS;
            String val = DEFAULT_PROP_CFG.getProperty(DEFAULT_DELAY_MS_KEY);
            // isNumeric accepts only digits, so a missing key, an empty value or a signed value
            // such as -3 keeps the 500 ms default.
            if (StringUtils.isNumeric(val)) {
                delayTimesMs =Long.parseLong(val);
            }
            
            LOGGER.debug("getDelayTimeMs({})={}",i,delayTimesMs);
            return delayTimesMs;
        }
        
        public static int getMaxRetryTimes(){
            int times =DEFAULT_RETRY_TIMES;
            String val = DEFAULT_PROP_CFG.getProperty(MAX_RETRY_TIMES_KEY);
            // Same rule as for the delay: an absent or non-digit value keeps the default of 5
            // rounds.
            if (StringUtils.isNumeric(val)) {
                times =Integer.parseInt(val);
            }
            
            LOGGER.debug("getMaxRetryTimes()={}",times);
            
            return times;
        }
        
        /**
         * loadProperty:加载参数信息
         * 
         * @param propertyFileName
         *            参数文件名称
         * 
         * @return 参数信息
         * */
        public static final synchronized Properties loadProperty(String propertyFileName) {
            Properties property = new Properties();
            LOGGER.debug("Begin to loadProperty({})",propertyFileName);
            
            File file = new File(propertyFileName);
            // A missing or unreadable file gives an empty Properties, so every lookup falls back
            // to the built-in defaults instead of failing.
            if (file.exists()) {
                try (
                        InputStream inputStream = Files.newInputStream(Paths.get(propertyFileName));){
                    property.load(inputStream);
                } catch (IOException e) {
                    LOGGER.warn("Load  property  file {} failed or close InputStream failed.", propertyFileName, e);
                }
            }else {
                LOGGER.warn("Load  property file {} is not exist.", propertyFileName);
            }
            
            return property;
        }
        
    }
}
