// Stand-in for the IM SDK (not served by the registry): the core callbacks. onCallback/onFail hand
// a result to onSuccess/onError on the calling thread.
package io.rong.imlib;

import io.rong.imlib.model.CreateGroupErrorInfo;
import io.rong.imlib.model.InviteUsersToGroupErrorInfo;

import java.util.List;

public class IRongCoreCallback {

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);

        public void onCallback(T t) {
            onSuccess(t);
        }

        public void onFail(int errorCode) {
            onError(IRongCoreEnum.CoreErrorCode.valueOf(errorCode));
        }
    }

    public interface CreateGroupResultCallback {
        void onSuccess(IRongCoreEnum.CoreErrorCode processCode);

        void onError(IRongCoreEnum.CoreErrorCode errorCode, CreateGroupErrorInfo errorInfo);
    }

    public interface InviteUsersToGroupResultCallback {
        void onSuccess(IRongCoreEnum.CoreErrorCode processCode);

        void onError(IRongCoreEnum.CoreErrorCode errorCode, InviteUsersToGroupErrorInfo errorInfo);
    }

    public interface DefaultExamineCallback {
        void onComplete(int processCode);

        void onFailure(int errorCode, List<String> userIds);
    }
}
