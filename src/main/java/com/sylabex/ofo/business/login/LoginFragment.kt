/*
 * Builds the login screen by inflating the layout, resolving four required child views into a
 * binding, wiring three option views to LoginOptionClickListener with types 0, 1 and 2, and
 * turning the agreement sentence into two AgreementSpan links. The phone option's visibility
 * follows the config flag enablePhoneLogin. The fragment registers with EventBus and
 * AppConfigManager in onCreateView and removes both in onDestroyView, so those two methods must
 * stay paired. It sends a page-view event on creation and on each LoginFailEvent.
 */
package com.sylabex.ofo.business.login

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.m_2
import com.sylabex.compat.BaseFragment2
import com.sylabex.config.AppConfigManager
import com.sylabex.config.Refreshable
import com.sylabex.ofo.BuildConfig
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.logError
import app.ui.binding.AvatarItemBinding
import events.LoginFailEvent
import image.applyAccessibilityDelegate
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoginFragment : BaseFragment2(), Refreshable {
    lateinit var binding: AvatarItemBinding

    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * Sends the VPN and proxy checks as one login analytics event. Any exception is swallowed,
         * so a failure here never reaches the click handlers that call it.
         */
        fun reportVpnProxyStatus() {
            try {
                GAEvent("login").apply {
                    action = "vpn_proxy_check"
                    putBoolean("is_vpn", m_2.c())
                    putBoolean("is_proxy", m_2.b())
                    track()
                }
            } catch (e: java.lang.Exception) {

            }
        }
    }

    /**
     * Re-applies the enablePhoneLogin flag to the phone option; the fragment is registered as a
     * config listener only between onCreateView and onDestroyView.
     */
    override fun refresh() {
        (binding.extra as View).isVisible = AppConfigManager.getAppConfig().enablePhoneLogin
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_login, null, false)
        // Each lookup below throws a NullPointerException naming the resource when a required
        // child is missing from the layout, so a layout edit fails at inflation rather than later.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val agree = ViewBindings.findChildViewById(view, R.id.agree) as TextView? ?: throw missingView(R.id.agree)
        val facebookLogin = ViewBindings.findChildViewById(view, R.id.facebook_login) as RelativeLayout?
            ?: throw missingView(R.id.facebook_login)
        val googleLogin = ViewBindings.findChildViewById(view, R.id.google_login) as RelativeLayout?
            ?: throw missingView(R.id.google_login)
        val phoneLogin = ViewBindings.findChildViewById(view, R.id.phone_login) as RelativeLayout?
            ?: throw missingView(R.id.phone_login)
        binding = AvatarItemBinding(view as ConstraintLayout, agree, facebookLogin, googleLogin, phoneLogin, 19)
        // greenrobot EventBus throws if the same subscriber registers twice without unregistering,
        // which is why onDestroyView must unregister.
        EventBus.getDefault().register(this)
        binding.constraintRoot.setOnLongClickListener {
            if (BuildConfig.DEBUG) {
                Toast.makeText(context, getString(R.string.water_text), Toast.LENGTH_SHORT).show()
            }
            false
        }


        (binding.extra as View).isVisible = AppConfigManager.getAppConfig().enablePhoneLogin
        binding.secondView.isVisible = true
        (binding.extra as View).setOnClickListener(LoginOptionClickListener(this, 0))
        binding.secondView.setOnClickListener(LoginOptionClickListener(this, 1))
        binding.thirdView.setOnClickListener(LoginOptionClickListener(this, 2))
        (binding.extra as View).visibility =
            if (AppConfigManager.getAppConfig().enablePhoneLogin) View.VISIBLE else View.GONE
        val str = getString(R.string.sheets_onnecti_include)
        try {
            // Each parenthesis becomes one space, so the string keeps its length and indices taken
            // from the original str still point at the same characters in ssb. For example, in
            // "Agree (Terms) and (Privacy)" the first span covers 6 until 13 and the second 18
            // until 27, each including the spaces that replaced the brackets.
            val deleteLetter = str.replace("\\(".toRegex(), " ")
                .replace("\\)".toRegex(), " ")
            val ssb = SpannableStringBuilder(deleteLetter)
            // With no parentheses, indexOf returns -1, setSpan rejects the negative start, and the
            // catch shows the plain string instead.
            val ssb1Start = str.indexOf("(", 0, false)
            val ssb1End = str.indexOf(")", 0, false) + 1
            // With only one bracketed part, lastIndexOf finds the same pair, so both spans cover
            // the same text.
            val ssb2Start = str.lastIndexOf("(")
            val ssb2End = str.lastIndexOf(")") + 1
            ssb.setSpan(AgreementSpan(0), ssb1Start, ssb1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(AgreementSpan(1), ssb2Start, ssb2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (binding.firstView as TextView).text = ssb
            (binding.firstView as TextView).movementMethod = LinkMovementMethod.getInstance()
            applyAccessibilityDelegate(binding.firstView as TextView)
        } catch (e: Exception) {
            e.logError("login")
            (binding.firstView as TextView).text = str
        }
        GAEvent("pv").apply {
            putString("page_name", "login")
            putString("campaign", "register")
            track()
        }
        AppConfigManager.addListener(this)
        return binding.constraintRoot
    }

    override fun onDestroyView() {
        AppConfigManager.removeListener(this)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs on the posting thread (EventBus's default mode) and only records a page view whose
     * referring page is the failure.
     */
    @Subscribe
    fun onLoginFailEvent(event: LoginFailEvent) {
        GAEvent("pv").apply {
            putString("page_name", "login")
            putString("refer_page_name", "fail")
            putString("campaign", "register")
            track()
        }
    }

    override fun onFirstResume() {

    }

}
