/*
 * Process-wide holder for the Agora RTC engine and RTM client, and itself the RTC event handler.
 * Both SDK objects are created lazily on first get, with the same string resource as the app id
 * argument. login answers at once when already logged in. Otherwise it requests a token, and an
 * RtmLoginTokenHandler carries the callback and current user. release destroys the engine on a
 * background thread, logs out of RTM and clears the singleton, so the next getInstance starts from
 * scratch.
 */
package com.sylabex.party;

import android.util.Log;

import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.net.ApiCompatKt;

import app.context.AppHelper;
import app.thread.SchedulerHolder;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmClient;

import java.util.HashMap;

public final class VoiceEngineHolder extends IRtcEngineEventHandler {
    /**
     * Filled by double-checked locking on the class in getInstance; release sets it back to null.
     */
    public static volatile VoiceEngineHolder instance;

    public RtmClient rtmClient;
    public RtcEngine rtcEngine;
    /**
     * Only cleared in this class; while it is true, login reports success without fetching a
     * token.
     */
    public boolean loggedIn;

    public VoiceEngineHolder() {
        loggedIn = false;
    }

    public static VoiceEngineHolder getInstance() {
        if (instance == null) {
            synchronized (VoiceEngineHolder.class) {
                if (instance == null) {
                    instance = new VoiceEngineHolder();
                }
            }
        }
        return instance;
    }

    public void release() {
        LogUtils.log("onDestroy", "VoiceEngineHolder");
        // Kind 2 reaches SwitchRunnable's default branch, so RtcEngine.destroy runs on the
        // background thread.
        SchedulerHolder.threadUtil.postToBackground(new SwitchRunnable(this, 2));
        if (rtmClient != null) {
            rtmClient.logout(new MultiModeResultCallback(this, 3));
            // Reset only when a client exists; the rtmClient field is kept, but this instance is
            // dropped below.
            loggedIn = false;
        }
        rtcEngine = null;
        instance = null;
    }

    public void login(VoiceLoginCallback loginCallback) {
        if (this.loggedIn) {
            // Already logged in: success is reported synchronously with a null ErrorInfo.
            loginCallback.onResult(true, null);
            return;
        }
        final UserInfo currentUser = LoginModel.currentUser;
        // The token request sends an empty parameter map; the handler receives this holder, the
        // callback and the captured user.
        ApiCompatKt.getToken(new HashMap<>(), new RtmLoginTokenHandler(this, loginCallback, currentUser));
    }

    public RtcEngine getRtcEngine() {
        if (this.rtcEngine == null) {
            try {
                this.rtcEngine = RtcEngine.create(AppHelper.getApplication(), AppHelper.getApplication().getString(2131886167), this);
            } catch (Exception e) {
                LogUtils.logError("VoiceEngineHolder", Log.getStackTraceString(e));
                // A creation failure is logged, then rethrown as an unchecked exception carrying
                // the stack trace.
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
        }
        return this.rtcEngine;
    }

    public RtmClient getRtmClient() {
        if (rtmClient == null) {
            synchronized (this) {
                try {
                    cn.thinkingdata.android.D_2 listener = new cn.thinkingdata.android.D_2();
                    listener.b = this;
                    listener.a_4 = false;
                    rtmClient = RtmClient.createInstance(AppHelper.getApplication(), AppHelper.getApplication().getString(2131886167), listener);
                    // The RTM SDK writes its log to rtm.log under the app's external files path.
                    rtmClient.setLogFile(com.blankj.utilcode.util.PathUtils.getExternalAppFilesPath() + "/rtm.log");
                } catch (Exception e) {
                    Log.d("VoiceEngineHolder", "RTM SDK init fatal error!");
                    throw new RuntimeException("You need to check the RTM init process.");
                }
            }
        }
        return rtmClient;
    }
}
