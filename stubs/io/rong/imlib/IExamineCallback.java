// Replacement for RongCloud IM's IExamineCallback: result of a native call the server may hold for review.
package io.rong.imlib;

public interface IExamineCallback {
    void onSuccess(boolean needReview);

    void onError(int code);
}
