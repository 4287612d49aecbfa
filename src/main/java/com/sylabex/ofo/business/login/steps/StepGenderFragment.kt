/*
 * Shows a registration step where the user picks a gender, inflating its layout by hand and
 * wrapping the found child views in an AvatarItemBinding. onCreateView must run before
 * onViewCreated, which reads the binding to restore an earlier choice from LoginModel.currentUser,
 * attach click listeners and observe the view model. A user-info result moves the hosting
 * RegisterActivity to its next step, and an error shows a toast. Both outcomes clear the loading
 * flag, and a page-view analytics event is sent each time the view is created.
 */
package com.sylabex.ofo.business.login.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.ui.binding.AvatarItemBinding
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import views.ViewLookup

class StepGenderFragment : GenderStepFragmentBase() {

    val viewModel: LoginViewModel by viewModels()
    /**
     * Assigned only in onCreateView once all four children are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AvatarItemBinding

    /**
     * Reset to false when either a user-info result or an error arrives.
     */
    var loading = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131559022, null, false)
        // Tracks the id of the child view being looked up, for the error message
        var id = 2131362194
        // Each lookup runs only if the one before it succeeded, so at the first missing child id
        // still holds that child's id; if the second lookup fails, for example, id is 2131363115.
        val firstView = ViewLookup.findChild(2131362194, view) as FrameLayout?
        if (firstView != null) {
            id = 2131363115
            val secondView = ViewLookup.findChild(2131363115, view) as FrameLayout?
            if (secondView != null) {
                id = 2131364424
                val firstText = ViewLookup.findChild(2131364424, view) as TextView?
                if (firstText != null) {
                    id = 2131365590
                    val secondText = ViewLookup.findChild(2131365590, view) as TextView?
                    if (secondText != null) {
                        binding = AvatarItemBinding(
                            view as ConstraintLayout,
                            firstView,
                            secondView,
                            firstText,
                            secondText,
                            24
                        )
                        return binding.constraintRoot
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the tracked id into a
        // readable name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // thirdView starts disabled and is enabled only when a non-empty gender is already stored.
        binding.thirdView.isEnabled = false

        if (LoginModel.currentUser.gender != null) {
            // restore a previously chosen gender
            val gender = LoginModel.currentUser.gender
            // A non-null but empty gender string counts as no choice, so thirdView stays disabled
            // and neither option is selected.
            val b = gender?.isNotEmpty() ?: false
            if (b) {
                binding.thirdView.isEnabled = true
                // isGirl selects secondView; any other stored gender selects firstView.
                if (LoginModel.currentUser.isGirl) {
                    binding.secondView.isSelected = true
                } else {
                    binding.firstView.isSelected = true
                }
            }
        } else {
            binding.thirdView.isEnabled = false
        }

        // On success the activity is cast to RegisterActivity, so any other host activity throws
        // ClassCastException here.
        LiveDataUtils.observe(this, viewModel.userInfoResult) {
            loading = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        LiveDataUtils.observe(this, viewModel.error) { litNetError: LitNetError ->
            loading = false
            hideLoading()
            val message = litNetError.message
            // An error without a message only resets loading and hides the progress indicator;
            // code -9999 picks a different toast resource from every other code.
            if (message != null) {
                ToastUtils.showToast(
                    message,
                    if (litNetError.code == -9999) 2131690911 else 2131690912,
                    2
                )
            }
        }

        // firstView and secondView share a listener built with 0, while thirdView gets one built
        // with 1.
        arrayOf(
            binding.firstView,
            binding.secondView
        ).toList().forEach {
            it.setOnClickListener(GenderClickListener(this@StepGenderFragment, 0))
        }

        binding.thirdView.setOnClickListener(GenderClickListener(this@StepGenderFragment, 1))

        // Sent on every view creation, so coming back to this step logs another page view.
        val gaEvent = GAEvent("pv")
        gaEvent.putString("page_name", "gender")
        gaEvent.putString("login_type", LoginModel.currentUser.log_type)
        gaEvent.putString("campaign", "register")
        gaEvent.track()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }


}
