// Replacement for RongCloud IM's IProgressResultCallback: result of a native call that may report progress.
package io.rong.imlib;

public interface IProgressResultCallback {
    void onSuccess();

    void onError(int code);
}
