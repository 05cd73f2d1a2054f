/*
 * Stand-in for the platform's patched OpenDaylight RpcResultBuilder: RpcResultImpl is a public type and
 * newError takes the error path, code and parameters as well. Written from its callers.
 */
package org.opendaylight.yangtools.yang.common;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.opendaylight.yangtools.concepts.Builder;

public final class RpcResultBuilder<T> implements Builder<RpcResult<T>> {

    public static class RpcResultImpl<T> implements RpcResult<T>, Serializable {
        private static final long serialVersionUID = 1L;

        private final Collection<RpcError> errors;
        private final T result;
        private final boolean successful;

        public RpcResultImpl(boolean successful, T result, Collection<RpcError> errors) {
            this.successful = successful;
            this.result = result;
            this.errors = errors;
        }

        @Override
        public Collection<RpcError> getErrors() {
            return errors;
        }

        @Override
        public T getResult() {
            return result;
        }

        @Override
        public boolean isSuccessful() {
            return successful;
        }

        @Override
        public String toString() {
            return "RpcResult [successful=" + successful + ", result=" + result + ", errors=" + errors + "]";
        }
    }

    private static class RpcErrorImpl implements RpcError, Serializable {
        private static final long serialVersionUID = 1L;

        private final String applicationTag;
        private final String tag;
        private final String info;
        private final ErrorSeverity severity;
        private final String message;
        private final ErrorType errorType;
        private final Throwable cause;
        private final String errorPath;
        private final String errorCode;
        private final String[] paras;

        RpcErrorImpl(ErrorSeverity severity, ErrorType errorType, String tag, String message,
                String applicationTag, String info, Throwable cause, String errorPath, String errorCode,
                String[] paras) {
            this.severity = severity;
            this.errorType = errorType;
            this.tag = tag;
            this.message = message;
            this.applicationTag = applicationTag;
            this.info = info;
            this.cause = cause;
            this.errorPath = errorPath;
            this.errorCode = errorCode;
            this.paras = paras;
        }

        @Override
        public String getApplicationTag() {
            return applicationTag;
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public String getInfo() {
            return info;
        }

        @Override
        public ErrorSeverity getSeverity() {
            return severity;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public ErrorType getErrorType() {
            return errorType;
        }

        @Override
        public Throwable getCause() {
            return cause;
        }

        @Override
        public String getErrorPath() {
            return errorPath;
        }

        @Override
        public String getErrorCode() {
            return errorCode;
        }

        @Override
        public String[] getParas() {
            return paras;
        }

        @Override
        public String toString() {
            return "RpcError [message=" + message + ", severity=" + severity + ", errorType=" + errorType
                    + ", tag=" + tag + ", applicationTag=" + applicationTag + ", info=" + info + ", errorCode="
                    + errorCode + ", errorPath=" + errorPath + ", cause=" + cause + "]";
        }
    }

    private final boolean successful;
    private T result;
    private List<RpcError> errors;

    private RpcResultBuilder(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public static <T> RpcResultBuilder<T> success() {
        return new RpcResultBuilder<>(true, null);
    }

    public static <T> RpcResultBuilder<T> success(T result) {
        return new RpcResultBuilder<>(true, result);
    }

    public static <T> RpcResultBuilder<T> success(Builder<T> builder) {
        return success(builder.build());
    }

    public static <T> RpcResultBuilder<T> failed() {
        return new RpcResultBuilder<>(false, null);
    }

    public static <T> RpcResultBuilder<T> status(boolean success) {
        return new RpcResultBuilder<>(success, null);
    }

    public static <T> RpcResultBuilder<T> from(RpcResult<T> other) {
        return new RpcResultBuilder<>(other.isSuccessful(), other.getResult()).withRpcErrors(other.getErrors());
    }

    public static RpcError newError(RpcError.ErrorType errorType, String tag, String message) {
        return newError(errorType, tag, message, null, null, null);
    }

    public static RpcError newError(RpcError.ErrorType errorType, String tag, String message,
            String applicationTag, String info, Throwable cause) {
        return newError(errorType, tag, message, applicationTag, info, cause, null, null, (String[]) null);
    }

    public static RpcError newError(RpcError.ErrorType errorType, String tag, String message,
            String applicationTag, String info, Throwable cause, String errorPath, String errorCode,
            String... paras) {
        return new RpcErrorImpl(RpcError.ErrorSeverity.ERROR, errorType, tag == null ? "operation-failed" : tag,
                message, applicationTag, info, cause, errorPath, errorCode, paras);
    }

    public static RpcError newWarning(RpcError.ErrorType errorType, String tag, String message) {
        return newWarning(errorType, tag, message, null, null, null);
    }

    public static RpcError newWarning(RpcError.ErrorType errorType, String tag, String message,
            String applicationTag, String info, Throwable cause) {
        return new RpcErrorImpl(RpcError.ErrorSeverity.WARNING, errorType, tag, message, applicationTag, info,
                cause, null, null, null);
    }

    public RpcResultBuilder<T> withResult(T newResult) {
        this.result = newResult;
        return this;
    }

    public RpcResultBuilder<T> withResult(Builder<T> builder) {
        return withResult(builder.build());
    }

    public RpcResultBuilder<T> withWarning(RpcError.ErrorType errorType, String tag, String message) {
        return withRpcError(newWarning(errorType, tag, message));
    }

    public RpcResultBuilder<T> withWarning(RpcError.ErrorType errorType, String tag, String message,
            String applicationTag, String info, Throwable cause) {
        return withRpcError(newWarning(errorType, tag, message, applicationTag, info, cause));
    }

    public RpcResultBuilder<T> withError(RpcError.ErrorType errorType, String message) {
        return withRpcError(newError(errorType, null, message));
    }

    public RpcResultBuilder<T> withError(RpcError.ErrorType errorType, String tag, String message) {
        return withRpcError(newError(errorType, tag, message));
    }

    public RpcResultBuilder<T> withError(RpcError.ErrorType errorType, String message, Throwable cause) {
        return withRpcError(newError(errorType, null, message, null, null, cause));
    }

    public RpcResultBuilder<T> withError(RpcError.ErrorType errorType, String tag, String message,
            String applicationTag, String info, Throwable cause) {
        return withRpcError(newError(errorType, tag, message, applicationTag, info, cause));
    }

    public RpcResultBuilder<T> withRpcError(RpcError error) {
        if (errors == null) {
            errors = new ArrayList<>();
        }
        errors.add(error);
        return this;
    }

    public RpcResultBuilder<T> withRpcErrors(Collection<RpcError> rpcErrors) {
        if (rpcErrors != null) {
            rpcErrors.forEach(this::withRpcError);
        }
        return this;
    }

    @Override
    public RpcResult<T> build() {
        return new RpcResultImpl<>(successful, result,
                errors == null ? ImmutableList.of() : ImmutableList.copyOf(errors));
    }

    public ListenableFuture<RpcResult<T>> buildFuture() {
        return Futures.immediateFuture(build());
    }
}
