// Replacement for RongCloud IM's IOperationCallback: result of a native group operation.
package io.rong.imlib;

public interface IOperationCallback {
    void onSuccess();

    void onError(int code);
}
