/*
 * Handles the result of the RTM client login started by RtmLoginTokenHandler. Success, or failure
 * with code 8, marks the holder's engine logged in and posts a SwitchRunnable to the main thread
 * when a callback exists. Any other failure marks the engine logged out and posts a TaskRunnable
 * carrying the error. Each outcome is logged under the VoiceEngineHolder tag.
 */
package com.sylabex.party;

import com.sylabex.ofo.business.home.viewmodels.TaskRunnable;
import com.sylabex.ofo.util.LogUtils;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;

public final class RtmLoginCallback implements ResultCallback {
    public final RtmLoginTokenHandler loginHolder;

    public RtmLoginCallback(RtmLoginTokenHandler rtmLoginTokenHandler) {
        this.loginHolder = rtmLoginTokenHandler;
    }

    public final void onLoginSuccess(Void result) {
        this.loginHolder.engine.loggedIn = true;
        VoiceLoginCallback voiceLoginCallback = this.loginHolder.callback;
        if (voiceLoginCallback != null) {
            ThreadUtil threadUtil = SchedulerHolder.threadUtil;
            ThreadUtil.runOnMainThread(new SwitchRunnable(this, 1));
        }
        LogUtils.logObject("login success!", "VoiceEngineHolder");
    }

    @Override
    public final void onSuccess(Object result) {
        // The untyped library callback casts to Void and forwards, so this path and the code-8
        // failure path share onLoginSuccess.
        onLoginSuccess((Void) result);
    }

    @Override
    public final void onFailure(ErrorInfo errorInfo) {
        // Error code 8 is handled the same as a successful login
        if (errorInfo.getErrorCode() == 8) {
            onLoginSuccess(null);
            return;
        }
        RtmLoginTokenHandler rtmLoginTokenHandler = this.loginHolder;
        rtmLoginTokenHandler.engine.loggedIn = false;
        if (rtmLoginTokenHandler.callback != null) {
            ThreadUtil threadUtil = SchedulerHolder.threadUtil;
            ThreadUtil.runOnMainThread(new TaskRunnable(this, errorInfo, 5));
        }
        LogUtils.logObject("login failure!" + errorInfo.toString(), "VoiceEngineHolder");
    }
}
