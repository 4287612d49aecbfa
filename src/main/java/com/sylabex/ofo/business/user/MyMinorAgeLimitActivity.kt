/*
 * Shows a blocking screen with a title and a subtitle. The subtitle gives the configured minor age
 * limit for MY. The view binding is built by hand: each required child is checked, and a missing
 * one throws with its resource name. onCreate registers for EventBus and records two analytics
 * events; onDestroy unregisters. A logout event restarts SplashActivity in a cleared task. Back
 * presses within two seconds of each other move the task to the background instead of finishing
 * this screen.
 */
package com.sylabex.ofo.business.user

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RelativeTextBinding
import events.LogoutEvent
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class MyMinorAgeLimitActivity : Hilt_MyMinorAgeLimitActivity<RelativeTextBinding>() {
    /**
     * Holds the time in milliseconds of the last back press that showed the toast. Because it
     * starts at 0, the first press always shows the toast.
     */
    var lastBackPressTime: Long = 0

    companion object {
        /**
         * Used as the age when the config has no numeric "MY" entry.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): RelativeTextBinding {
        val view = layoutInflater.inflate(2131558467, null, false)
        val layout = view as RelativeLayout
        // id of the view reported when binding fails
        var missingId = 2131363378
        // The children are looked up in order. missingId moves ahead before each lookup, so the
        // exception names the first child that was not found.
        if (ViewBindings.findChildViewById(view, 2131363378) as ImageView? != null) {
            missingId = 2131364025
            val titleText = ViewBindings.findChildViewById(view, 2131364025) as TextView?
            if (titleText != null) {
                missingId = 2131365578
                val subtitleText = ViewBindings.findChildViewById(view, 2131365578) as TextView?
                if (subtitleText != null) {
                    return RelativeTextBinding(layout, titleText, subtitleText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // For example, presses at 10000 and 11500 ms are 1500 apart, so the second one moves the
        // task back. A gap of exactly 2000 also counts as the second press, because the test is
        // strictly greater.
        if (currentTime - lastBackPressTime > 2000) {
            // 超过两秒，提示用户再次点击退出
            Toast.makeText(this, R.string.back_app, Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            // 两秒内再次点击返回，退出后台
            moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onLogout is delivered only while this
        // activity exists.
        EventBus.getDefault().register(this)
        setSwipeBackEnable(false)
        binding.apply {
            // 配置中 MY 的未成年年龄限制
            val myDefault = (AppConfigManager.getAppConfig().minor_age_limit["MY"] as? Number)?.toInt() ?: DEFAULT_VALUE
            subtitleText.text = getString(R.string.having_not_migrated, myDefault)
            titleText.setOnClickListener(UserDialogClickListener(this@MyMinorAgeLimitActivity, 0))
        }
        GAEvent("impr").apply {
            putString("page_name", "login_fail")
            putString("page_element", "teenage_mode")
            putString("campaign", "register")
            track()
        }
        Analytics.newEvent("Risk_Control", "action", "login_intercept", "reason", "child_uuid_link_intercept").apply {
            putString("exam_country", LoginModel.currentUser.country)
            putInt(-11206, "risk_code")
            putString("if_client_point", "yes")
            track()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        val intent = Intent(this, SplashActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes this activity and the rest of the task, so
        // going back from the splash screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("errorCode", event.errorCode)
        // A null message is sent as an empty string, so the extra is always present.
        intent.putExtra("message", event.message ?: "")
        startActivity(intent)
    }
}
