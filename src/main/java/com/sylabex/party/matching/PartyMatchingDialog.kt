/*
 * Shows the matching dialog while a party match request runs, then either routes into the matched
 * room or hands over to a result dialog. onCreateView binds the layout into MatchingViews.
 * onViewCreated reads the PartyMatchInfo argument, starts two PAG animations, subscribes to the
 * view model's result and error streams, builds the condition tags, posts delayedRoomJump and only
 * then calls partyMatchProcess. A result stores partyId and navigates at once only if matching is
 * already false, while an error replaces this dialog with PartyMatchResultFragment. The shared
 * handler carries the delayed runnable, and onDestroy clears it.
 */
package com.sylabex.party.matching

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bus.EventDispatcher
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.dialog.animation.RunnableDispatcher
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.redpacket.PartyMatchInfo
import common.AppRouter
import ui.UiUtils
import app.context.AppHelper
import java.util.LinkedList
import org.libpag.PAGImageView
import image.playPag

class PartyMatchingDialog : HiltPartyMatchingDialog() {
    companion object {}

    private lateinit var binding: MatchingViews
    private lateinit var matchInfo: PartyMatchInfo
    var adapter: PartyMultiTypeAdapter? = null
    /**
     * Bound to the looper of the thread that constructs the fragment; the !! throws if that thread
     * has none.
     */
    val handler = Handler(Looper.myLooper()!!)
    /**
     * Filled in onViewCreated in the order gender, age, single, mic count; each onViewCreated call
     * appends again without clearing.
     */
    val matchTags = LinkedList<String>()

    /**
     * This class only reads it; while it is true a match result merely records partyId and does
     * not navigate.
     */
    var matching = true
    private val viewModel: PartyMatchViewModel by viewModels()
    /**
     * Stays empty until a match result arrives, and navigateToRoom does nothing while it is empty.
     */
    private var partyId = ""
    /**
     * Posted once, 500 ms after the view is created, and dropped with every other pending callback
     * in onDestroy.
     */
    private val delayedRoomJump = RunnableDispatcher(this, 3)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root gets no layout params from container; the root is
        // later cast to ConstraintLayout.
        val view = inflater.inflate(2131558744, null, false)
        // Binds every required child view; reports the id of the first one that is missing.
        var missingId = 2131362354
        val contentLayout = UiUtils.findChildViewById(2131362354, view) as ConstraintLayout?
        if (contentLayout != null) {
            missingId = 2131363434
            val firstImageView = UiUtils.findChildViewById(2131363434, view) as ImageView?
            if (firstImageView != null) {
                missingId = 2131363748
                val secondImageView = UiUtils.findChildViewById(2131363748, view) as ImageView?
                if (secondImageView != null) {
                    missingId = 2131364542
                    val pagBg = UiUtils.findChildViewById(2131364542, view) as PAGImageView?
                    if (pagBg != null) {
                        missingId = 2131364546
                        val pagRadar = UiUtils.findChildViewById(2131364546, view) as PAGImageView?
                        if (pagRadar != null) {
                            missingId = 2131365143
                            val recyclerView = UiUtils.findChildViewById(2131365143, view) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = 2131365906
                                val firstTextView = UiUtils.findChildViewById(2131365906, view) as TextView?
                                if (firstTextView != null) {
                                    missingId = 2131366109
                                    val secondTextView = UiUtils.findChildViewById(2131366109, view) as TextView?
                                    if (secondTextView != null) {
                                        return MatchingViews(
                                            view as ConstraintLayout,
                                            contentLayout,
                                            firstImageView,
                                            secondImageView,
                                            pagBg,
                                            pagRadar,
                                            recyclerView,
                                            firstTextView,
                                            secondTextView
                                        ).also { this.binding = it }.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last recorded id
        // into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun onDestroy() {
        // Posts a new AppHelper on the event bus before the handler is cleared.
        EventDispatcher.getDefault().post(AppHelper())
        // A null token removes every pending runnable and message, so the delayed room jump cannot
        // run after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a PartyMatchInfo argument the method returns here, before the animations,
        // observers, tags, delayed post and match request are set up.
        matchInfo = (requireArguments().getSerializable("matchInfo") as? PartyMatchInfo) ?: return
        binding.pagBg.let {
            it.playPag("party_entry_matching_bg.pag")
        }
        binding.pagRadar.let {
            it.playPag("party_entry_matching_radar.pag")
        }

        // Each result overwrites partyId; navigation happens here only when matching is already
        // false.
        LiveDataUtils.observe(this, viewModel.matchResult) {
            partyId = it.party_id
            if (!matching) {
                navigateToRoom()
            }
        }

        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            val context = requireContext()
            // Error code -800 maps to status 2 and any other code to status 1, so code 500 gives
            // 1.
            val status = if (it.code == -800) 2 else 1
            val resultFragment = PartyMatchResultFragment()
            resultFragment.arguments = bundleOf("status" to status, "matchInfo" to matchInfo)
            UiUtils.showDialog(context, resultFragment)
            // This dialog closes after the result dialog is shown, and the error's message, when
            // non-null, is shown as a toast last.
            dismissAllowingStateLoss()
            it.message?.let { message ->
                ToastUtils.showToast(message)
            }
        }

        // A gender outside 0 to 2 adds no tag.
        if (matchInfo.gender == 0) {
            matchTags.add("Male")
        } else if (matchInfo.gender == 1) {
            matchTags.add("Female")
        } else if (matchInfo.gender == 2) {
            matchTags.add("both")
        }
        // Equal bounds give one number: age_st 20 and age_ed 20 add "20 years old", while 18 and
        // 25 add "18 to 25 years old".
        if (matchInfo.age_st == matchInfo.age_ed) {
            matchTags.add("${matchInfo.age_st} years old")
        } else {
            matchTags.add("${matchInfo.age_st} to ${matchInfo.age_ed} years old")
        }
        if (matchInfo.single_user) {
            matchTags.add("Single")
        }
        // Same rule as the ages: mic bounds 2 and 2 add "Users on the mic: 2", and 1 and 4 add
        // "Users on the mic: 1 to 4".
        if (matchInfo.on_mic_num_st == matchInfo.on_mic_num_ed) {
            matchTags.add("Users on the mic: ${matchInfo.on_mic_num_st}")
        } else {
            matchTags.add("Users on the mic: ${matchInfo.on_mic_num_st} to ${matchInfo.on_mic_num_ed}")
        }
        adapter = PartyMultiTypeAdapter(this)
        binding.footerView.adapter = adapter
        binding.footerView.layoutManager = LinearLayoutManager(requireContext())

        // Posted before the match request starts, so the 500 ms delay runs alongside the request.
        handler.postDelayed(delayedRoomJump, 500)

        viewModel.partyMatchProcess()

        binding.badgeView.setOnClickListener(PartyMatchClickListener(this, 0x1))
    }

    /**
     * Does nothing while partyId is empty; otherwise it dismisses this dialog, stores partyId as
     * PartyModel's lastPartyId, and opens /party/room with fromParam "match".
     */
    fun navigateToRoom() {
        if (partyId.isNotEmpty()) {
            dismissAllowingStateLoss()
            PartyModel.getInstance().lastPartyId = partyId
            AppRouter.route("/party/room")
                .putExtra("id", partyId)
                .putExtra("fromParam", "match")
                .start(null)
        }
    }

}

/** The matching sheet's views, in the order onCreateView looks them up. */
class MatchingViews(
    val root: ConstraintLayout,
    val contentLayout: ConstraintLayout,
    val firstImageView: ImageView,
    val secondImageView: ImageView,
    val pagBg: PAGImageView,
    val pagRadar: PAGImageView,
    /** The match-condition tags. */
    val footerView: RecyclerView,
    val firstTextView: TextView,
    /** Cancel (PartyMatchClickListener 1). */
    val badgeView: TextView,
)
