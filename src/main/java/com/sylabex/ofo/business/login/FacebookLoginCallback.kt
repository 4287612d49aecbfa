/*
 * Handles the three outcomes of a Facebook login for a FacebookLoginActivity, and logs each one at
 * debug level under the activity's logTag when that tag is non-empty. On success it tracks an
 * analytics event and hands the access token to the activity. It then starts an async Graph "me"
 * request for the name field and records FB as the login type. Error and cancel both post
 * LoginFailEvent and finish the activity; only error is tracked in analytics, with the exception
 * message.
 */
package com.sylabex.ofo.business.login

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.callback.FacebookGraphRequest
import com.facebook.FacebookCallback as FacebookResultCallback
import app.dispatch.MultiCallback
import app.eventbus.AppEventBus
import events.LoginFailEvent
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils

class FacebookLoginCallback(val activity: FacebookLoginActivity) :
    FacebookResultCallback<LoginResult> {

    override fun onSuccess(loginResult: LoginResult) {
        val activity = activity
        val logTag = activity.logTag
        val accessToken = loginResult.accessToken
        val lines: Array<String> = arrayOf(
            accessToken.k + "\n" + accessToken.g
        )

        // The joined string always contains the newline, so it is never empty and is logged
        // whenever logTag is set.
        val token = lines[0]
        val msg = with(StringBuilder()) {
            if (!TextUtils.isEmpty(token)) {
                append(token)
            }
            toString()
        }
        if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(msg)) {
            LogUtils.writeLog(Log.DEBUG, 2, logTag, msg)
        }
        GAEvent("login").also { event ->
            event.setAction("third_party_success")
            event.putString("login_type", "FB")
        }.track()
        // loginWithToken is called before the Graph request starts; the request's result goes to
        // MultiCallback, not back to this class.
        activity.loginWithToken(accessToken)
        val request = FacebookGraphRequest.newMeRequest(accessToken, MultiCallback(22))
        val parameters = Bundle()
        parameters.putString("fields", "name")
        request.parameters = parameters
        request.executeAsync()
        LiveDataUtils.gaInviteCode = ""
        LiveDataUtils.loginType = "FB"
    }

    override fun onError(exception: FacebookException) {
        val activity = activity
        val logTag = activity.logTag
        // The logged message is "error" followed by the exception's toString.
        val lines: Array<String> = arrayOf("error$exception")
        val msg = with(StringBuilder()) {
            for (line in lines) {
                if (!TextUtils.isEmpty(line)) {
                    append(line)
                }
            }
            toString()
        }
        if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(msg)) {
            LogUtils.writeLog(Log.DEBUG, 2, logTag, msg)
        }
        AppEventBus.getDefault().post(LoginFailEvent())
        GAEvent("login").also { event ->
            event.setAction("login_fail")
            event.putString("login_type", "FB")
            event.putString("error_msg", exception.message)
        }.track()
        activity.finish()
    }

    override fun onCancel() {
        val activity = activity
        val logTag = activity.logTag
        val lines: Array<String> = arrayOf("cancel")
        val msg = with(StringBuilder()) {
            for (line in lines) {
                if (!TextUtils.isEmpty(line)) {
                    append(line)
                }
            }
            toString()
        }
        if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(msg)) {
            LogUtils.writeLog(Log.DEBUG, 2, logTag, msg)
        }
        // Cancel posts the same LoginFailEvent as an error but sends no analytics event.
        AppEventBus.getDefault().post(LoginFailEvent())
        activity.finish()
    }
}
