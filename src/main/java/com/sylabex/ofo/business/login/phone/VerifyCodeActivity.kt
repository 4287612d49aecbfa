/*
 * Runs the verification-code step of phone login and reacts to the LoginViewModel's outcome. On a
 * loginResult it starts an app-config fetch, and then 500 ms later hides loading, stores the phone
 * login type, hands the user info to LoginModel.onLoginSuccess, finishes and posts
 * ClosePhoneActivityEvent so PhoneLoginActivity closes too. On a loginError it hides loading and
 * shows either a banned-account dialog or a toast. Both paths track a "login" GAEvent with
 * login_type "PH". The success event is tracked right away, before the delayed block runs.
 */
package com.sylabex.ofo.business.login.phone

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.ui.binding.MultiTypeBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.compat.BaseToolbar
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.eventbus.EventBus
import events.ClosePhoneActivityEvent
import app.context.AppHelper
import app.dispatch.ActionRunnable
import threading.AppGlobals
import views.ViewFinder

class VerifyCodeActivity : Hilt_VerifyCodeActivity() {
    val viewModel: LoginViewModel by viewModels()

    lateinit var binding: MultiTypeBinding

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Inflated without a parent; the same view is bound and set as content, so binding.root is
        // the displayed view.
        val view = layoutInflater.inflate(2131558496, null, false)
        binding = bindViews(view)
        setContentView(view)
        (binding.footerView as BaseToolbar).setupWithActivity(this, true)
        (binding.titleView as TextView).isEnabled = false
        (binding.secondaryView as TextView).setOnClickListener(ClickDispatcher(this, 1))

        // Runs on each loginResult emission; the analytics event below fires immediately, while
        // the navigation work waits.
        LiveDataUtils.observe(this, viewModel.loginResult) { userInfo ->
            AppConfigManager.fetchAppConfig()
            // The delay starts right after fetchAppConfig() is called; hiding loading and
            // navigating happen only when the block fires.
            AppGlobals.postDelayed(500L) {
                hideLoading()

                // Phone login stores an empty account and the type "PH" before the success handler
                // gets the user info.
                LiveDataUtils.loginAccount = ""
                LiveDataUtils.loginType = "PH"
                LoginModel.onLoginSuccess(this, userInfo!!, "PH")
                // finish() closes this screen, and the posted event reaches PhoneLoginActivity's
                // @Subscribe handler, so both screens of the flow close.
                finish()
                EventBus.getDefault().post(ClosePhoneActivityEvent())
            }
            val event = GAEvent("login")
            event.setAction("third_party_success")
            event.putString("login_type", "PH")
            event.track()
        }
        LiveDataUtils.observe(this, viewModel.loginError) {
            hideLoading()
            // For example, code -11102 opens the dialog; -9999 shows a toast with the first
            // resource id, and any other unlisted code uses the second.
            when (it.code) {
                // These error codes open the banned-account dialog instead of a toast
                -14, -11203, -11102 -> {
                    val message = it.message
                    // A null or empty message is replaced by a fixed banned-account text.
                    AppHelper.showSimpleDialog(
                        this, if (message.isNullOrEmpty()
                        ) "This account has been banned.If you have any problems, please email us at support@help.example." else message
                    )
                }
                else -> {
                    // A null message skips the toast; the failure event below is still tracked.
                    it.message?.let { message ->
                        ToastUtils.showToast(message, if (it.code == -9999) 2131690911 else 2131690912, 2)
                    }
                }
            }
            // Tracked for every error, banned codes included, with the numeric code and the
            // message or an empty string.
            val event = GAEvent("login")
            event.setAction("login_fail")
            event.putString("login_type", "PH")
            // In this call the value comes first and the key second.
            event.putInt(it.code, "code")
            event.putString("error_msg", it.message.orEmpty())
            event.track()
        }
    }

    /** Looks up the layout's child views; throws if one of them is missing. */
    private fun bindViews(view: View): MultiTypeBinding {
        // As in the phone screen, id holds the id of the lookup in progress so the final exception
        // can name the missing view.
        var id = 2131362511
        val editText = ViewFinder.findChildView(id, view) as EditText?
        if (editText != null) {
            id = 2131362867
            val firstImageView = ViewFinder.findChildView(id, view) as ImageView?
            if (firstImageView != null) {
                id = 2131363089
                val firstTextView = ViewFinder.findChildView(id, view) as TextView?
                if (firstTextView != null) {
                    id = 2131363155
                    val secondImageView = ViewFinder.findChildView(id, view) as ImageView?
                    if (secondImageView != null) {
                        id = 2131364424
                        val secondTextView = ViewFinder.findChildView(id, view) as TextView?
                        if (secondTextView != null) {
                            id = 2131365622
                            val toolbar = ViewFinder.findChildView(id, view) as BaseToolbar?
                            if (toolbar != null) {
                                // The root here must be a RelativeLayout; this constructor call
                                // passes no trailing int, unlike the phone screen's.
                                return MultiTypeBinding(
                                    view as RelativeLayout,
                                    editText,
                                    firstImageView,
                                    firstTextView,
                                    secondImageView,
                                    secondTextView,
                                    toolbar
                                )
                            }
                        }
                    }
                }
            }
        }
        // The message names the first view whose lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The soft keyboard is hidden after super.onDestroy(); there is no EventBus registration
        // to release, because this screen only posts events.
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Same main-thread post as the phone screen's onResume, but with 2 instead of 1.
        AppGlobals.runOnMainThread(ActionRunnable(this, 2))
    }
}
