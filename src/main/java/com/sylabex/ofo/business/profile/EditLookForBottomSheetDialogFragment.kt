/*
 * A bottom sheet that lists relationship goals and lets the user pick one. onCreateView inflates
 * the layout, checks that three required children exist and keeps two of them in a
 * ListLayoutBinding. onViewCreated attaches the adapter, registers observers on three
 * TagsViewModel streams, shows loading and then requests all tags. A tags result marks the current
 * user's goal as selected before handing the list to the adapter. A goal result refreshes a
 * ProfileEditFragment parent and closes the sheet, and an error shows a toast.
 */
package com.sylabex.ofo.business.profile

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
import app.ui.binding.ListLayoutBinding
import app.util.ToastAndJsonUtils
import adapters.RelationshipGoalAdapter
import analytics.GAEventParams
import statusbar.StatusBarStyle
import views.ViewFinder
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.fragment.FragmentIndexHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.business.user.entity.TagAll
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils

class EditLookForBottomSheetDialogFragment : HiltEditLookForBottomSheetBase() {
    private lateinit var binding: ListLayoutBinding
    var adapter: RelationshipGoalAdapter? = null
    /**
     * Last list received from allTags, with the user's current goal already flagged; null until
     * the first result arrives.
     */
    var relationshipGoals: List<RelationshipGoal>? = null
    /**
     * The viewModels delegate scopes this TagsViewModel to the fragment, so it lives as long as
     * the sheet.
     */
    val tagsViewModel by viewModels<TagsViewModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558638, null, false)
        // id of the first required child that is missing
        var missingId = 2131365139
        // The lookups are nested, so checking stops at the first missing child; the third child is
        // only checked for presence and is not kept in the binding.
        val listView = ViewFinder.findChildViewById(2131365139, view) as RecyclerView?
        if (listView != null) {
            missingId = 2131365402
            val textView = ViewFinder.findChildViewById(2131365402, view) as TextView?
            if (textView != null) {
                missingId = 2131365590
                if (ViewFinder.findChildViewById(2131365590, view) as TextView? != null) {
                    // The root must be a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    val root = view as ConstraintLayout
                    binding = ListLayoutBinding(root, listView, textView, 0)
                    return root
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the exception message is
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)

        StatusBarStyle.with(this@EditLookForBottomSheetDialogFragment).statusBarDarkFont(true).init()

        binding.listView.layoutManager = LinearLayoutManager(activity)
        // Kept in a field so the allTags observer can push data into the same adapter later.
        adapter = RelationshipGoalAdapter(true, FragmentIndexHolder(this@EditLookForBottomSheetDialogFragment, 1)).also {
            binding.listView.adapter = it
        }

        LiveDataUtils.observe(this@EditLookForBottomSheetDialogFragment, tagsViewModel.allTags) { all: TagAll ->
            hideLoading()
            /////选中处理/////
            if (!LoginModel.currentUser.relationship_goal?.tag.isNullOrEmpty()) {
                // Runs only when the user has a non-empty goal tag; for a user tag "a" and items
                // "a" and "b", only "a" is flagged.
                all.relationship_goal?.forEach {
                    if (TextUtils.equals(LoginModel.currentUser.relationship_goal?.tag, it.tag)) {
                        it.isSelected = true
                    }
                }
            }
            relationshipGoals = all.relationship_goal
            // The adapter was assigned above before this observer was registered, so the non-null
            // assertion holds.
            adapter!!.B(all.relationship_goal)
        }

        LiveDataUtils.observe(this@EditLookForBottomSheetDialogFragment, tagsViewModel.relationshipGoal) { goal: RelationshipGoal ->
            hideLoading()
            // Only a ProfileEditFragment parent is refreshed; under any other parent the sheet
            // just closes.
            if (parentFragment is ProfileEditFragment) {
                (parentFragment as ProfileEditFragment).refreshAll()
            }
            // dismissAllowingStateLoss still closes the sheet if the host state has already been
            // saved, instead of throwing.
            dismissAllowingStateLoss()
        }

        LiveDataUtils.observe(this@EditLookForBottomSheetDialogFragment, tagsViewModel.error) { t: LitNetError ->
            hideLoading()
            ToastAndJsonUtils.showToast(context, t.message)
        }

        // Each of the three observers calls hideLoading, so the spinner clears on success or on
        // error.
        showLoading()
        tagsViewModel.getAllTag()
        // Impression event tagged with page name "personal" and the relationship_goals page
        // element.
        val event = GAEvent("impr")
        event.putString("page_name", "personal")
        GAEventParams.putParams(event, "page_element", "relationship_goals", "campaign", "common")
    }

    companion object {
        const val defaultValue = 0
    }
}
