/*
 * Runs the bio step of registration: it loads the current user's bio into an input, keeps a length
 * counter against a limit taken from app config, and enables the action button only while the text
 * is non-empty. Each text change rewrites the counter, trims lines past twenty and toggles the
 * button. The view model's user-info result hides loading and advances the activity's step. Its
 * error result hides loading and shows a toast. A page-view event is logged once the view is set
 * up.
 */
package com.sylabex.ofo.business.login.steps

import analytics.Analytics
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.OfoApp
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.EditFormBinding
import app.context.AppHelper

class StepBioFragment: BioStepFragmentBase() {

    companion object {
        const val ZERO = 0
    }

    lateinit var binding: EditFormBinding
    val viewModel by viewModels<LoginViewModel>()
    var isLoading = false
    /**
     * Defaults to 200 and is replaced in onViewCreated when the app config carries a bio entry
     * with a limit.
     */
    var bioLimit = 200

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // edit_form: counter_text shows "n/limit", comfirmView is Next.
        val view = inflater.inflate(R.layout.edit_form, null, false)
        // Views are passed by position, so this order must match the order of EditFormBinding's
        // constructor parameters.
        binding = EditFormBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.findViewById<android.widget.TextView>(R.id.counter_text),
            view.findViewById<android.widget.FrameLayout>(R.id.content_layout),
            view.findViewById<android.widget.TextView>(R.id.comfirmView),
            view.findViewById<android.widget.EditText>(R.id.edit_text),
        )
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration made in onViewCreated, so the listener does not outlive the
        // view.
        activity?.let { KeyboardUtils.unregisterSoftInputChangedListener(it.window) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays disabled until the text listener sees at least one character.
        binding.counterText.isEnabled = false
        if (AppConfigManager.getAppConfig().bio != null) {
            bioLimit = AppConfigManager.getAppConfig().bio?.bio_limit ?: bioLimit
        }

        if (activity is RegisterActivity) {
            val stepIndex = (activity as RegisterActivity).stepIndex
            // With stepIndex 2 and three step classes, nextStep is 3, which equals the size, so
            // the button reads as finish instead of next.
            val nextStep = stepIndex + 1
            val steps = (activity as RegisterActivity).stepClasses.size
            if (nextStep == steps) {
                val app = OfoApp.app
                binding.counterText.text =
                    AppHelper.getContext().getString(R.string.common_btn_finich)
            } else {
                val app = OfoApp.app
                binding.counterText.text =
                    AppHelper.getContext().getString(R.string.sniply_android_next_steps)
            }
        }
        d_2.c(binding.inputField) { s: Editable? -> s ?: return@c
            if (s.length >= bioLimit) {
                // At a limit of 200 this gives "200/200", and the span colors the first "200",
                // from index 0 up to the '/' at index 3.
                val limit = "$bioLimit/$bioLimit"
                val spannableStringBuilder = SpannableStringBuilder(limit)
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.sniply_black
                        )
                    ), ZERO, limit.indexOf('/'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.titleText.text = spannableStringBuilder
            } else {
                binding.titleText.setText("${s.length}/${bioLimit}")
            }
            // Keep the bio within 20 lines
            if (binding.inputField.lineCount > 20) {
                // Removes one character from the end, not at the cursor, each time the text runs
                // past twenty lines; the change fires this listener again until the line count
                // fits.
                s.delete(s.length - 1, s.length)
            }
            binding.counterText.isEnabled = s.length > 0

        }
        binding.inputField.setText(LoginModel.currentUser.bio)
        // Caps further input at bioLimit, so the length reaches the full-count branch exactly at
        // the limit.
        binding.inputField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(bioLimit))
        binding.counterText.setOnClickListener(ClickDispatcher(this, 2))
        activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(it.window, MultiCallbackAdapter(this, 12))
        }
        LiveDataUtils.observe(
            this,
            this.viewModel.userInfoResult
        ) { _ ->
            isLoading = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        LiveDataUtils.observe(
            this,
            this.viewModel.error
        ) { errorData: LitNetError ->
            isLoading = false
            hideLoading()
            val message = errorData.message
            // Shows a toast only when the error has a message; code -9999 selects the warning icon
            // and any other code selects the hint icon.
            if (message != null) ToastUtils.showToast(
                message, if (errorData.code == -9999 ) R.mipmap.tip_ic_warning else R.mipmap.tip_ic_hint, 2
            )
        }
        // Sends the page name, the referring page from stepKey and the register campaign as key
        // and value pairs.
        Analytics.logEvent(
            GAEvent("pv").apply {
                putString("page_name", "bio")
            },"refer_page_name",RegisterActivity.stepKey,"campaign", "register"
        )
    }
}
