/*
 * Shows a registration step where the user edits a bio, with a live character counter and a button
 * that advances the flow. The view is inflated by hand and its child views are wrapped in a
 * MultiTypeBinding that later code reads through casts. Setup in onViewCreated reads the length
 * limit from app config, fills the field with the stored bio and wires click, keyboard and
 * LiveData observers. When the view model posts a user-info result the host RegisterActivity moves
 * to its next step, and an error shows a toast instead.
 */
package com.sylabex.ofo.business.login.steps

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import analytics.Analytics
import app.context.AppHelper
import app.ui.binding.MultiTypeBinding
import views.ViewFinder
import com.blankj.utilcode.util.KeyboardUtils
import com.facebook.appevents.cloudbridge.d_2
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

class StepBioNewFragment : BioNewStepFragmentBase(){
    lateinit var binding: MultiTypeBinding
    /**
     * Defaults to 200 and may be replaced by the configured bio limit; it drives both the counter
     * text and the input length filter.
     */
    var maxLength = 200
    companion object{
        const val DEFAULT_VALUE = 0
    }
    /**
     * Cleared whenever either a result or an error arrives from the view model.
     */
    var isLoading = false
    val viewModel: LoginViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.fragment_step_bio, null, false)
        // Fails the same way generated view bindings do when a required child is missing
        fun findRequiredView(id: Int): View {
            val found: View? = ViewFinder.findChildViewById(id, contentView)
            return found ?: throw NullPointerException(
                "Missing required view with ID: ".plus(contentView.resources.getResourceName(id))
            )
        }
        // Each lookup throws if its id is absent, and the cast fixes the view type that later code
        // assumes.
        val rootView = findRequiredView(R.id.body_layout) as FrameLayout
        val logoTextView = findRequiredView(R.id.title_view) as TextView
        val emailInput = findRequiredView(R.id.thumb_view) as EditText
        val forgetPwTextView = findRequiredView(R.id.secondary_view) as TextView
        val privacyAgreementView = findRequiredView(R.id.footer_view) as TextView
        val loginBtn = findRequiredView(R.id.extra_view) as TextView

        // Arguments are positional, so their order must match the MultiTypeBinding constructor.
        binding =
            MultiTypeBinding(
                contentView as ConstraintLayout,
                rootView,
                logoTextView,
                emailInput,
                forgetPwTextView,
                privacyAgreementView,
                loginBtn
            )
        return binding.constraintRoot
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If the fragment is already detached there is no window whose listener needs removing.
        val activity = activity?:return
        // Balances the soft-input listener that onViewCreated registers on the same window.
        KeyboardUtils.unregisterSoftInputChangedListener(activity.window)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.secondaryView as TextView).isEnabled = false
        // Without a bio config, or when bio_limit is null, the 200 default stays.
        if (AppConfigManager.getAppConfig().bio != null) {
            val config = AppConfigManager.getAppConfig().bio
            maxLength = config?.bio_limit ?: maxLength
        }
        if (activity is RegisterActivity) {
            // On the last step of the host's step list the button reads finish, otherwise next.
            if ((activity as RegisterActivity).stepIndex + 1 == (activity as RegisterActivity).stepClasses.size) {
                (binding.secondaryView as TextView).text = AppHelper.getAppContext().getString(R.string.common_finish)
            } else {
                (binding.secondaryView as TextView).text = AppHelper.getAppContext().getString(R.string.common_next)
            }
        }
        // The lambda returns early on a null Editable, so neither the counter nor the button state
        // changes in that case.
        d_2.c(binding.thumbView as EditText) { s: Editable? -> s ?: return@c
            // At or over the limit the counter shows the limit on both sides, for example limit
            // 200 gives "200/200". Only the characters before the slash, 0 to 3, are colored red.
            if(s.length >= maxLength){
                val mergeText = buildString {
                    append(maxLength.toString())
                    append("/")
                    append(maxLength.toString())
                }
                val spanStr = SpannableStringBuilder(mergeText)
                val limit = mergeText.indexOf('/')
                spanStr.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red_zjhx)),
                    0,
                    limit,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                (binding.titleView as TextView).text = spanStr
            }
            else{
                (binding.titleView as TextView).text = (s.length.toString() + "/" + maxLength.toString())
            }

            // Beyond 20 rendered lines the last character is removed, one per callback.
            if ((binding.thumbView as EditText).lineCount > 20) {
                val index = s.length -1
                s.delete(index, index +1)
            }
            (binding.secondaryView as TextView).isEnabled = s.isNotEmpty()
        }

        (binding.thumbView as EditText).setText(LoginModel.userInfo.bio)
        (binding.thumbView as EditText).filters = arrayOf(InputFilter.LengthFilter(maxLength))

        binding.secondaryView.setOnClickListener(ClickDispatcher(this, 3))

        activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(it.window, MultiCallbackAdapter(this, 13))
        }


        // A successful result assumes the host is a RegisterActivity and advances it to the next
        // step.
        LiveDataUtils.observe(this, viewModel.userInfoResult) {
            isLoading = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        LiveDataUtils.observe(this, viewModel.error) { baseError: LitNetError ->
            isLoading = false
            hideLoading()
            baseError.message?.let {
                ToastUtils.showToast(
                    it,
                    if (baseError.code == -9999) {
                        2131690911
                    } else {
                        2131690912
                    },
                    2
                )
            }
        }

        // The page name, the refer page from RegisterActivity.stepKey and the register campaign
        // are attached to an event named pv.
        val event = GAEvent("pv")
        event.putString("page_name", "bio")
        Analytics.putParams(
            event,
            "refer_page_name",
            RegisterActivity.stepKey,
            "campaign",
            "register"
        )
    }

}
