/*
 * Shows a non-full-screen dialog for editing the user's relationship goals and a switch, and keeps
 * its save button enabled only while the switch or the selected goals differ from the values they
 * started with. onCreateView builds the binding, and onViewCreated reads it to wire the switch,
 * the list adapter and the two LiveData observers. initialChecked, initialGoals and items must be
 * set before the view is created, because they are read once there. An aptitudes emission hides
 * the loading state, shows a success toast, posts the saved list on the event hub and dismisses
 * the dialog, while an error only hides the loading state and toasts its message.
 */
package com.sylabex.ofo.business.profile

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHelper
import app.ui.binding.MultiTypeBinding
import bus.EventHub
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.steps.SliderPositionListener
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import events.RelationshipGoalsEvent
import io.rong.imkit.widget.switchbutton.SwitchButton
import systembars.SystemBarStyler
import viewutils.ViewFinder

class SexualOrientationDialogFragment : SexualOrientationDialogBase() {

    /**
     * Fragment-scoped view model whose aptitudes and error streams decide whether the dialog
     * closes or stays open.
     */
    val tagsViewModel : TagsViewModel by viewModels()
    val selectedGoals = ArrayList<RelationshipGoal>()
    /**
     * Baseline for updateConfirmButton; when it is null the size check fails and saving stays
     * enabled.
     */
    var initialGoals: List<RelationshipGoal>? = null
    var initialChecked = false

    /**
     * Passed to the adapter once in onViewCreated, so later assignments do not refresh the list.
     */
    var items: List<RelationshipGoal>? = null
    var adapter: MultiItemAdapter? = null
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiTypeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no parent passed, the root's XML layout_ attributes are not resolved against a
        // container here.
        val convertView: View = inflater.inflate(R.layout.dialog_sexual,null as ViewGroup?,false)
        // i always holds the id being looked up, so when a lookup returns null the exception below
        // names that exact view; lookups stop at the first missing one.
        var i = 2131362553
        val btnCancel = ViewFinder.findChildViewById(i, convertView) as TextView?
        if (btnCancel != null) {
            i = R.id.btnSave
            val btnSave: TextView? = ViewFinder.findChildViewById(i, convertView) as TextView?
            if (btnSave != null) {
                i = 2131365139
                val goalsView: RecyclerView? = ViewFinder.findChildViewById(i, convertView) as RecyclerView?
                if (goalsView != null) {
                    i = 2131365256
                    val sexualBtn: SwitchButton? = ViewFinder.findChildViewById(i, convertView) as SwitchButton?
                    if (sexualBtn != null) {
                        i = 2131365274
                        val tvAptitude: TextView? = ViewFinder.findChildViewById(i, convertView) as TextView?
                        if (tvAptitude != null) {
                            i = 2131365590
                            val tvTitle: TextView? = ViewFinder.findChildViewById(i, convertView) as TextView?
                            if (tvTitle != null) {
                                // The inflated root must be a ConstraintLayout; the cast throws
                                // ClassCastException otherwise.
                                // titleView is the save button, avatarView the goal list, extraObject
                                // the switch, secondaryView the aptitude hint, thumbView the title and
                                // footerView the cancel button.
                                this.binding = MultiTypeBinding(
                                    convertView as ConstraintLayout as ViewGroup,
                                    btnSave,
                                    goalsView as View,
                                    sexualBtn as View,
                                    tvAptitude,
                                    tvTitle,
                                    btnCancel as View,
                                    6
                                )
                                return this.binding.getConstraintRoot() as ConstraintLayout
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form.
        val missingId = convertView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Status bar styling is configured first and takes effect only when apply() is called.
        val systemBars = SystemBarStyler.from(this)
        systemBars.darkStatusBar(true)
        systemBars.apply()

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(true)

        (binding.titleView as TextView).isEnabled = false

        (binding.extraObject as SwitchButton).setCheckedImmediately(initialChecked)
        (binding.secondaryView as TextView).text =
            AppHelper.getApplication().getString(R.string.profile_label_21,
                AppConfigManager.getAppConfig().max_aptitude.toString())
        (binding.extraObject as SwitchButton).setCheckedImmediately(initialChecked)
        (binding.extraObject as SwitchButton).setOnCheckedChangeListener { buttonView, isChecked ->
            updateConfirmButton()
        }
        (binding.titleView as TextView).setOnClickListener(ClickDispatcher(this, 23))

        (binding.avatarView as RecyclerView).layoutManager = LinearLayoutManager(activity)
        adapter = MultiItemAdapter(SliderPositionListener(1, this))
        (binding.avatarView as RecyclerView).adapter = adapter
        // The adapter is non-null because it was assigned just above.
        adapter!!.setList(items)
        LiveDataUtils.observe(
            this,
            tagsViewModel.aptitudes
        ) { list ->
            hideLoading()
            ToastUtils.showToast(
                getString(R.string.settings_relationship_saved_toast),
                R.drawable.base_support_icon_info_success_v2,
                2
            )
            // list!! throws NullPointerException if the view model emits null, before the dialog
            // is dismissed.
            EventHub.getDefault().post(RelationshipGoalsEvent(list!!))
            // The state-loss variant avoids IllegalStateException when the result arrives after
            // the fragment's state is saved.
            this@SexualOrientationDialogFragment.dismissAllowingStateLoss()
        }
        LiveDataUtils.observe(
            this,
            tagsViewModel.error
        ) {
            hideLoading()
            // An error without a message shows no toast, but loading is still hidden and the
            // dialog stays open.
            it.message?.let { message ->
                ToastUtils.showToast(
                    message,
                    if (it.code == -9999) R.drawable.base_support_icon_info_info_v2 else R.drawable.base_support_icon_info_cancel_v2,
                    2
                )
            }
        }
        // An impression event is sent for each view creation, including recreation.
        val gaEvent = GAEvent("impr")
        gaEvent.putString("page_name", "personal")
        Analytics.track(
            gaEvent,
            "page_element",
            "sexual",
            "campaign",
            "common"
        )
    }

    // Saving is enabled only when the switch or the selected goals differ from the initial state.
    fun updateConfirmButton() {
        (binding.titleView as TextView).isEnabled = if (initialChecked != (binding.extraObject as SwitchButton).isChecked) {
            // Set the enabled state directly before returning, since the early return skips the
            // surrounding assignment. Example with initial [A,B] and the switch unchanged:
            // selected [B,A] passes both checks and gives false; [A,C] misses B and gives true;
            // [A] differs in size and gives true.
            true
        } else if (initialGoals?.size == selectedGoals.size) {
            val goals = initialGoals!!
            for (goal in goals) {
                if (!selectedGoals.contains(goal)) {
                    (binding.titleView as TextView).isEnabled = true
                    return
                }
            }
            false
        } else {
            true
        }
    }

    /**
     * Returns false unconditionally; what that means is decided by SexualOrientationDialogBase.
     */
    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    companion object  {
        const val DEFAULT_INDEX = 0
    }
}
