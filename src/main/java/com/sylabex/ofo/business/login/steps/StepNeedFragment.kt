/*
 * Shows the registration step where the user picks relationship goals, as a list in a hand-bound
 * layout. onCreateView checks the required child views and builds the binding, and onViewCreated
 * then fills the list from the strategy settings. It also observes the TagsViewModel streams.
 * Success on either stream hides the loading state and moves the hosting RegisterActivity to its
 * next step. Errors show a toast.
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
import androidx.viewbinding.ViewBindings
import app.ui.binding.ListLayoutBinding
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.PictureReportListener
import com.sylabex.ofo.business.home.adapter.RequestAdapter
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils

class StepNeedFragment : HiltStepNeedFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binds the shared list layout by hand; every required child view must be present
        val view = inflater.inflate(2131559028, null, false)
        // Holds the ID being checked, so the exception names the first required view that is
        // absent.
        var missingId = 2131365208
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131365208)
        if (listView != null) {
            missingId = 2131365402
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131365402)
            if (textView != null) {
                missingId = 2131365590
                // This third view is checked for presence only and is not passed to the binding.
                if (ViewBindings.findChildViewById<TextView>(view, 2131365590) != null) {
                    val root = view as ConstraintLayout
                    binding = ListLayoutBinding(root, listView, textView, 6)
                    return root
                }
            }
        }
        // Only reached when a lookup failed; the resource name makes the failure readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: ListLayoutBinding
    val viewModel: TagsViewModel by viewModels()
    private var goalAdapter: RequestAdapter? = null
    var needTags: MutableList<RelationshipGoal>? = null
    val selectedGoals = arrayListOf<RelationshipGoal>()
    /**
     * Keeps the same goal list that was handed to the adapter.
     */
    private var goals: List<RelationshipGoal>? = null
    var hasLoaded = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(activity)
        binding.listView.layoutManager = layoutManager
        goalAdapter = RequestAdapter(PictureReportListener(this, 0))
        binding.listView.adapter = goalAdapter
        val ssbConfig = StrategyConfigManager.getStrategySettings()
        val data = ssbConfig.register_data
        if (data != null) {

            // A non-empty need list only gates the display; the rows come from relationship_goal.
            if (data.need?.isNotEmpty() == true) {
                val goalsConfig = StrategyConfigManager.getStrategySettings().register_data!!.relationship_goal!!
                goals = goalsConfig
                goalAdapter!!.B(goalsConfig)
            }

        }

        // Both success streams end the same way. The cast requires the host activity to be
        // RegisterActivity.
        LiveDataUtils.observerNonNull(this, viewModel.submitSuccess){
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        LiveDataUtils.observerNonNull(this, viewModel.relationshipGoal){
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        LiveDataUtils.observerNonNull(this, viewModel.error){ error ->
            hideLoading()
            // No toast appears when the message is null. Code -9999 selects the sensitive-name
            // string, and any other code selects the parse-failed string.
            error.message?.let {
                ToastUtils.showToast(it, if(error.code == -9999) R.string.community_tost_file_name_sensitive else R.string.community_tost_file_name_parse_failed, 2)
            }
        }
        // Logs a page view for this step, with the current step key as the referring page.
        val pv = GAEvent("pv")
        pv.putString("page_name", "need")
        Analytics.putParams(pv, "refer_page_name", RegisterActivity.stepKey, "campaign", "register")
    }

}
