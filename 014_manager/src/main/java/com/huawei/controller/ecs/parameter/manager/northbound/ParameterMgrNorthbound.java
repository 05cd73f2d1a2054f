/*
 * Exposes RESTCONF endpoints for creating, deleting and querying parameter sets and for adding,
 * replacing and removing single parameters within a set. Each handler turns the request body or
 * path parameters into an RPC input through a formatter, and the create and add handlers validate
 * the body first. The handler then calls the ParameterSetView or ParameterQueryView singleton and
 * blocks on the returned future. The first RPC error, after any code remapping, becomes a
 * RestconfException. The five write handlers record one operation-log entry per call through
 * ParameterOperLogManager: null on success, otherwise the exception that ends the call. The query
 * handler writes no operation log.
 */
package com.huawei.controller.ecs.parameter.manager.northbound;

import com.huawei.controller.ecs.parameter.manager.exception.ErrorCode;
import com.huawei.controller.ecs.parameter.manager.exception.ParameterManagerException;
import com.huawei.controller.ecs.parameter.manager.fromatter.CreateParameterSetFormatter;
import com.huawei.controller.ecs.parameter.manager.fromatter.QueryParameterSetFormatter;
import com.huawei.controller.ecs.parameter.manager.fromatter.RemoveParameterSetFormatter;
import com.huawei.controller.ecs.parameter.manager.fromatter.UpdateParameterSetFormatter;
import com.huawei.controller.ecs.parameter.manager.log.ParameterOperLogManager;
import com.huawei.controller.ecs.parameter.manager.validate.AddParamOfParameterSetValidate;
import com.huawei.controller.ecs.parameter.manager.validate.CreateParameterSetValidate;
import com.huawei.controller.ecs.parameter.manager.view.ParameterQueryView;
import com.huawei.controller.ecs.parameter.manager.view.ParameterSetView;
import com.huawei.enterprise.controller.configmanager.api.Context;
import com.huawei.enterprise.controller.configmanager.api.HttpDelete;
import com.huawei.enterprise.controller.configmanager.api.HttpGet;
import com.huawei.enterprise.controller.configmanager.api.HttpPost;
import com.huawei.enterprise.controller.configmanager.api.HttpPut;
import com.huawei.enterprise.controller.configmanager.api.Identifier;
import com.huawei.enterprise.controller.configmanager.api.RestconfContext;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfException;

import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.CreateParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.CreateParameterSetOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QuerySingleParameterInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QuerySingleParameterOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.RemoveParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.RemoveParameterSetOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.UpdateParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.UpdateParameterSetOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.config.template.parameter.north.rev190211.template.parameter.ParameterSet;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.config.template.parameter.north.rev190211.template.parameter.parameter.set.Parameters;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*Parameter set interface*/
@Identifier("/huawei-ac-config-template-parameter-north:template-parameter")
public class ParameterMgrNorthbound
{
    /**
     * Shared by all handlers for start, failure and stack-trace logging; the request context is
     * logged at info level for delete and query.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterMgrNorthbound.class);

    /*Create parameter set entry*/
    @HttpPost
    public void createParameterSet(ParameterSet parameter) throws RestconfException
    {
    	LOGGER.info("northbound createParameterSet start.");
        // Formatting runs outside the try block, so an exception from the formatter leaves this
        // method without an operation-log entry; iuiInput must exist before the try because every
        // catch block logs it.
        CreateParameterSetInput iuiInput = CreateParameterSetFormatter.formatNorthboundInput(parameter);
        try
        {
            // Validation runs before the RPC, so invalid bodies never reach ParameterSetView; its
            // ParameterManagerException is handled by the first catch below.
            CreateParameterSetValidate.validate(parameter);
            LOGGER.info("[SYNC-Para]insertParameterSet, inputSetName is:{}", iuiInput.getParameterSetName());

            // future.get() blocks the request thread until the backend finishes; a failure inside
            // the task surfaces as ExecutionException.
            Future<RpcResult<CreateParameterSetOutput>> future =
                    ParameterSetView.getInstance().insertParameterSet(iuiInput);
            // Only the first RpcError is reported, even if the result holds several; an empty
            // error list means success.
            Optional<RpcError> error = future.get().getErrors().stream().findFirst();
            if (error.isPresent())
            {
            	String errorCode = error.get().getErrorCode();
            	
            	// Backend codes found in CODE_MAP are replaced by their mapped northbound code;
            	// any other code is passed through unchanged.
            	if(ErrorCode.CODE_MAP.containsKey(errorCode)) {
            		errorCode = ErrorCode.CODE_MAP.get(errorCode);
            	}
                // This throw lands in the RestconfException catch of this same try, which writes
                // the failure operation log and rethrows it unchanged.
                throw new RestconfException(errorCode, RpcError.ErrorType.APPLICATION, "/", error.get().getParas());
            }
            // Reached only when no error was found; the null exception argument marks a successful
            // operation in the log.
            ParameterOperLogManager.INSTANCE.createParameterSetOperlog(iuiInput, null);
        }
        catch (ParameterManagerException e)
        {
        	LOGGER.error("ParameterMgrNorthbound,createParameterSet ParameterManagerException",e);
            ParameterOperLogManager.INSTANCE.createParameterSetOperlog(iuiInput, e);
            // Converts the validation failure into a RESTCONF application error, keeping its code
            // and message parameters.
            throw new RestconfException(e.getErrorCode(), RpcError.ErrorType.APPLICATION, "/", e.getParams());
        }
        catch (RestconfException e)
        {
            // Catches the RPC-error exception thrown above, so that failure is logged exactly once
            // before it propagates.
            ParameterOperLogManager.INSTANCE.createParameterSetOperlog(iuiInput, e);
            throw e;
        }
        catch (ExecutionException | InterruptedException e)
        {
            LOGGER.error("ParameterMgrNorthbound,createParameterSet Exception",e);
            // The log receives a ParameterManagerException that carries the generic internal-error
            // code and wraps the original cause.
            ParameterOperLogManager.INSTANCE.createParameterSetOperlog(iuiInput,
                    new ParameterManagerException("publicinfocode.internal.err.0x00c80018", e));
        	// An exception thrown from a catch block is not caught by the sibling catch clauses,
        	// so this wrapper skips the RestconfException handler and is not logged a second time.
        	throw new RestconfExceptionWrapper(e,"publicinfocode.internal.err.0x00c80018",RpcError.ErrorType.APPLICATION,"/");
        }
    }

    /*Delete parameter set entry*/
    @Identifier("/parameter-set/{parameter-set-name}")
    @HttpDelete
    public void deleteParameterSet(@Context RestconfContext context) throws RestconfException
    {
    	LOGGER.info("northbound deleteParameterSet start.input:{}.", context);
        // The RPC input is built from the request context alone; the set name comes from the
        // {parameter-set-name} path segment.
        RemoveParameterSetInput iuiInput = RemoveParameterSetFormatter.formatNorthboundInput(context);
        try
        {
            Future<RpcResult<RemoveParameterSetOutput>> future =
                    ParameterSetView.getInstance().deleteParameterSet(iuiInput);
            // Same first-error-only rule as createParameterSet; this handler runs no validation,
            // so there is no ParameterManagerException catch.
            Optional<RpcError> rpcError = future.get().getErrors().stream().findFirst();
            if (rpcError.isPresent())
            {
            	String errorCode = rpcError.get().getErrorCode();
            	
            	if(ErrorCode.CODE_MAP.containsKey(errorCode)) {
            		errorCode = ErrorCode.CODE_MAP.get(errorCode);
            	}
                // Unlike create, the error parameters are the set name from the URL rather than
                // the RpcError's own paras, so the message names the set the client addressed.
                throw new RestconfException(errorCode,
                                            RpcError.ErrorType.APPLICATION,
                                            "/",
                                            new String[]{context.getPathParam("parameter-set-name",String.class)});
            }
            // Failures go through the same removal log call with the exception instead of null.
            ParameterOperLogManager.INSTANCE.removeParameterSetOperlog(iuiInput, null);
        }
        catch (RestconfException e)
        {
            ParameterOperLogManager.INSTANCE.removeParameterSetOperlog(iuiInput, e);
            throw e;
        }
        catch (ExecutionException | InterruptedException e)
        {
            LOGGER.error("ParameterMgrNorthbound,deleteParameterSet Exception",e);
            ParameterOperLogManager.INSTANCE.removeParameterSetOperlog(iuiInput,
                    new ParameterManagerException("publicinfocode.internal.err.0x00c80018", e));
        	throw new RestconfExceptionWrapper(e,"publicinfocode.internal.err.0x00c80018",RpcError.ErrorType.APPLICATION,"/");
        }
    }

    /*Add an entry to parameter set*/
    @Identifier("/parameter-set/{parameter-set-name}")
    @HttpPost
    public void addParamOfParameterSet(@Context RestconfContext context, Parameters param)
            throws RestconfException
    {
    	LOGGER.info("northbound addParamOfParameterSet start.");
        // Combines the target set name from the path with the new parameter from the body into an
        // update input.
        UpdateParameterSetInput iuiInput = UpdateParameterSetFormatter.formatAddParamNorthboundInput(context, param);
        try
        {
            // Only the body parameter is validated; the set name in the path is not checked here.
            AddParamOfParameterSetValidate.validate(param);
            // Adding, removing and replacing a parameter all call the same updateParameters RPC;
            // the operation differs only in the input each formatter builds.
            Future<RpcResult<UpdateParameterSetOutput>> rpcResultFuture = ParameterSetView.getInstance().updateParameters(iuiInput);
            Optional<RpcError> errorRes = rpcResultFuture.get().getErrors().stream().findFirst();
            if (errorRes.isPresent())
            {
            	String errorCode = errorRes.get().getErrorCode();
            	
            	if(ErrorCode.CODE_MAP.containsKey(errorCode)) {
            		errorCode = ErrorCode.CODE_MAP.get(errorCode);
            	}
                // The RpcError's own parameters are forwarded as message arguments, as in create.
                throw new RestconfException(errorCode, RpcError.ErrorType.APPLICATION, "/", errorRes.get().getParas());
            }
            ParameterOperLogManager.INSTANCE.updateParameterSetOperlog(iuiInput, null);
        }
        catch (ParameterManagerException e)
        {
        	LOGGER.error("ParameterMgrNorthbound,addParamOfParameterSet ParameterManagerException",e);
            ParameterOperLogManager.INSTANCE.updateParameterSetOperlog(iuiInput, e);
            throw new RestconfException(e.getErrorCode(), RpcError.ErrorType.APPLICATION, "/", e.getParams());
        }
        catch (RestconfException e)
        {
            ParameterOperLogManager.INSTANCE.updateParameterSetOperlog(iuiInput, e);
            throw e;
        }
        catch (ExecutionException | InterruptedException e) {
        	LOGGER.error("ParameterMgrNorthbound,addParamOfParameterSet Exception",e);
            ParameterOperLogManager.INSTANCE.updateParameterSetOperlog(iuiInput,
                    new ParameterManagerException("publicinfocode.internal.err.0x00c80018", e));
        	throw new RestconfExceptionWrapper(e,"publicinfocode.internal.err.0x00c80018",RpcError.ErrorType.APPLICATION,"/");
        }
    }

    /*Delete an entry in parameter set*/
    @Identifier("/parameter-set/{parameter-set-name}/parameters/{name}")
    @HttpDelete
    public void deleteParamOfParameterSet(@Context RestconfContext context) throws RestconfException
    {
    	LOGGER.info("northbound deleteParamOfParameterSet start.input:{}.", context);
        // Builds a removal input from the set name and the {name} path segment; there is no body
        // and no validation.
        UpdateParameterSetInput iuiInput = UpdateParameterSetFormatter.formatRemoveParamNorthboundInput(context);
        try
        {
            Future<RpcResult<UpdateParameterSetOutput>> resultFuture =
                    ParameterSetView.getInstance().updateParameters(iuiInput);
            // Handling of the result matches the add handler, including CODE_MAP remapping and
            // first-error-only reporting.
            Optional<RpcError> error = resultFuture.get().getErrors().stream().findFirst();
            if (error.isPresent())
            {
            	String errorCode = error.get().getErrorCode();

            	if(ErrorCode.CODE_MAP.containsKey(errorCode)) {
            		errorCode = ErrorCode.CODE_MAP.get(errorCode);
            	}
                throw new RestconfException(errorCode, RpcError.ErrorType.APPLICATION, "/", error.get().getParas());
            }
            // Removing a parameter is logged as an update of its parameter set, not as a separate
            // removal entry.
            ParameterOperLogManager.INSTANCE.updateParameterSetOperlog(iuiInput, null);
        }
        catch (RestconfException e)
        {
            ParameterOperLogManager.INSTANCE.updateParameterSetOperlog(iuiInput, e);
            throw e;
        }
        catch (ExecutionException | InterruptedException e)
        {
        	LOGGER.error("ParameterMgrNorthbound,deleteParamOfParameterSet Exception",e);
            ParameterOperLogManager.INSTANCE.updateParameterSetOperlog(iuiInput,
                    new ParameterManagerException("publicinfocode.internal.err.0x00c80018", e));
        	throw new RestconfExceptionWrapper(e,"publicinfocode.internal.err.0x00c80018",RpcError.ErrorType.APPLICATION,"/");
        }
    }

    /**
     * Replaces the parameter named in the path with the body; no validation runs, so only RPC and
     * future failures are handled.
     */
    @Identifier("/parameter-set/{parameter-set-name}/parameters/{name}")
    @HttpPut
    public void updateParamOfParameterSet(@Context RestconfContext context, Parameters param) throws RestconfException
    {
    	LOGGER.info("northbound updateParamOfParameterSet start.");
        // Both path segments and the body feed the formatter, outside the try block as in the
        // other write handlers.
        UpdateParameterSetInput iuiInput = UpdateParameterSetFormatter.formatUpdateParamNorthboundInput(context, param);
        try
        {
            Future<RpcResult<UpdateParameterSetOutput>> future = ParameterSetView.getInstance().updateParameters(iuiInput);
            Optional<RpcError> error = future.get().getErrors().stream().findFirst();
            if (error.isPresent())
            {
            	String errorcode = error.get().getErrorCode();

            	if(ErrorCode.CODE_MAP.containsKey(errorcode)) {
            		errorcode = ErrorCode.CODE_MAP.get(errorcode);
            	}
                // Any RPC error is rethrown through the catch below so that the update log records
                // it.
                throw new RestconfException(errorcode, RpcError.ErrorType.APPLICATION, "/", error.get().getParas());
            }
            ParameterOperLogManager.INSTANCE.updateParameterSetOperlog(iuiInput, null);
        }
        catch (RestconfException e)
        {
            ParameterOperLogManager.INSTANCE.updateParameterSetOperlog(iuiInput, e);
            throw e;
        }
        catch (ExecutionException | InterruptedException e)
        {
        	LOGGER.error("ParameterMgrNorthbound,updateParamOfParameterSet Exception",e);
            // Future failures are logged with the same generic internal-error code used by every
            // handler in this class.
            ParameterOperLogManager.INSTANCE.updateParameterSetOperlog(iuiInput, 
            		new ParameterManagerException("publicinfocode.internal.err.0x00c80018", e));
        	throw new RestconfExceptionWrapper(e,"publicinfocode.internal.err.0x00c80018",RpcError.ErrorType.APPLICATION,"/");
        }
    }

    /**
     * Read-only lookup of one parameter set by the name in the URL; it writes no operation log, so
     * failures reach the caller with only the logger record.
     */
    @Identifier("/parameter-set/{parameter-set-name}")
    @HttpGet
    public ParameterSet querySingleParameterSet(@Context RestconfContext context) throws RestconfException
    {
        LOGGER.info("northbound querySingleParameterSet start.input:{}.", context);
        try
        {
            // Unlike the write handlers, formatting is inside the try, yet only future exceptions
            // are caught, so formatter exceptions still propagate unwrapped.
            QuerySingleParameterInput iuiInput = QueryParameterSetFormatter.formatSingleSetNorthboundInput(context);
            // Served by ParameterQueryView rather than ParameterSetView.
            Future<RpcResult<QuerySingleParameterOutput>> result = ParameterQueryView.getInstance().querySingleParameterInfo(iuiInput,false);
            Optional<RpcError> error = result.get().getErrors().stream().findFirst();
            if (error.isPresent())
            {
            	String errorCode = error.get().getErrorCode();
            	
            	if(ErrorCode.CODE_MAP.containsKey(errorCode)) {
            		errorCode = ErrorCode.CODE_MAP.get(errorCode);
            	}
                // As in delete, the error parameters are the requested set name rather than the
                // RpcError's paras.
                throw new RestconfException(errorCode,
                                            RpcError.ErrorType.APPLICATION, 
                                            "/",
                                            new String[]{context.getPathParam("parameter-set-name",String.class)});
            }
            // The future itself is handed to the output formatter; it has already completed, so a
            // further get() returns the stored result without blocking.
            return  QueryParameterSetFormatter.formatSingleSetNorthboundOutput(result, context);
        }
        catch (ExecutionException | InterruptedException e)
        {
        	LOGGER.error("ParameterMgrNorthbound,querySingleParameterSet Exception",e);
        	// Same wrapping as the write handlers, but nothing is written to the operation log.
        	throw new RestconfExceptionWrapper(e,"publicinfocode.internal.err.0x00c80018",RpcError.ErrorType.APPLICATION,"/");
        }
    }
    
    /**
     * A RestconfException that also carries the underlying Throwable, so stack traces logged
     * further up still show the original ExecutionException or InterruptedException.
     */
    static class RestconfExceptionWrapper extends RestconfException {

		private static final long serialVersionUID = 9019682854177191526L;
		
		/**
		 * Held in a separate field because the superclass constructor used here takes no cause.
		 */
		private final Throwable cause;
		
		RestconfExceptionWrapper(Throwable cause,
				   String errorCode,
				   RpcError.ErrorType errorType,
				   String errorPath,
				   String... paras ) 
		{
			// paras is a varargs array; every call in this class omits it, so an empty array is
			// passed.
			super(errorCode,errorType,errorPath,paras);
			this.cause = cause;
		}
		
		@Override
		public Throwable getCause() {
			// Overriding getCause exposes the stored field to code that follows exception chains.
			return this.cause;
		}
		
		@Override
		public String toString() {
			// Appends the cause's message directly after the superclass text with no separator;
			// for example, a cause message "timeout" becomes "...timeout", and a null message
			// appends the text "null".
			return new StringBuilder(super.toString()).append(this.cause.getMessage()).toString();
		}
		
    }
}
