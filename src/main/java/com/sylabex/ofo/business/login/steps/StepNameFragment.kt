/*
 * Runs a registration step that collects a nickname. It inflates a layout into a binding, observes
 * the login view model's result and error streams, and moves the hosting activity to its next step
 * when user info arrives. On view creation it also prepares the name input, attaches a text
 * watcher, a soft-keyboard listener and a click handler, pre-fills the nickname, and sends one
 * analytics event. The keyboard listener registered in onViewCreated is removed in onDestroyView.
 * The binding field is only usable after onCreateView has run.
 */
package com.sylabex.ofo.business.login.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.work.n_2
import app.dispatch.ActionRunnable
import app.ui.binding.AvatarItemBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import ui.textwatch.MultiTextWatcher
import views.ViewFinder

class StepNameFragment : HiltStepNameFragment() {
    lateinit var binding: AvatarItemBinding

    var nameChanged = false
    /**
     * Cleared by both the result and the error observers in onViewCreated.
     */
    var isLoading = false
    /**
     * Scoped to this fragment's lifecycle by viewModels().
     */
    val viewModel: LoginViewModel by viewModels()
    /**
     * Pixel width of the label text, truncated to an int. It is set in onViewCreated and used as
     * the input's negative left padding.
     */
    var labelWidth = 0

    // Set by the name watcher once the first input event has been sent.
    var analyticsSent = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.family_myprofile_layout_space, null, false)

        // Each required view is looked up in turn. The first missing one aborts inflation with a
        // NullPointerException naming its resource ID, so the views after it are not checked.
        val first_view = ViewFinder.findChildViewById(R.id.rl_person_layout, view) as EditText?
        if (first_view != null) {
            val second_view = ViewFinder.findChildViewById(R.id.ll_find_people, view) as TextView?
            if (second_view != null) {
                val third_view = ViewFinder.findChildViewById(R.id.tv_usdt_tips, view) as TextView?
                if (third_view != null) {
                    val fourth_view = ViewFinder.findChildViewById(R.id.tv_verify, view) as TextView?
                    if (fourth_view != null) {
                        binding = AvatarItemBinding(view as ConstraintLayout, first_view, second_view, third_view, fourth_view, 25)
                        return binding.constraintRoot
                    } else {
                        val name = view.resources.getResourceName(R.id.tv_verify)
                        throw NullPointerException("Missing required view with ID: $name")
                    }
                } else {
                    val name = view.resources.getResourceName(R.id.tv_usdt_tips)
                    throw NullPointerException("Missing required view with ID: $name")
                }
            } else {
                val name = view.resources.getResourceName(R.id.ll_find_people)
                throw NullPointerException("Missing required view with ID: $name")
            }
        } else {
            val name = view.resources.getResourceName(R.id.rl_person_layout)
            throw NullPointerException("Missing required view with ID: $name")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the soft-input listener registered in onViewCreated. This is skipped when the
        // fragment is no longer attached to an activity.
        activity?.let { KeyboardUtils.unregisterSoftInputChangedListener(it.window) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.thirdView.isEnabled = false
        // When user info arrives, loading stops and the host advances. Because of the cast, the
        // host activity must be a RegisterActivity or this throws.
        LiveDataUtils.observe(this, viewModel.userInfoResult) { _: UserInfo ->
            isLoading = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }

        LiveDataUtils.observe(this, viewModel.error) { error: LitNetError ->
            isLoading = false
            hideLoading()
            // A toast appears only when the error has a message. Code -9999 picks one icon and any
            // other code picks the other.
            error.message?.let { it1 ->
                ToastUtils.showToast(it1, if (error.code == -9999) R.drawable.family_new_cheerliveyellow else R.drawable.family_new_charm_tag, 2)
            }
        }

        // Measured with the second view's paint, so the width matches that label's font. For
        // example, 57.8 px becomes 57.
        labelWidth = (binding.secondView as TextView).paint.measureText(getString(R.string.com_share_copy)).toInt()
        // Shift the input left by the width of the label text
        binding.firstView.setPadding(-labelWidth, 0, 0, 0)
        (binding.firstView as EditText).addTextChangedListener(MultiTextWatcher(this, 8))

        activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(it.window, MultiCallbackAdapter(this, 15))
        }

        binding.firstView.postDelayed(ActionRunnable(this, 3), 200)

        // Pre-fills the saved nickname, but the config branch below runs later and overwrites it
        // when enabled.
        if (LoginModel.currentUser.nickname != null) {
            (binding.firstView as EditText).setText(LoginModel.currentUser.nickname!!)
        }

        binding.thirdView.setOnClickListener(ClickDispatcher(this, 6))

        val b = AppConfigManager.getAppConfig().default_filling_nickname
        // When this is on, the default nickname is cut to 20 characters, so a 25-character name
        // keeps its first 20. A null default clears the field, replacing any saved nickname.
        if (b) {
            (binding.firstView as EditText).setText((LiveDataUtils.defaultNickname ?: "").take(20))
        }

        val eventCount = GAEvent.eventCount
        // The returned event carries the page name, login type, campaign and whether auto-fill was
        // on, and it is tracked once per view creation.
        val event = n_2.r()
        event.setPageName("nickname")
        event.putString("login_type", LiveDataUtils.loginType)
        event.setCampaign("register")
        event.putBoolean("is_auto_fill", b)
        event.track()
    }
}
