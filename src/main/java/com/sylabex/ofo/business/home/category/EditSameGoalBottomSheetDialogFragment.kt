/*
 * Bottom sheet that lists relationship goals. On view creation it shows loading and asks
 * TagsViewModel for all tags, and the observer marks the goal matching the current user's tag and
 * fills the adapter. When the view model reports a relationship goal, the sheet refreshes the
 * hosting SameGoalActivity and dismisses itself. Errors hide loading and show a toast. All
 * observers are registered before getAllTag is called, so the first response is not missed.
 */
package com.sylabex.ofo.business.home.category

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.n_2
import app.ui.binding.ListLayoutBinding
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.util.LiveDataUtils
import dagger.hilt.android.AndroidEntryPoint
import events.BatchSendFinishedEvent
import app.util.ToastAndJsonUtils
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class EditSameGoalBottomSheetDialogFragment : Hilt_EditSameGoalBottomSheetDialogFragment() {

    lateinit var binding: ListLayoutBinding
    var adapter: MultiItemAdapter? = null
    var goalList: List<RelationshipGoal>? = null
    val tagsViewModel: TagsViewModel by viewModels()

    companion object {
        const val INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val event = n_2.m().apply {
            setPageName("same goal")
            setCampaign("social")
        }
        event.track()
        binding.listView.layoutManager = LinearLayoutManager(activity)
        adapter = MultiItemAdapter(MultiCallbackAdapter(this, 0))
        binding.listView.adapter = adapter
        LiveDataUtils.observe(this, tagsViewModel.allTags) {
            hideLoading()
            // Goals are matched by tag string with TextUtils.equals, and every goal with that tag
            // gets marked. When the user has no goal tag, nothing is preselected.
            if (!LoginModel.currentUser.relationship_goal?.tag.isNullOrEmpty()) {
                it.relationship_goal?.forEach { bean ->
                    if (TextUtils.equals(
                            LoginModel.currentUser.relationship_goal?.tag,
                            bean.tag
                        )
                    ) {
                        bean.isSelected = true
                    }
                }
            }
            // toMutableList hands the adapter a new list. A null goal list gives null.
            goalList = it.relationship_goal
            adapter?.C(it.relationship_goal?.toMutableList<Any>())
        }
        LiveDataUtils.observe(this, tagsViewModel.relationshipGoal) {
            hideLoading()
            if (activity is SameGoalActivity) {
                val act = activity as SameGoalActivity
                // The host is refreshed only if its shown translation differs from the user's
                // current goal translation, and a missing translation falls back to
                // defaultTranslation. The sheet dismisses either way.
                if (act.selectedTranslation != LoginModel.currentUser.relationship_goal?.translation) {
                    act.selectedTranslation = LoginModel.currentUser.relationship_goal?.translation
                        ?: act.defaultTranslation
                    act.binding.tvSameGoal.text =
                        LoginModel.currentUser.relationship_goal?.translation
                            ?: act.defaultTranslation
                    var update = true
                    // One BatchSendFinishedEvent is posted for each CategoryFilterFragment found.
                    // If any is found, showSameGoalFragment is not called.
                    for (f: Fragment? in act.supportFragmentManager.fragments) {
                        if (f is CategoryFilterFragment) {
                            EventBus.getDefault().post(BatchSendFinishedEvent())
                            update = false
                        }
                    }
                    if (update) {
                        act.showSameGoalFragment()
                    }
                }
            }
            // The dismissal still works after the host has saved its state, since the response can
            // arrive late.
            dismissAllowingStateLoss()
        }
        // Loading is hidden here as well, so a failed request does not leave it showing.
        LiveDataUtils.observe(this, tagsViewModel.errorEventAlias) {
            hideLoading()
            ToastAndJsonUtils.showToast(context, it.message)
        }
        showLoading()
        tagsViewModel.getAllTag()
        // A second analytics event, separate from the page event above, with its fields set
        // through putString.
        n_2.m().apply {
            putString("page_name", "personal")
            putString("page_element", "relationship_goals")
            putString("campaign", "common")
        }.track()
    }


}
