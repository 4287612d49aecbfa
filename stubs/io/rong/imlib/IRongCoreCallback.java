// Replacement for RongCloud IM's IRongCoreCallback: result callbacks of the core calls.
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Message;

public interface IRongCoreCallback {
    abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    interface IGetMessageCallback {
        void onComplete(List<Message> messages, IRongCoreEnum.CoreErrorCode code);
    }

    interface IGetMessageCallbackEx {
        void onComplete(List<Message> messages, long syncTimestamp, boolean hasMoreMessage, IRongCoreEnum.CoreErrorCode code);

        void onFail(IRongCoreEnum.CoreErrorCode code);
    }
}
