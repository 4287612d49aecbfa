/*
 * Shows a bottom sheet that lists relationship goals fetched through TagsViewModel, preselects the
 * current user's stored goal, and uploads the chosen goal when the button is pressed. Three
 * LiveData observers drive the flow. The tag list fills the adapter and sets the button state. A
 * successful update shows the listener's dialog and dismisses the sheet. An error shows a toast
 * and may dismiss it. Loading is shown before each request and hidden at the start of every
 * observer.
 */
package com.sylabex.ofo.business.home.fragment

import adapters.RelationshipGoalAdapter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.AppDispatcher
import app.ui.binding.FragmentPhotoBinding
import com.sylabex.ofo.R
import com.sylabex.ofo.business.home.util.HomeUtilCallback
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.util.LiveDataUtils
import image.highlightText
import systembar.SystemBarStyler
import app.util.ToastAndJsonUtils

class HomeLookForBottomSheetDialogFragment : HiltLookForBottomSheetFragment() {
    lateinit var binding: FragmentPhotoBinding
    val viewModel: TagsViewModel by viewModels()

    var relationshipAdapter: RelationshipGoalAdapter? = null
    /**
     * Null until a goal is preselected or tapped; the button's click handler dereferences it with
     * !!, so the button has to stay disabled while it is null.
     */
    var selectedGoal: RelationshipGoal? = null

    var relationshipGoals: List<RelationshipGoal>? = null

    var listener: HomeUtilCallback? = null

    /**
     * When true, an error event closes the sheet after its toast; when false the sheet stays open
     * with loading hidden.
     */
    var dismissOnError: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhotoBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy. Only a successful upload clears `listener` first, so any
        // other exit triggers the fallback dialog.
        listener?.showFallbackDialog("1")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        systembars.SystemBarStyler.from(this).darkStatusBar(true).apply()

        binding.subTitle.highlightText(
            getString(R.string.personalize_address_to_believe, "120%"),
            "120%",
            Color.parseColor("#13BC8A")
        )
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        // A tap selects the goal and enables the button (GoalClickListener, index 0 of the holder).
        relationshipAdapter = RelationshipGoalAdapter(false, FragmentIndexHolder(this, 0))
        binding.recyclerView.adapter = relationshipAdapter
        LiveDataUtils.observe(this, viewModel.allTags) { allTags ->
            hideLoading()
            // Preselection matches by tag text only: the list item whose tag equals the user's
            // stored tag is marked selected, while selectedGoal takes the user's own object rather
            // than that list item. A null or empty stored tag skips matching and leaves nothing
            // selected.
            LoginModel.currentUser.relationship_goal?.let {
                if (!it.tag.isNullOrEmpty()) {
                    allTags.relationship_goal?.forEach { relationshipGoal ->
                        if (TextUtils.equals(
                                LoginModel.currentUser.relationship_goal?.tag,
                                relationshipGoal.tag
                            )
                        ) {
                            relationshipGoal.selected = true
                            selectedGoal = LoginModel.currentUser.relationship_goal
                        }
                    }
                }
            }
            relationshipGoals = allTags.relationship_goal
            relationshipAdapter!!.setList(allTags.relationship_goal)
            // Here enabling depends only on preselection; with no stored goal the button stays
            // disabled until a tap in the list selects one.
            binding.button.isEnabled = selectedGoal != null
        }
        LiveDataUtils.observe(this, viewModel.relationshipGoal) {
            hideLoading()
            listener?.showDialog("1")
            // Clearing the listener here stops `onDestroy` from also showing the fallback dialog
            // after a successful upload.
            listener = null
            dismissAllowingStateLoss()
        }
        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            hideLoading()
            ToastAndJsonUtils.showToast(context, it.message)
            if (dismissOnError) {
                dismissAllowingStateLoss()
            }
        }
        // The request starts only after all three observers are registered, so its result or error
        // is not missed.
        showLoading()
        viewModel.getAllTag()
        binding.button.setOnClickListener {
            viewModel.updateUserSetting(selectedGoal!!)
            showLoading()
        }
        // Disabled from the start so a tap cannot reach the !! on selectedGoal before the tag list
        // has arrived.
        binding.button.isEnabled = false
        // Records an impression event for the looking_for element on the home page each time the
        // view is created.
        AppDispatcher.imprEvent()
            .pageElement("looking_for")
            .pageName("home")
            .campaign("social")
            .track()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
