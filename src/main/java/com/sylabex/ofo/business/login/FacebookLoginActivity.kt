/*
 * Signs the user in with Facebook and trades the access token for an app login. onCreate creates a
 * CallbackManager and registers FacebookLoginCallback on the login button. If a current, unexpired
 * token exists, it tracks a success event and calls loginWithToken directly. Otherwise it clicks
 * the button itself to start the Facebook flow, whose result returns through onActivityResult into
 * the callbackManager. loginWithToken posts the token to the backend and passes the response to
 * LoginCallback.
 */
package com.sylabex.ofo.business.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.network.RequestHelper
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ItemLoginButtonBinding

@AndroidEntryPoint
class FacebookLoginActivity : Hilt_FacebookLoginActivity<ItemLoginButtonBinding>() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var callbackManager: CallbackManager
    val logTag = "FacebookActivity"


    override fun inflateBinding(layoutInflater: LayoutInflater): ItemLoginButtonBinding {
        // The screen is only the login button, which onCreate clicks itself.
        val root = android.widget.RelativeLayout(layoutInflater.context)
        val loginButton = com.facebook.login.widget.LoginButton(layoutInflater.context)
        root.addView(loginButton)
        return ItemLoginButtonBinding(root, loginButton)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding lets the Facebook SDK deliver the login result to the callback registered on
        // the button.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        callbackManager = CallbackManager.Factory.create()
        binding.loginButton.setPermissions("public_profile")
        binding.loginButton.registerCallback(callbackManager, FacebookLoginCallback(this))
        // A cached, unexpired token skips the Facebook dialog entirely.
        val token = AccessToken.getCurrentAccessToken()
        if (token != null && !token.isExpired) {
            val gaEvent = GAEvent("login")
            gaEvent.setAction("third_party_success")
            gaEvent.putString("login_type", "FB")
            gaEvent.track()
            loginWithToken(token)
        } else {
            // Starts the Facebook login flow without waiting for the user to tap.
            binding.loginButton.performClick()
        }
    }

    fun loginWithToken(accessToken: AccessToken) {
        val params = HashMap<String, Any>()
        params["token"] = accessToken.token
        // Non-cancelable, so the user cannot dismiss the loading dialog while the request is
        // pending.
        showLoading()?.setCancelable(false)
        RequestHelper.api.create(OfoApiService::class.java).facebookLogin(params).enqueue(LoginCallback(this, 1))
    }
}
