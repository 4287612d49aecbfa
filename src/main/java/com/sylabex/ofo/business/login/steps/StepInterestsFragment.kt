/*
 * Shows a registration step where the user picks interest tags, laid out in a wrapping flexbox
 * list. onCreateView inflates the layout and creates the binding, which onViewCreated relies on,
 * so it must run first. onViewCreated labels titleText by the step's position, preselects
 * configured interests that are already among the user's tags, and observes the view model's
 * submit result and error. On success the host RegisterActivity moves to its next step; on either
 * outcome the loading flag is cleared and the loading indicator hidden.
 */
package com.sylabex.ofo.business.login.steps

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHelper
import app.ui.binding.ListLayoutBinding
import views.ViewLookup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils

class StepInterestsFragment : InterestsStepFragmentBase() {

    companion object {
        const val NO_SELECTION = 0
    }

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ListLayoutBinding
    val viewModel by viewModels<TagsViewModel>()
    var adapter: MultiItemAdapter? = null

    var selectedInterests: List<TagItem>? = null
    var allTags: List<TagItem>? = null
    /**
     * Holds the configured interests that matched the user's tags; its emptiness decides whether
     * titleText is enabled.
     */
    val selectedTags = ArrayList<TagItem>()
    var interestsChanged = false
    var loading = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131559025, null, false)
        // Every required child view must be present; otherwise fail with the missing view's resource name
        var missingId = 2131364424
        val titleText = ViewLookup.findChildViewById(2131364424, view) as TextView?
        if (titleText != null) {
            missingId = 2131365208
            val listView = ViewLookup.findChildViewById(2131365208, view) as RecyclerView?
            if (listView != null) {
                missingId = 2131365590
                if (ViewLookup.findChildViewById(2131365590, view) as TextView? != null) {
                    // The cast assumes the inflated root is a ConstraintLayout, otherwise it
                    // throws ClassCastException.
                    val root = view as ConstraintLayout
                    binding = ListLayoutBinding(root, titleText, listView, 5)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity is RegisterActivity) {
            // When the next index equals the step count, this is the final step: with stepIndex 2
            // and three step classes, nextIndex is 3, so the else branch's string is used.
            val nextIndex = activity.stepIndex + 1
            if (nextIndex != activity.stepClasses.size) {
                val next = AppHelper.getApplication().getString(2131887220)
                binding.titleText.setText(next)
            } else {
                val done = AppHelper.getApplication().getString(2131886875)
                binding.titleText.setText(done)
            }
        }
        binding.titleText.setOnClickListener(ClickDispatcher(this, 4))
        // Items flow left to right, wrap onto new lines when a row is full, and pack toward the
        // start of each line.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.listView.setLayoutManager(layoutManager)
        adapter = MultiItemAdapter(StepInterestsHolder(this))
        binding.listView.setAdapter(adapter)
        val tags = LoginModel.userInfo.tags
        allTags = tags
        val registerData = StrategyConfigManager.getStrategySettings().register_data
        if (registerData != null) {
            // A null or empty configured interest list leaves the adapter unfilled and
            // selectedInterests null.
            if (registerData.interest != null && !registerData.interest!!.isEmpty()) {
                selectedInterests = StrategyConfigManager.getStrategySettings().register_data!!.interest!!
                // Without user tags nothing is preselected, but the configured interests are still
                // shown.
                if (tags != null && !tags.isEmpty()) {
                    for (item in selectedInterests!!) {
                        // Matching depends on TagItem's equality; matched items are flagged
                        // selected so the adapter can render them that way.
                        if (tags.contains(item)) {
                            item.isSelected = true
                            selectedTags.add(item)
                        }
                    }
                }
                adapter!!.B(selectedInterests)
            }
        }
        binding.titleText.setEnabled(!selectedTags.isEmpty())
        // Both observers reset loading before hiding the indicator, so another submit can start
        // after either result.
        LiveDataUtils.observe(this, viewModel.submitSuccess) { _: Int? ->
            loading = false
            hideLoading()
            (getActivity() as RegisterActivity).nextStep()
        }
        LiveDataUtils.observe(this, viewModel.error) { error: LitNetError ->
            loading = false
            hideLoading()
            // No toast is shown when the error has no message; code -9999 picks the first of the
            // two resources.
            error.message?.let {
                ToastUtils.showToast(
                    it,
                    if (error.code == -9999) 2131690911 else 2131690912,
                    2
                )
            }
        }
        val event = GAEvent("pv").apply {
            putString("page_name", "interests")
        }
        // The extra arguments are passed as pairs, each key followed by its value, with the step
        // key sent as the referring page.
        Analytics.track(event, "refer_page_name", RegisterActivity.stepKey, "campaign", "register")
    }
}
