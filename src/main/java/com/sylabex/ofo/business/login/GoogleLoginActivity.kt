/*
 * Signs the user in with Google and trades the ID token for an app login. onCreate builds sign-in
 * options that request an ID token and email, then launches the Google sign-in intent at once with
 * request code 100. onActivityResult handles only that code and reads the account from the
 * returned intent. On success it passes the account to handleSignInAccount and tracks a success
 * event. On ApiException it logs the status code, shows a toast, tracks a failure event with the
 * code and message, and finishes. handleSignInAccount stores the display name and the login type
 * "GG" in LiveDataUtils, then posts the token to the backend with LoginCallback.
 */
package com.sylabex.ofo.business.login

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import dagger.hilt.android.AndroidEntryPoint
import app.util.ToastAndJsonUtils

@AndroidEntryPoint
open class GoogleLoginActivity : Hilt_GoogleLoginActivity() {

    fun handleSignInAccount(account: GoogleSignInAccount) {
        val mName = account.displayName
        LiveDataUtils.displayName = mName
        LiveDataUtils.loginType = "GG"
        LogUtils.logOStr(account.id.toString(), "GoogleLogin")

        val params = HashMap<String, Any?>()
        // The map allows null values because idToken is nullable; the unchecked cast below changes
        // only the static type.
        params["token"] = account.idToken
        // Throws NullPointerException if showLoading returns null.
        showLoading()!!.setCancelable(false)
        @Suppress("UNCHECKED_CAST")
        RequestHelper.api.create(OfoApiService::class.java).googleLogin(params as Map<String, Any>).enqueue(LoginCallback(this, 2))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == 100) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                handleSignInAccount(account)
                // The success event is tracked after the backend request is enqueued, so it
                // reflects the Google account being returned, not the app login finishing.
                val gaEvent = GAEvent("login")
                gaEvent.putString("action", "third_party_success")
                gaEvent.putString("login_type", "GG")
                gaEvent.track()
            } catch (e: ApiException) {
                // The ApiException status code indicates the detailed failure reason.
                LogUtils.logOStr("signInResult:failed code=" + e.statusCode, "GoogleLogin")
                ToastAndJsonUtils.showCustomToast(this, "Login Error!" + e.statusCode, 2131690912, true, false)
                val failEvent = androidx.core.app.k_2.f("login", "action", "login_fail")
                failEvent.putInt(e.statusCode, "code")
                failEvent.putString("error_msg", e.statusMessage)
                failEvent.putString("login_type", "GG")
                failEvent.track()
                // Closes this screen after a failed sign-in, since it has no other content to
                // show.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        val signInIntent = mGoogleSignInClient.signInIntent
        // Request code 100 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(signInIntent, 100)
    }
}
