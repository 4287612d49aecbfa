/*
 * Runs the waiting screen while a match is looked for. It binds the layout by hand, loops a video,
 * starts the match for the intent's type and animates batches of avatars into four slots. LiveData
 * from StartMatchViewModel drives the screen: a failure finishes the activity, avatar lists are
 * preloaded and then animated, and status strings fill the title. Every delayed avatar runnable
 * goes through one main-thread handler, which onDestroyView clears. The same method also undoes
 * the event-bus registration made in onViewCreated. A StopMatchEvent or a cover tap ends the match
 * through MatchManager.stopMatch with matchType.
 */
package com.sylabex.ofo.business.match.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.match.MatchManager
import com.sylabex.ofo.business.match.viewmodels.StartMatchViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import com.tencent.qgame.animplayer.AnimView
import common.ViewLookup
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBus
import app.eventbus.Subscribe
import events.StopMatchEvent
import app.listeners.AvatarAnimationRunnable
import app.listeners.SwitchRunnable
import analytics.Analytics
import java.util.LinkedList

@AndroidEntryPoint
class MatchingFragment : Hilt_MatchingFragment() {
    val viewModel: StartMatchViewModel by viewModels()
    val avatarQueue: LinkedList<String> = LinkedList<String>()
    /**
     * All avatar and switch runnables go through this one handler, so one
     * removeCallbacksAndMessages(null) call cancels them all.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set from the intent's "type" extra in onViewCreated. The stop paths and the footer choice
     * read it, and reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var matchType: String
    lateinit var binding: MatchingBinding

    override fun onDestroyView() {
        // Drops pending slot and switch runnables so none of them touches a view that has been
        // torn down.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        val view = inflater.inflate(R.layout.fragment_matching, null, false)

        // Bind every child view, failing on the first one that is missing
        var i = R.id.bottomBar
        val bottomBar = ViewLookup.findChildViewById(R.id.bottomBar, view) as LitCornerImageView?
        if (bottomBar == null) {
            val resourceName = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        i = R.id.centralBack
        val centralBack = ViewLookup.findChildViewById(R.id.centralBack, view) as LitCornerImageView?
        if (centralBack == null) {
            val resourceName = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        i = R.id.leftColumn
        val leftColumn = ViewLookup.findChildViewById(R.id.leftColumn, view) as LitCornerImageView?
        if (leftColumn == null) {
            val resourceName = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        i = R.id.rightColumn
        val rightColumn = ViewLookup.findChildViewById(R.id.rightColumn, view) as LitCornerImageView?
        if (rightColumn == null) {
            val resourceName = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        i = R.id.coverImage
        val coverImage = ViewLookup.findChildViewById(R.id.coverImage, view) as ImageView?
        if (coverImage == null) {
            val resourceName = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        i = R.id.themeImage
        val themeImage = ViewLookup.findChildViewById(R.id.themeImage, view) as ImageView?
        if (themeImage == null) {
            val resourceName = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        i = R.id.footerView
        val footerView = ViewLookup.findChildViewById(R.id.footerView, view) as TextView?
        if (footerView == null) {
            val resourceName = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        i = R.id.titleText
        val titleText = ViewLookup.findChildViewById(R.id.titleText, view) as TextView?
        if (titleText == null) {
            val resourceName = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        i = R.id.matchView
        val matchView = ViewLookup.findChildViewById(R.id.matchView, view) as AnimView?
        if (matchView == null) {
            val resourceName = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast needs the layout's root element to be a ConstraintLayout.
        binding = MatchingBinding(
            view as ConstraintLayout, bottomBar, centralBack, leftColumn, rightColumn,
            coverImage, themeImage, footerView, titleText, matchView
        )

        return binding.rootLayout
    }

    /**
     * Delivered only while registered, which is between onViewCreated and onDestroyView.
     */
    @Subscribe
    fun onStopMatchEvent(event: StopMatchEvent) {
        MatchManager.stopMatch(matchType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        val matchView = binding.matchView
        // Int.MAX_VALUE repeats keep the video looping for as long as the screen is open.
        matchView.setLoop(Int.MAX_VALUE)
        matchView.startPlay(requireActivity().assets, "match_anim.mp4")
        val model = viewModel
        // Every emission finishes the activity, null included; only a non-null message is shown as
        // a toast first.
        LiveDataUtils.observe(this, model.failMessage) { failMessage ->
            if (failMessage != null) {
                ToastUtils.showToast(failMessage, 0, 3)
            }
            requireActivity().finish()
        }
        LiveDataUtils.observe(this, model.avatars) { list ->
            // Preload every avatar image before the avatars are animated in
            list!!.forEachIndexed { _, id ->
                val activity = requireActivity()
                Glide.with(activity).load("https://api.service.example/api/sns/v1/app/simage/" + id).preload()
            }
            // Preloads are started but not waited for. This path always passes isFriend as false.
            showAvatars(list, false)
        }
        LiveDataUtils.observe(this, model.matchStatus) { status ->
            binding.titleText.text = status
        }
        // Keeps an observer on matchResult that ignores its values.
        LiveDataUtils.observe(this, model.matchResult) { }
        val intent = requireActivity().intent
        if (intent != null) {
            // The extra is asserted non-null. "instant" picks the instant_chat event, and any
            // other type picks instant_voice_call.
            matchType = intent.getStringExtra("type")!!
            val type = matchType
            Analytics.send(
                GAEvent(if (type == "instant") "instant_chat" else "instant_voice_call"),
                "action", "start_match",
                "source", "header_entrance"
            )
            MatchManager.startMatch(type)
        }
        // Code 0 stops the match, and code 1 moves it to a floating view (see
        // MatchingFragmentClickListener).
        binding.coverImage.setOnClickListener(MatchingFragmentClickListener(this, 0))
        binding.mini.setOnClickListener(MatchingFragmentClickListener(this, 1))

        // Its result comes back through the avatars observer above, which calls showAvatars.
        viewModel.loadAvatars()

        // For example, "instant" picks the instant footer and hides mini, and any other type picks
        // the facetime footer and leaves mini visible.
        binding.footerView.text = getString(
            if (matchType == "instant") R.string.match_footer_text_instant else R.string.match_footer_text_facetime
        )
        if (matchType == "instant") {
            binding.mini.visibility = View.INVISIBLE
        }
    }

    fun showAvatars(avatars: List<String>, isFriend: Boolean) {
        // An empty list schedules nothing, not even the switch runnable.
        if (avatars.isEmpty()) {
            return
        }

        // Four slots, so with the 280 ms step the slot runnables fire at 0, 280, 560 and 840 ms.
        val views = listOf(binding.headerView, binding.secondaryView, binding.contentView, binding.leftColumn)
        // Each avatar slot starts 280 ms after the previous one
        views.forEachIndexed { index, view ->
            handler.postDelayed(
                AvatarAnimationRunnable(this, avatars, view, isFriend),
                index * 280L
            )
        }
        // Posted at 1500 ms, after the last slot starts at 840 ms; 24 is passed through unchanged.
        handler.postDelayed(SwitchRunnable(24, this, avatars), 1500L)
    }
}
