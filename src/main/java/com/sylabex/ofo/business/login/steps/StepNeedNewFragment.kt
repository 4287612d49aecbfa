/*
 * Builds one registration step where the user picks a relationship goal from a list and moves on
 * with a next button. onCreateView inflates the view and checks its required children before it
 * stores the binding, and onViewCreated depends on that binding. onViewCreated fills the adapter
 * with goals from the strategy settings and marks the goal already on LoginModel.currentUser as
 * selected. View model LiveData then either moves RegisterActivity to its next step or shows an
 * error toast. A page-view analytics event is logged at the end.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentPhotoBinding
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.PictureReportListener
import com.sylabex.ofo.business.home.adapter.RequestAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import views.ViewLookup

class StepNeedNewFragment : HiltStepNeedNewFragment() {

    /**
     * Scoped to this fragment by viewModels(), so its LiveData streams live as long as the
     * fragment.
     */
    private val viewModelDelegate: TagsViewModel by viewModels()

    lateinit var binding: FragmentPhotoBinding
    lateinit var adapter: RequestAdapter
    /**
     * Only assigned when the settings hold a non-empty goal list, so reading it in any other case
     * throws UninitializedPropertyAccessException.
     */
    lateinit var goalList: List<RelationshipGoal>

    var selectedGoal: RelationshipGoal? = null
    var goalSelected = false
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false, so the fragment framework attaches the
        // returned root itself.
        val view = inflater.inflate(2131559029, null, false)
        // Tracks the id of the required child currently being looked up, for the error message
        var missingId = 2131364424
        // Each required child is looked up only after the previous one was found. For example, if
        // the first two lookups succeed and the third returns null, missingId holds the third id
        // when the exception is built.
        val textView = ViewLookup.findChildViewById(2131364424, view) as TextView?
        if (textView != null) {
            missingId = 2131365208
            val recyclerView = ViewLookup.findChildViewById(2131365208, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131365578
                val secondTextView = ViewLookup.findChildViewById(2131365578, view) as TextView?
                if (secondTextView != null) {
                    missingId = 2131365590
                    // This child only has to exist; it is not passed to the binding.
                    if (ViewLookup.findChildViewById(2131365590, view) as TextView? != null) {
                        // The cast throws ClassCastException if the inflated root is not a
                        // ConstraintLayout.
                        val root = view as ConstraintLayout
                        binding = FragmentPhotoBinding(root, textView, recyclerView, secondTextView, 3)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectedGoal = LoginModel.currentUser.relationship_goal

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = RequestAdapter(
            PictureReportListener(
                this@StepNeedNewFragment,
                1
            )
        )
        binding.recyclerView.adapter = adapter
        // A null settings block, a null list or an empty list all skip this branch, which leaves
        // the adapter without items.
        if (StrategyConfigManager.getStrategySettings().register_data?.relationship_goal?.isNotEmpty() == true) {
            goalList = StrategyConfigManager.getStrategySettings().register_data!!.relationship_goal!!
            // Only the first item flagged as selected is cleared; any later flagged items keep
            // their flag.
            goalList.firstOrNull { it.isSelected }?.let {
                it.isSelected = false
            }

            // Matching is by tag, so if no goal matches, no item is shown as selected.
            LoginModel.currentUser.relationship_goal?.let {
                val goal = goalList.firstOrNull { item -> item.tag == it.tag }
                goal?.isSelected = true
            }


            adapter.setList(goalList)
        }
        binding.nextButton.setOnClickListener(ClickDispatcher(this@StepNeedNewFragment, 7))
        // The button is enabled only if a goal is already stored on the user.
        binding.nextButton.isEnabled = LoginModel.currentUser.relationship_goal != null
        // Both success streams end the same way; the cast throws if the host activity is not a
        // RegisterActivity.
        LiveDataUtils.observe(this@StepNeedNewFragment, viewModelDelegate.submitSuccess) {
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        LiveDataUtils.observe(this@StepNeedNewFragment, viewModelDelegate.relationshipGoal) {
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }

        LiveDataUtils.observe(this@StepNeedNewFragment, viewModelDelegate.errorEvent) { error ->
            hideLoading()
            val msg = error.message
            // An error without a message only hides the loading indicator.
            if (null != msg) {
                // An error code of -9999 picks the network-error string; any other code uses the
                // other resource.
                ToastUtils.showToast(
                    msg,
                    if (error.code == -9999) R.string.network_error else 2131690912,
                    2
                )
            }
        }


        // The page-view event names this page "need", and appendEvent adds the referring step key
        // and the register campaign.
        val event = GAEvent("pv")
        event.putString("page_name", "need")
        Analytics.appendEvent(
            event,
            "refer_page_name",
            RegisterActivity.stepKey,
            "campaign",
            "register"
        )

    }

}
