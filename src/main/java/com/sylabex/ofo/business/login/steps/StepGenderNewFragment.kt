package com.sylabex.ofo.business.login.steps

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.seekbar.RangeSeekBar
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.MultiLayoutBinding3
import views.ViewFinder

/**
 * Registration step that records the user's gender and saves it before moving to the next step.
 */
class StepGenderNewFragment : GenderNewStepFragmentBase() {

    val viewModel by viewModels<LoginViewModel>()

    lateinit var binding: MultiLayoutBinding3

    /** The male option: the layout's first FrameLayout, kept in the binding's linearRoot slot. */

    val maleRoot: View

        get() = binding.linearRoot as View

    var loading = false

    companion object {
        var referPageName = "birthday"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflateView = inflater.inflate(R.layout.multi_layout3, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun requireChild(id: Int): View =
            ViewFinder.findChildViewById(id, inflateView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflateView.resources.getResourceName(id)
                )

        binding = MultiLayoutBinding3(
            inflateView as ConstraintLayout,
            requireChild(2131362194) as FrameLayout,
            requireChild(2131363115) as FrameLayout,
            requireChild(2131364424) as TextView,
            requireChild(2131365133) as RangeSeekBar,
            requireChild(2131365276) as TextView,
            requireChild(2131365277) as TextView,
            requireChild(2131365278) as TextView,
            requireChild(2131365402) as TextView,
            requireChild(2131365578) as TextView,
            requireChild(2131365590) as TextView,
            requireChild(2131365597) as TextView
        )
        return binding.constraintRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleView.isEnabled = false
        LoginModel.apply {
            // A null or empty gender leaves both options unselected and the continue button
            // disabled. Any non-empty gender that isn't a girl preselects linearRoot.
            if (currentUser.gender != null) {
                if (!currentUser.gender.isNullOrEmpty()) {
                    binding.titleView.isEnabled = true
                    if (currentUser.isGirl()) {
                        binding.girlRoot.isSelected = true
                    } else {
                        maleRoot.isSelected = true
                    }
                }
            } else {
                binding.titleView.isEnabled = false
            }
        }

        LiveDataUtils.observe(this, viewModel.userInfoResult) {
            // Advancing requires the host activity to be a RegisterActivity.
            loading = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }

        LiveDataUtils.observe(this, viewModel.error) {
            loading = false
            hideLoading()
            // A null message shows no toast. Code -9999 gets the data-error icon.
            it.message?.let { errorMsg ->
                ToastUtils.showToast(
                    errorMsg,
                    if (it.code == -9999) R.mipmap.icon_data_error else R.mipmap.ic_toast_error,
                    2
                )
            }
        }


        listOf(maleRoot, binding.girlRoot).forEach {
            it.setOnClickListener { clicked ->
                var gender = "male"
                when (clicked) {
                    maleRoot -> {
                        gender = "male"
                        binding.girlRoot.isSelected = false
                    }
                    binding.girlRoot -> {
                        gender = "female"
                        maleRoot.isSelected = false
                    }
                }
                clicked.isSelected = true
                // Stored on the shared LoginModel user so updateUserInfo can send it.
                LoginModel.currentUser.gender = gender
                binding.titleView.isEnabled = true
            }
        }
        binding.titleView.setOnClickListener {
            // Ignores taps while an update is in flight, so only one updateUserInfo request runs
            // at a time; both the success and error observers clear the flag.
            if (loading) return@setOnClickListener
            loading = true
            // Sends "boy" only when the male option is selected, as the other gender step does.
            viewModel.updateUserInfo(mapOf("gender" to if (maleRoot.isSelected) "boy" else "girl"))
        }
        GAEvent("pv").apply {
            putString("page_name", "gender")
        }.run {
            Analytics.track(this, "refer_page_name", referPageName, "campaign", "register")
        }
        // Resets the referrer after the page view is tracked, so a referrer set from elsewhere
        // applies to one page view only.
        referPageName = "birthday"
    }
}
