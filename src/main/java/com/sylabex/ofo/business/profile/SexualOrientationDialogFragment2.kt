/*
 * Builds a dialog that lists relationship goals filtered by gender, adds one entry for the user's
 * own gender, and pairs the list with a hide switch and a confirm button. onCreateView looks up
 * the views and wraps them in a binding. onViewCreated wires the switch, the button and the list,
 * marks the first goal that matches the current user's aptitudes, logs a page event, and observes
 * the view model's aptitudes and error LiveData. originGoal and beHiddenDefault hold the starting
 * state, while selectedGoal and the switch hold the current state. updateConfirmButton compares
 * the two. goalGroups and beHiddenDefault are read in onViewCreated, so they must be set before
 * then.
 */
package com.sylabex.ofo.business.profile

import adapters.GoalCheckAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PartyBoostBinding
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.steps.SliderPositionListener
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import events.RelationshipGoalsEvent
import io.rong.imkit.widget.switchbutton.SwitchButton
import views.ViewFinder
import org.greenrobot.eventbus.EventBus
import com.gyf.immersionbar.ImmersionBar

class SexualOrientationDialogFragment2 : HiltSexualOrientationFragmentBase() {
    /**
     * Assigned in onViewCreated before the goal list is loaded into it, so reading it earlier
     * throws.
     */
    lateinit var adapter: GoalCheckAdapter

    /**
     * Source list that onViewCreated filters. If it is still null there, the list gets no entries
     * and no goal is marked as selected.
     */
    var goalGroups: kotlin.collections.List<RelationshipGoal>? = null

    /**
     * The list actually given to the adapter: the filtered goals plus the gender entry.
     */
    var goals: kotlin.collections.List<RelationshipGoal>? = null
    /**
     * Initial switch state and the baseline that updateConfirmButton compares the switch against.
     */
    var beHiddenDefault = false

    /**
     * Starting goal taken from the user's aptitudes. It stays null when none of them matches a
     * goal in goalGroups.
     */
    var originGoal: RelationshipGoal? = null

    /**
     * Current choice. It starts equal to originGoal, so the confirm button starts disabled.
     */
    var selectedGoal: RelationshipGoal? = null

    val viewModel: TagsViewModel by viewModels()

    lateinit var binding: PartyBoostBinding

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to a parent; the returned root is what the fragment shows.
        val rootView: View = inflater.inflate(R.layout.dialog_sexual_orientation_family, null, false)
        // Each lookup throws with the resource name of the missing id, so a layout that lacks any
        // of these five views fails here rather than at first use.
        val titleView = ViewFinder.findChildViewById(R.id.title_view, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.title_view)}")
        val iconView = ViewFinder.findChildViewById(R.id.icon_view, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.icon_view)}")
        val chart = ViewFinder.findChildViewById(R.id.chart_view, rootView) as SwitchButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.chart_view)}")
        val desc = ViewFinder.findChildViewById(R.id.desc_view, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.desc_view)}")
        val title = ViewFinder.findChildViewById(R.id.error_view, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.error_view)}")
        // titleView is the confirm button, iconView the goal list and chartView the hide switch.
        val dialogSexualOrientationBinding = PartyBoostBinding(
            rootView as ConstraintLayout,
            iconView as View,
            chart as View,
            desc as View,
            title as View,
            titleView as View,
            5
        )
        // Stored for onViewCreated and updateConfirmButton, which read the switch and button
        // through it.
        binding = dialogSexualOrientationBinding
        return dialogSexualOrientationBinding.asConstraintLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // As a Fragment: ImmersionBar has another overload for a DialogFragment.
        val immersionBar = ImmersionBar.with(this as androidx.fragment.app.Fragment)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        // Runs only when the fragment is shown as a dialog; otherwise dialog is null and this
        // block is skipped.
        dialog?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
        // Starts disabled, because nothing has changed from the initial state yet.
        binding.titleView.isEnabled = false
        (binding.chartView as SwitchButton).setCheckedImmediately(this.beHiddenDefault)
        (binding.chartView as SwitchButton).setOnCheckedChangeListener(MultiSwitchListener(this, 2))
        binding.titleView.setOnClickListener(
            ClickDispatcher(this, 24)
        )
        val iconView = binding.iconView as RecyclerView
        iconView.setLayoutManager(LinearLayoutManager(getActivity()))
        val goalCheckAdapter = GoalCheckAdapter(
            SliderPositionListener(
                1,
                this
            ),
            kotlin.jvm.internal.s_2.h(10.0f),
            false
        )
        this.adapter = goalCheckAdapter
        (binding.iconView as RecyclerView).setAdapter(goalCheckAdapter)
        this.goalGroups?.run {
            // filterByGender is called twice: the first call's list is taken as the mutable copy,
            // and the second call's gender string decides which extra entry is added. For example,
            // with "boy" the entry has tag "0" and the man label.
            val copyList: MutableList<RelationshipGoal> =
                TagsViewModel.filterByGender(this).first as MutableList<RelationshipGoal>
            // The list gets one extra entry for the user's own gender
            if (TextUtils.equals("boy", TagsViewModel.filterByGender(this).second)) {
                val relationship = RelationshipGoal(
                    "0",
                    getString(R.string.common_gender_man),
                    selected = false
                )
                copyList.add(relationship)
            } else {
                val relationship = RelationshipGoal(
                    "1",
                    getString(R.string.common_gender_woman),
                    selected = false
                )
                copyList.add(relationship)
            }
            // The user's current aptitudes decide which goal starts as selected.
            val selectLists = LoginModel.currentUser
                .aptitudes
            if (selectLists != null) {
                for (goal in selectLists) {
                    // Searches goalGroups, not copyList, by tag. Only the first aptitude with a
                    // match is used, and that goal becomes both the selected and the original
                    // goal, so the button stays disabled.
                    val copy = this.find { TextUtils.equals(it.tag, goal.tag) }
                        ?: continue
                    copy.selected = true
                    selectedGoal = copy
                    originGoal = copy
                    break
                }
            }
            // Kept in goals so the same instances shown in the list stay reachable from the
            // fragment.
            goals = copyList
            adapter.B(copyList)
        }
        val atomicInteger = GAEvent.analyticsCounter
        val event = androidx.work.n_2.r()
        // Page view event. The user's gender is sent as an empty string when it is null.
        event.setPageName("sexual_orientation")
        event.setCampaign("common")
        val gender = LoginModel.currentUser
            .gender
        event.putString("gender_prefer_meet", gender ?: "")
        event.track()
        val dialog2 = this.viewModel
        // A new aptitudes value means the update succeeded: loading is hidden, a success toast is
        // shown, the list is broadcast on EventBus and the dialog closes, allowing state loss in
        // case it is already saved.
        LiveDataUtils.observe(this, dialog2.aptitudes) { it: List<RelationshipGoal>? ->
            hideLoading()
            com.sylabex.party.ranking.ToastUtils.showToast("Update Success", R.mipmap.icon_msg_toast_success, 2)
            EventBus.getDefault().post(RelationshipGoalsEvent(it!!))
            dismissAllowingStateLoss()
        }
        // On failure the dialog stays open. A toast appears only when the error has a message, and
        // code -9999 gets the warm icon instead of the error icon.
        LiveDataUtils.observe(this, dialog2.error) { it: LitNetError ->
            hideLoading()
            it.message?.apply {
                com.sylabex.party.ranking.ToastUtils.showToast(
                    this,
                    if (it.code == -9999) R.mipmap.icon_msg_toast_warmly else R.mipmap.icon_msg_toast_error,
                    2
                )
            }
        }
    }

    // The confirm button is enabled only when the switch or the chosen goal differs from the initial state
    fun updateConfirmButton() {
        // Without an original goal the button stays disabled until a goal is picked or the switch is toggled.
        if (this.originGoal == null && this.selectedGoal == null &&
            (binding.chartView as SwitchButton).isChecked == this.beHiddenDefault
        ) {
            binding.titleView.isEnabled = false
        } else {
            // Example: beHiddenDefault false and the switch turned on makes beHidden != hidden, so
            // the button is enabled whatever goal is chosen.
            val beHidden: Boolean = this.beHiddenDefault
            val checkButton = binding.chartView as SwitchButton
            val hidden: Boolean = checkButton.isChecked
            if (beHidden != hidden) {
                binding.titleView.isEnabled = true
            } else {
                // With the switch unchanged, the goals decide. With original A and selected A the
                // button is disabled; picking B enables it; picking A again disables it.
                val originGoal: RelationshipGoal? = this.selectedGoal
                if (originGoal != this.originGoal) {
                    binding.titleView.isEnabled = true
                } else {
                    binding.titleView.isEnabled = false
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
