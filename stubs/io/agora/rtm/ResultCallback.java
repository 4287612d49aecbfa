// Stand-in for Agora RTM's ResultCallback: success with a result, or failure with an ErrorInfo.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
