/*
 * Shows the result screen of a party match that ended without a room, or that had no entries left.
 * onCreateView inflates the layout and checks the needed child views, so it must run before
 * onViewCreated. onViewCreated reads the "status" and "matchInfo" arguments and tracks an event.
 * It then fills the title, button, description, content and image by status and sends both clicks
 * to MatchDialogClickListener.
 */
package com.sylabex.party.matching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.n_2
import app.ui.binding.BuyBoostTimesSuccessDialogBinding
import com.sylabex.party.redpacket.PartyMatchInfo
import views.ViewLookup

class PartyMatchResultFragment constructor() : HiltMatchingBaseFragment() {
    lateinit var binding: BuyBoostTimesSuccessDialogBinding
    lateinit var matchInfo: PartyMatchInfo
    var matchStatus: Int = 1

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without a parent, so the layout's own root params are not given a
        // parent container here.
        val view = inflater.inflate(R.layout.buy_boost_times_success_dialog, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.bottomView
        // Views are checked in a fixed order, and the first missing one stops the chain before the
        // binding is made.
        val bottomView = ViewLookup.findChildViewById(R.id.bottomView, view) as ImageView?
        if (bottomView != null) {
            id = R.id.buyBoostDesc
            val buyBoostDesc = ViewLookup.findChildViewById(R.id.buyBoostDesc, view) as TextView?
            if (buyBoostDesc != null) {
                id = R.id.contentView
                val contentView = ViewLookup.findChildViewById(R.id.contentView, view) as TextView?
                if (contentView != null) {
                    id = R.id.copyBtn
                    val copyBtn = ViewLookup.findChildViewById(R.id.copyBtn, view) as TextView?
                    if (copyBtn != null) {
                        id = R.id.title
                        val title = ViewLookup.findChildViewById(R.id.title, view) as TextView?
                        if (title != null) {
                            binding = BuyBoostTimesSuccessDialogBinding.bind(view)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An absent status counts as 1, the "match ended" case.
        val matchStatus = requireArguments().getInt("status", 1)
        this.matchStatus = matchStatus
        val serializable = requireArguments().getSerializable("matchInfo")
        // If matchInfo is absent or not a PartyMatchInfo, the method returns here. No event is
        // tracked, and the views keep their inflated text.
        val matchInfo = (if (serializable is PartyMatchInfo) serializable else null) ?: return
        this.matchInfo = matchInfo
        val event = n_2.m()
        event.setPageName("party_list")
        // Status 1 reports match_fail; any other status reports no_match_opportunities.
        event.setElement(if (matchStatus == 1) "match_fail" else "no_match_opportunities")
        event.setCampaign("party")
        event.track()
        // Statuses other than 1 and 2 leave the title and button text as inflated.
        when (matchStatus) {
            1 -> {
                binding.title.text = getString(R.string.MatchEnd)
                binding.copyBtn.text = getString(R.string.MatchAgain)
            }
            2 -> {
                binding.title.text = getString(R.string.NoMatchEntries)
                binding.copyBtn.text = getString(R.string.TryNow)
            }
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so the description only shows for status 1.
        binding.tvDesc.visibility = (if (matchStatus == 1) 0 else 8)
        // An empty party_id picks the first resource and any other id the second. getString gives
        // plain text, while getText keeps styled text.
        binding.contentView.text = (if (matchInfo.party_id.length == 0) getString(2131886543) else getText(2131886874))
        binding.bottomView.setImageResource((if (matchStatus == 1) 2131689983 else 2131689981))
        // The button and the content text share one listener class, told apart by action 0 or 1.
        binding.copyBtn.setOnClickListener(MatchDialogClickListener(this, 0))
        binding.contentView.setOnClickListener(MatchDialogClickListener(this, 1))
    }
}
