/*
 * Receives the result of a Retrofit login call and drives the rest of the login flow from it. type
 * picks the flow: 0 accepts any Context, 1 needs a FacebookLoginActivity and any other value needs
 * a GoogleLoginActivity, because those branches cast context directly. A login succeeds only when
 * the response is successful, the body is present and its result is 0; then
 * LoginModel.onLoginSuccess runs with the provider tag and ClosePhoneActivityEvent is posted.
 * Every other outcome posts LoginFailEvent, shows a toast and tracks login_fail, and types other
 * than 0 finish their activity on both outcomes.
 */
package com.sylabex.ofo.business.login

import android.content.Context
import app.context.AppHelper
import app.eventbus.AppEventBus
import app.util.ToastAndJsonUtils
import events.AccountProhibitEvent
import events.ClosePhoneActivityEvent
import events.LoginFailEvent
import com.facebook.login.LoginManager
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.IResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCallback(
    val context: Context,
    val type: Int
) : Callback<IResult<UserInfo?>> {
    /**
     * Failures reaching this method are HTTP or API-level rejections, so every branch reports the
     * analytics code as -2, unlike onFailure, which reports the exception's error code.
     */
    override fun onResponse(call: Call<IResult<UserInfo?>>, response: Response<IResult<UserInfo?>>) {
        when (type) {
            0 -> {
                if (context is BaseActivity) {
                    context.hideLoading()
                }
                val result = response.body()
                if (response.isSuccessful && result != null) {
                    if (result.result == 0) {
                        // Type 0 returns here on success, so the failure steps below run only when
                        // the response is unsuccessful, the body is null or result is non-zero.
                        LoginModel.onLoginSuccess(context, result.data!!, "GG")
                        AppEventBus.getDefault().post(ClosePhoneActivityEvent())
                        return
                    }
                }
                AppEventBus.getDefault().post(LoginFailEvent())
                // Shows the server's message, or an empty string when that message is null; with
                // no body at all, for example on HTTP 500, the text is "login fail[500]".
                ToastAndJsonUtils.showCustomToast(
                    context,
                    if (result != null) result.message ?: ""
                    else "login fail[" + response.code() + "]",
                    R.drawable.magic_snackbar_background,
                    true,
                    false
                )
                GAEvent("login").also { event ->
                    event.setAction("login_fail")
                    event.putInt(-2, "code")
                    event.putString("login_type", "GG")
                    event.putString(
                        "error_msg", if (result != null) result.message
                        else "login fail[" + response.code() + "]"
                    )
                }.track()
            }
            1 -> {
                val activity = context as FacebookLoginActivity
                activity.hideLoading()
                val result = response.body()
                if (response.isSuccessful && result != null && result.result == 0) {
                    val userInfo = result.data
                    // A Facebook success with null data, or one that arrives while the activity is
                    // finishing or destroyed, skips onLoginSuccess without reporting a failure;
                    // the activity is still finished below.
                    if (userInfo != null && !activity.isFinishing && !activity.isDestroyed) {
                        LoginModel.onLoginSuccess(activity, userInfo, "FB")
                        AppEventBus.getDefault().post(ClosePhoneActivityEvent())
                    }
                } else {
                    AppEventBus.getDefault().post(LoginFailEvent())
                    // Without a body, the toast uses the login_error_info string formatted with
                    // the HTTP status code.
                    ToastAndJsonUtils.showCustomToast(activity, result?.message
                        ?: AppHelper.getAppContext().getString(
                            R.string.login_error_info,
                            response.code().toString()
                        ), R.drawable.magic_snackbar_background, true, false)
                    GAEvent("login").also { event ->
                        event.setAction("login_fail")
                        event.putInt(-2, "code")
                        event.putString("login_type", "FB")
                        event.putString(
                            "error_msg", result?.message
                                ?: AppHelper.getAppContext().getString(
                                    R.string.login_error_info,
                                    response.code().toString()
                                )
                        )
                    }.track()
                }
                // Reached on both outcomes, so the Facebook activity closes once the response is
                // handled.
                activity.finish()
            }
            else -> {
                // Any type other than 0 or 1 takes the Google path and, like type 0, is tagged GG.
                val activity = context as GoogleLoginActivity
                activity.hideLoading()
                val result = response.body()
                if (response.isSuccessful && result != null && result.result == 0) {
                    LoginModel.onLoginSuccess(activity, result.data!!, "GG")
                    AppEventBus.getDefault().post(ClosePhoneActivityEvent())
                } else {
                    AppEventBus.getDefault().post(LoginFailEvent())
                    ToastAndJsonUtils.showCustomToast(
                        activity,
                        if (result != null) result.message
                        else "login fail[" + response.code() + "]",
                        R.drawable.magic_snackbar_background,
                        true,
                        false
                    )
                    GAEvent("login").also { event ->
                        event.setAction("login_fail")
                        event.putInt(-2, "code")
                        event.putString("login_type", "GG")
                        event.putString(
                            "error_msg", if (result != null) result.message
                            else "login fail[" + response.code() + "]"
                        )
                    }.track()
                }
                activity.finish()
            }
        }
    }

    /**
     * errorCode stays -1 unless the throwable is an ApiException, and -1 selects the no-network
     * toast background. The codes -14, -11203 and -11102 are handled as a prohibited account: a
     * sign-out call is made (Google for type 0 and the default branch, LoginManager.logOut for
     * type 1), and AccountProhibitEvent carries the exception message.
     */
    override fun onFailure(call: Call<IResult<UserInfo?>>, throwable: Throwable) {
        when (type) {
            0 -> {
                if (context is BaseActivity) {
                    context.hideLoading()
                }
                val errorMsg = "Login fail[" + throwable.message + "]"
                var errorCode = -1
                // For an ApiException, result is its message or "", so errorMsg is used only for
                // other throwables; an exception with message "timeout" yields "Login
                // fail[timeout]".
                val result = if (throwable is ApiException) {
                    errorCode = throwable.errorCode
                    throwable.message ?: ""
                } else
                    null
                // Banned accounts get no toast here
                if (throwable is ApiException) {
                    val code = throwable.errorCode
                    if (code != -14 && code != -11203 && code != -11102) {
                        ToastAndJsonUtils.showCustomToast(context, result ?: errorMsg,
                            if (errorCode == -1) R.drawable.magic_snackbar_no_network else R.drawable.magic_snackbar_background,
                            true, false)
                    }
                } else {
                    ToastAndJsonUtils.showCustomToast(context, result ?: errorMsg,
                        if (errorCode == -1) R.drawable.magic_snackbar_no_network else R.drawable.magic_snackbar_background,
                        true, false)
                }
                AppEventBus.getDefault().post(LoginFailEvent())
                if (throwable is ApiException) {
                    val code = throwable.errorCode
                    if (code == -14 || code == -11203 || code == -11102) {
                        // Sign-out runs in a GlobalScope coroutine that is not tied to the
                        // context's lifecycle, and the prohibit event is posted without waiting
                        // for it.
                        GlobalScope.launch {
                            LoginModel.signOutGoogle()
                        }
                        AppEventBus.getDefault().post(AccountProhibitEvent(throwable.message))
                    }
                }
                // Example: an ApiException with code -11203 shows no toast, posts LoginFailEvent,
                // launches signOutGoogle, posts AccountProhibitEvent and tracks code -11203.
                GAEvent("login").also { event ->
                    event.setAction("login_fail")
                    event.putInt(errorCode, "code")
                    event.putString("login_type", "GG")
                    event.putString("error_msg", result ?: errorMsg)
                }.track()
            }
            1 -> {
                val activity = context as FacebookLoginActivity
                activity.hideLoading()
                val isBanned = if (throwable is ApiException) {
                    throwable.errorCode == -14
                            || throwable.errorCode == -11203
                            || throwable.errorCode == -11102
                } else
                    false
                // Assigned on every failure, right before the toast call, so the flag is true only
                // for the three prohibited codes and is reset to false otherwise.
                ToastAndJsonUtils.skipNextToast = isBanned
                var errorCode = -1
                // For an ApiException, the message is login_error_info formatted with the
                // exception message; any other throwable leaves result null, so the toast and the
                // analytics event get an empty string.
                val result = if (throwable is ApiException) {
                    errorCode = throwable.errorCode
                    AppHelper.getAppContext().getString(
                        R.string.login_error_info,
                        throwable.message
                    )
                } else
                    null
                ToastAndJsonUtils.showCustomToast(activity, result ?: "",
                    if (errorCode == -1) R.drawable.magic_snackbar_no_network else R.drawable.magic_snackbar_background,
                    true, false)
                AppEventBus.getDefault().post(LoginFailEvent())
                // The activity is finished before the Facebook logout and the prohibit event, so
                // both run after finish has been requested.
                activity.finish()
                if (throwable is ApiException) {
                    if (throwable.errorCode == -14
                        || throwable.errorCode == -11203
                        || throwable.errorCode == -11102
                    ) {
                        LoginManager.getInstance().logOut()
                        AppEventBus.getDefault().post(AccountProhibitEvent(throwable.message))
                    }
                }
                GAEvent("login").also { event ->
                    event.setAction("login_fail")
                    event.putInt(errorCode, "code")
                    event.putString("login_type", "FB")
                    event.putString("error_msg", result ?: "")
                }.track()
            }
            else -> {
                val activity = context as GoogleLoginActivity
                activity.hideLoading()
                val isBanned = if (throwable is ApiException) {
                    throwable.errorCode == -14
                            || throwable.errorCode == -11203
                            || throwable.errorCode == -11102
                } else
                    false
                ToastAndJsonUtils.skipNextToast = isBanned
                val errorMsg = "Login fail[" + throwable.message + "]"
                var errorCode = -1
                val result = if (throwable is ApiException) {
                    errorCode = throwable.errorCode
                    throwable.message
                } else
                    null
                // An ApiException passes its own message, which may be null; other throwables show
                // "Login fail[...]" on the no-network background, since errorCode stays -1.
                ToastAndJsonUtils.showCustomToast(activity, if (throwable is ApiException) result else errorMsg,
                    if (errorCode == -1) R.drawable.magic_snackbar_no_network else R.drawable.magic_snackbar_background,
                    true, false)
                AppEventBus.getDefault().post(LoginFailEvent())
                activity.finish()
                if (throwable is ApiException) {
                    if (throwable.errorCode == -14
                        || throwable.errorCode == -11203
                        || throwable.errorCode == -11102
                    ) {
                        // Unlike type 0, this branch calls sign-out directly rather than in a
                        // coroutine.
                        LoginModel.signOutGoogle()
                        AppEventBus.getDefault().post(AccountProhibitEvent(throwable.message))
                    }
                }
                GAEvent("login").also { event ->
                    event.setAction("login_fail")
                    event.putInt(errorCode, "code")
                    event.putString("login_type", "GG")
                    event.putString("error_msg", if (throwable is ApiException) result else errorMsg)
                }.track()
            }
        }
    }
}
