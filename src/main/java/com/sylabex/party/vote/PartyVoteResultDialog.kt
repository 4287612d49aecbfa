/*
 * Shows a finished poll's results in a dialog. onCreateView looks up each required view and wraps
 * them in ResultViews. onViewCreated then reads the PartyVoteInfo passed under the "data"
 * argument, fills in the poll name, title, count and end time, and lists the options through a
 * PartyMultiTypeAdapter. binding must be set by onCreateView before onViewCreated reads it, and
 * voteInfo is set only when that argument holds a PartyVoteInfo.
 */
package com.sylabex.party.vote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.util.DateUtils
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.entity.PartyVoteInfo
import com.sylabex.party.ranking.RankingClickListener
import views.ViewFinder

class PartyVoteResultDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding : ResultViews

    /** The result sheet's views, as onCreateView looks them up. */
    class ResultViews(
        val root: ConstraintLayout, val contentLayout: ConstraintLayout, val iconView: ImageView,
        val closeView: LitCornerImageView, val extraIconView: ImageView, val infoLayout: LinearLayout,
        val recyclerView: RecyclerView, val endTimeView: TextView, val pollNameView: TextView,
        val pollNumView: TextView, val titleView: TextView, val footerText: TextView
    )
    /**
     * Assigned in onViewCreated from the "data" argument, and left unset when that argument is
     * absent or of another type.
     */
    lateinit var voteInfo : PartyVoteInfo
    var adapter : PartyMultiTypeAdapter? = null 
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558773, null, false)
        // Each lookup stores its id in missingId before the call, so the first null result drops
        // through the nested ifs to the throw with that id.
        var missingId = 2131362356
        val contentLayout = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
        if (contentLayout != null) {
            missingId = 2131363423
            val iconView = ViewFinder.findChildViewById(missingId, view) as ImageView?
            if (iconView != null) {
                missingId = 2131363456
                val closeView = ViewFinder.findChildViewById(missingId, view) as LitCornerImageView?
                if (closeView != null) {
                    missingId = 2131363762
                    val extraIconView = ViewFinder.findChildViewById(missingId, view) as ImageView?
                    if (extraIconView != null) {
                        missingId = 2131363906
                        val infoLayout = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                        if (infoLayout != null) {
                            missingId = 2131365156
                            val recyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = 2131365881
                                val firstTextView = ViewFinder.findChildViewById(missingId, view) as TextView?
                                if (firstTextView != null) {
                                    missingId = 2131365882
                                    val secondTextView = ViewFinder.findChildViewById(missingId, view) as TextView?
                                    if (secondTextView != null) {
                                        missingId = 2131365883
                                        val thirdTextView = ViewFinder.findChildViewById(missingId, view) as TextView?
                                        if (thirdTextView != null) {
                                            missingId = 2131366138
                                            val fourthTextView = ViewFinder.findChildViewById(missingId, view) as TextView?
                                            if (fourthTextView != null) {
                                                missingId = 2131366167
                                                val fifthTextView = ViewFinder.findChildViewById(missingId, view) as TextView?
                                                if (fifthTextView != null) {
                                                    // The views go in lookup order, so the five text
                                                    // views become endTimeView, pollNameView,
                                                    // pollNumView, titleView and footerText, in that
                                                    // order.
                                                    binding = ResultViews(
                                                        view as ConstraintLayout, contentLayout, iconView, closeView,
                                                        extraIconView, infoLayout, recyclerView, firstTextView,
                                                        secondTextView, thirdTextView, fourthTextView, fifthTextView
                                                    )
                                                    return binding.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The message uses the resource name of the id still
        // held in missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast gives null for a missing or mistyped argument. The method then returns
        // before voteInfo is set, and the views stay unfilled and the list empty.
        val data = arguments?.getSerializable("data") as? PartyVoteInfo ?: return
        voteInfo = data
        androidx.work.n_2.r().apply {
            setEventName("voting_result")
            setPage("party")
            putParam("vote_id", voteInfo.poll_id)
            send()
        }
        binding.run {
            (pollNameView as TextView).text = voteInfo.poll_name
            // is_single picks between the vote_for and mutli_person_vote strings.
            titleView.text = if (voteInfo.is_single) getString(R.string.vote_for) else getString(R.string.mutli_person_vote)
            (pollNumView as TextView).text = "${voteInfo.poll_num}"
            // end_ts is multiplied by 1000, so it is read as seconds; for example, 3600 becomes
            // 3600000 milliseconds. Only the time of day is then shown, as HH:mm:ss.
            val endTime = voteInfo.end_ts * 1000
            val dateFormat = DateUtils.dateFormat
            dateFormat.applyPattern("HH:mm:ss")
            (endTimeView as TextView).text = dateFormat.format(endTime)
            closeView.setOnClickListener(RankingClickListener(this@PartyVoteResultDialog, 8))
        }
        // The adapter is kept in a field and gets a LinearLayoutManager, which lays rows out
        // vertically by default. It is attached before the options are handed to it as a
        // MutableList<Any>.
        adapter = PartyMultiTypeAdapter(this)
        adapter?.apply {
            (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
            (binding.recyclerView as RecyclerView).adapter = this@apply
            C(voteInfo.options.toMutableList<Any>())
        }
    }
    companion object {
        const val DEFAULT_VALUE = 0

    }


    
}
