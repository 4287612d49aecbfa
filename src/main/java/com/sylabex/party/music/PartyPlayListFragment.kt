/*
 * Shows the play queue of the current party session's music player, with a location button tied to
 * the playing song. The list is reloaded from playbackState on every resume and in the two
 * @Subscribe handlers for PartyMusicEvent and PartyMusicHolder. The fragment is passed to
 * EventBus.b().i in onViewCreated and to EventBus.b().k in onDestroyView. The location button is
 * visible only while the playing song is in the queue but outside the visible rows.
 */
package com.sylabex.party.music

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListScrollListener
import app.ui.widget.pager.TabActionEvent
import com.sylabex.R
import com.sylabex.compat.BaseFragment2
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.home.batch.BatchSmoothScroller
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyMusicEvent
import com.sylabex.party.PartyMusicHolder
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import app.ui.binding.ViewHolderBinding
import app.eventbus.EventBus
import app.eventbus.Subscribe
import viewutil.ViewUtils

class PartyPlayListFragment : BaseFragment2() {
    lateinit var binding: ViewHolderBinding
    lateinit var adapter: PartyMultiTypeAdapter
    /**
     * Null when there is no session, which leaves the list empty and the location button hidden.
     */
    var playbackState: MusicController? = null
    var batchHelper: BatchSmoothScroller? = null
    /**
     * Kept as a field so the event handlers can recompute button visibility from the same manager
     * that the RecyclerView uses.
     */
    lateinit var layoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(2131558867, null, false)
        // Tracks which lookup failed so that the exception names the right view. It starts at the
        // first id and moves to the second only after the first view is found.
        var missingId = 2131363575
        val ivLocation = ViewUtils.findChildViewById(2131363575, root) as ImageView?
        if (ivLocation != null) {
            missingId = 2131363889
            val listView = ViewUtils.findChildViewById(2131363889, root) as OfoListView?
            if (listView != null) {
                // Later code reads the views back through casts of bodyView to ImageView and
                // footerView to OfoListView, and those casts must match what this constructor
                // stores.
                binding = ViewHolderBinding(root as ConstraintLayout, ivLocation, listView, 13)
                return binding.constraintContainer
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onDestroyView() {
        // Called before super.onDestroyView, while the view is still in place.
        EventBus.b().k(this)
        super.onDestroyView()
    }

    /**
     * Both handlers ignore the event payload and only recompute the button and reload the whole
     * list.
     */
    @Subscribe
    fun onMusicStop(event: PartyMusicEvent) {
        updateLocationVisibility(layoutManager)
        refreshMusicList()
    }

    @Subscribe
    fun onMusicUpdate(event: PartyMusicHolder) {
        updateLocationVisibility(layoutManager)
        refreshMusicList()
    }

    override fun onResume() {
        super.onResume()
        Analytics.newEvent("pv", "page_name", "party_play_music_list", "tab", "play_list").apply {
            putString("campaign", "party")
            putString("party_id", PartyModel.getInstance().currentSession?.room?.id.orEmpty())
            track()
        }
        // Reloads the list on each resume, so changes made while the fragment was paused appear.
        refreshMusicList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once, so a session started later is not seen until the view is recreated.
        playbackState = PartyModel.getInstance().currentSession?.musicPlayer
        adapter = PartyMultiTypeAdapter(this)
        EventBus.b().i(this)
        (binding.footerView as OfoListView).recyclerView.adapter = adapter
        layoutManager = LinearLayoutManager(context)
        (binding.footerView as OfoListView).recyclerView.layoutManager = layoutManager
        (binding.footerView as OfoListView).setEnableRefresh(false)
        (binding.footerView as OfoListView).loadingEmpty?.findViewById<TextView>(R.id.descText)?.visibility =
            if (AppConfigManager.getAppConfig().disable_cloud_music) View.GONE else View.VISIBLE

        (binding.footerView as OfoListView).loadingEmpty?.findViewById<TextView>(R.id.descText)
            ?.setOnClickListener {
                // Tapping the empty-state text records an analytics event and turns the sheet to
                // its first page, the song library.
                Analytics.newEvent(
                    "click",
                    "page_name", "party_play_music_list", "block_id",
                    "song_library_pop"
                ).apply {
                    // party_id falls back to an empty string when there is no session or no room.
                    putString("party_id", PartyModel.getInstance().currentSession?.room?.id.orEmpty())
                    track()
                }
                MusicListClickListener(this, 0).onClick(it)
            }

        // Runs before any layout, when both visible positions are -1 (NO_POSITION). Any playing
        // index of 0 or more therefore shows the button at first; for example, 3 > -1.
        updateLocationVisibility(layoutManager)
        (binding.footerView as OfoListView).recyclerView.addOnScrollListener(
            ListScrollListener(
                this,
                6
            )
        )
        (binding.bodyView as ImageView).setOnClickListener {
            Analytics.newEvent(
                "click",
                "page_name", "party_play_music_list", "block_id",
                "party_play_so_list"
            ).apply {
                putString("party_id", PartyModel.getInstance().currentSession?.room?.id.orEmpty())
                track()
            }
            // Sends the enum constant's ordinal, so reordering OfooPartyTabAction changes which
            // action this number selects.
            EventBus.b().e(
                TabActionEvent(
                    OFooParty.OfooPartyTabAction.ACTION_PLAY_QUEUE.ordinal,
                    null
                )
            )
            // The list scrolls to the playing song.
            MusicListClickListener(this, 1).onClick(it)
        }
    }

    /**
     * With rows 2 to 7 visible, a playing index of 10 shows the button and 5 hides it. An index of
     * -1, meaning nothing is playing or the song is not in the queue, also hides it.
     * indexOfPlayingMusic runs up to three times, and each run is a linear search.
     */
    fun updateLocationVisibility(manager: LinearLayoutManager) {
        val firstItemPosition = manager.findFirstVisibleItemPosition()
        val lastItemPosition = manager.findLastVisibleItemPosition()
        (binding.bodyView as ImageView).visibility =
            if (indexOfPlayingMusic() != -1 && (indexOfPlayingMusic() < firstItemPosition || indexOfPlayingMusic() > lastItemPosition)) View.VISIBLE else View.GONE
    }

    /**
     * Returns -1 when there is no player or no play list, or when the list's indexOf equality does
     * not find currentMusic.
     */
    fun indexOfPlayingMusic(): Int {
        return playbackState?.playList?.indexOf(playbackState?.currentMusic) ?: -1
    }

    /**
     * A null play list is shown as an empty list instead of leaving old rows in place.
     */
    fun refreshMusicList() {
        (binding.footerView as OfoListView).setData(playbackState?.playList ?: ArrayList(), false, false)
    }
}
