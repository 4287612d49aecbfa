/*
 * A registration step that shows a checkable list of relationship options and moves the
 * registration flow on once the view model reports a result. onCreateView builds the binding.
 * onViewCreated then sets up the list and either fills it at once or registers the fragment as a
 * Refreshable listener until refresh() is called. showAptitudes copies the strategy config's
 * aptitudes, filters them by gender and appends the two gender options. It then feeds the adapter
 * and sets whether the next button is enabled. The listener is removed again in refresh() and
 * onDestroyView().
 */
package com.sylabex.ofo.business.login.steps

import adapters.GoalCheckAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarItemBinding
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.config.Refreshable
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.s_2
import viewutil.ViewLookup

@AndroidEntryPoint
class StepSexualOrientationFragment2 : Hilt_StepSexualOrientationFragment2(), Refreshable {

    val viewModel: TagsViewModel by viewModels()

    private lateinit var binding: AvatarItemBinding
    private lateinit var adapter: GoalCheckAdapter
    /**
     * The list last handed to the adapter; while it is null the next button stays disabled.
     */
    private var goals: List<RelationshipGoal>? = null

    var selectedGoal: RelationshipGoal? = null

    /**
     * Both the result observer and the error observer set this back to false; nothing in this
     * class sets it to true.
     */
    var submitting = false

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131559038, null, false)
        // Tracks which required view is being looked up, for the error message
        var missingId = 2131364424
        // The lookups are nested so the first missing view leaves its ID in missingId and control
        // falls through to the throw below.
        val nextView = ViewLookup.findChildViewById(2131364424, view) as TextView?
        if (nextView != null) {
            missingId = 2131365139
            val listView = ViewLookup.findChildViewById(2131365139, view) as RecyclerView?
            if (listView != null) {
                missingId = 2131365791
                val titleView = ViewLookup.findChildViewById(2131365791, view) as AppCompatTextView?
                if (titleView != null) {
                    missingId = 2131366138
                    val subtitleView = ViewLookup.findChildViewById(2131366138, view) as AppCompatTextView?
                    if (subtitleView != null) {
                        // The root must be a ConstraintLayout, or this cast throws.
                        binding = AvatarItemBinding(view as ConstraintLayout, nextView, listView, titleView, subtitleView)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.thirdView as RecyclerView).layoutManager = LinearLayoutManager(activity)
        // The adapter is created before either branch runs, so refresh() can attach the same
        // instance later.
        adapter = GoalCheckAdapter(SliderPositionListener(DEFAULT_POSITION, this), s_2.h(16f), true)

        val aptitudes =
            StrategyConfigManager.strategySettings?.register_data?.aptitudes
        // Only an empty, non-null list defers filling. A null list goes to the else branch, where
        // showAptitudes adds nothing and the adapter is attached without data.
        if (aptitudes != null && aptitudes.isEmpty()) {
            // Aptitudes not available yet: listen for config updates
            if (StrategyConfigManager.listeners.contains(this).not()) {
                StrategyConfigManager.listeners.add(this)
            }
        } else {
            showAptitudes()
            (binding.thirdView as RecyclerView).adapter = adapter
        }

        (binding.firstView as TextView).setOnClickListener(ClickDispatcher(this, 12))

        // The emitted list is not used: each emission clears the loading state and calls
        // nextStep() on the host, which must be a RegisterActivity.
        LiveDataUtils.observe(this, viewModel.aptitudes) { aptitudes: List<RelationshipGoal> ->
            hideLoading()
            submitting = false
            (activity as RegisterActivity).nextStep()
        }
        LiveDataUtils.observe(this, viewModel.error) { error: LitNetError ->
            hideLoading()
            submitting = false
            // Errors without a message show no toast. Code -9999 selects a different toast
            // background.
            error.message?.let {
                ToastUtils.showToast(
                    it,
                    if (error.code == -9999) R.drawable.point_toast_background else R.drawable.toast_background,
                    2
                )
            }
        }

        // A page-view event is sent each time the view is created. A null gender is sent as an
        // empty string.
        GAEvent("pv").apply {
            putString("page_name", "sexual_orientation")
            putString("refer_page_name", RegisterActivity.stepKey)
            putString("campaign", "register")
            putString("gender_prefer_meet", LoginModel.currentUser.gender ?: "")
            track()
        }
    }

    /** Fills the list from the strategy's register aptitudes (nothing when they are null). */
    private fun showAptitudes() {
        StrategyConfigManager.strategySettings?.register_data?.aptitudes?.let { list ->
            val copyList = list.map { it.copy() }
            // The first element is used as the shown list and must be a MutableList so the two
            // options can be appended. The second element is the gender string tested below.
            val data = TagsViewModel.filterByGender(copyList).first as MutableList<RelationshipGoal>
            val gender = TagsViewModel.filterByGender(copyList).second
            // For "boy" the order is same-gender ("0") then opposite-gender ("1"); any other value
            // gives "1" then "0".
            if (TextUtils.equals("boy", gender)) {
                data.add(
                    RelationshipGoal(
                        "0",
                        getString(R.string.common_the_same_gender),
                        selected = false
                    )
                )
                data.add(
                    RelationshipGoal(
                        "1",
                        getString(R.string.common_the_opposite_gender),
                        selected = false
                    )
                )
            } else {
                data.add(
                    RelationshipGoal(
                        "1",
                        getString(R.string.common_the_opposite_gender),
                        selected = false
                    )
                )
                data.add(
                    RelationshipGoal(
                        "0",
                        getString(R.string.common_the_same_gender),
                        selected = false
                    )
                )
            }
            // This marks items in copyList whose tag matches one of the user's saved aptitudes. If
            // several match, selectedGoal ends as the last match.
            LoginModel.currentUser.aptitudes?.let { aptitudes ->
                copyList.forEach { item ->
                    aptitudes.forEach {
                        if (TextUtils.equals(item.tag, it.tag)) {
                            item.isSelected = true
                            selectedGoal = item
                        }
                    }
                }
            }
            // goals is assigned before updateNextButton so the button state is computed from the
            // new list.
            goals = data
            updateNextButton()
            adapter.B(data)
        }
    }

    override fun onDestroyView() {
        // Removing the listener here stops a later config update from calling refresh() after the
        // view is gone.
        StrategyConfigManager.listeners.remove(this)
        super.onDestroyView()
    }

    /** The strategy config arrived after the view was made: the listener is dropped and the list filled. */
    override fun refresh() {
        StrategyConfigManager.listeners.remove(this)
        // The listener is dropped even when there is no view, so a config that arrives after the
        // view is destroyed leaves the list unfilled.
        if (view != null) {
            showAptitudes()
            (binding.thirdView as RecyclerView).adapter = adapter
        }
    }

    /**
     * The button is enabled only when some entry in goals is selected. A null list or a list with
     * no selection disables it.
     */
    fun updateNextButton() {
        (binding.firstView as TextView).isEnabled = goals?.find { it.isSelected } != null
    }
}
