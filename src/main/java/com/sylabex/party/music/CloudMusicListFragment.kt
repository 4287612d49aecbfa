/*
 * Shows the cloud music tab as a paged list of tracks with pull-to-refresh turned off.
 * onCreateView builds the binding and onViewCreated creates the adapter and asks for the first
 * page. loadData sends each page request through RequestHelper with one handler for success and
 * one for errors, and both handlers get the fragment and whether the request was a load-more.
 * pageIndex is read here but never changed.
 */
package com.sylabex.party.music

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.R
import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyModel
import com.sylabex.party.dialog.member.ListLoadCallback
import com.sylabex.party.util.DataPreLoader
import app.ui.binding.ListBindingHolder
import media.PreviewPlayer
import views.ViewFinder

class CloudMusicListFragment : BaseFragment2() {
    var pageIndex: Int = INITIAL_PAGE
    lateinit var binding: ListBindingHolder
    /**
     * Created in onViewCreated and used by onPause and onDestroyView, so those two assume the view
     * has already been created.
     */
    private lateinit var adapter: CloudMusicAdapter

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent; the framework attaches the returned root
        // itself.
        val view = inflater.inflate(R.layout.fragment_cloud_music_list, null as ViewGroup?, false)
        val listView = ViewFinder.findChildViewById(R.id.list_view, view) as OfoListView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.list_view))
        // The layout's root must be a LinearLayout or this cast throws. binding is assigned before
        // root is returned, so onViewCreated can use it.
        return ListBindingHolder(view as LinearLayout, listView, 0).also {
            binding = it
        }.root
    }

    public override fun onDestroyView() {
        DataPreLoader.instance.removeListener(adapter)
        super.onDestroyView()
    }

    public override fun onPause() {
        // Clearing both ids, redrawing every row and then stopping the preview means no row is
        // left marked as playing or selected while the page is not visible.
        adapter.playingRId = ""
        adapter.selectedRId = ""
        adapter.notifyDataSetChanged()
        PreviewPlayer.stop()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        Analytics.createEvent("pv", "page_name", "party_play_music_list", "tab", "cloud_music")
            .putString("campaign", "party")
            .putString("party_id", PartyModel.getInstance().currentSession?.room?.id ?: "")
            .track()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CloudMusicAdapter(this)
        binding.listView.recyclerView.also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context)
        }
        binding.listView.setEnableRefresh(false)
        binding.listView.setEmptyViewResource(R.drawable.ic_empty_view_no_tracks)
        binding.listView.setEmptyViewText(getString(R.string.status_no_tracks))
        binding.listView.setLoadDataListener(ListLoadCallback(this, 10))
        loadData(false)
    }

    fun loadData(onlyLoadNext: Boolean) {
        // A load-more asks for the stored pageIndex and a refresh always asks for page 1. For
        // example, with pageIndex 3, loadData(true) requests page 3 and loadData(false) requests
        // page 1.
        val page = if (onlyLoadNext) this.pageIndex else INITIAL_PAGE
        val pageSize = 20
        // The request runs in the fragment's lifecycleScope. The success handler gets pageSize,
        // the page number and the mode, and the error handler gets only the mode.
        RequestHelper.launch(lifecycleScope, { loadCloudMusicPage(page, pageSize) }, LoadDataSuccessHandler(pageSize, this, page, onlyLoadNext), LoadDataErrorHandler(this, onlyLoadNext))
    }

    /** The list's load-more (true) or refresh (false) request. */
    fun loadMusicPage(loadMore: Boolean) = loadData(loadMore)

    companion object {
        private const val INITIAL_PAGE = 1
    }
}

/** The name the music sheet's pager and handlers give the cloud music tab. */
typealias CloudMusicFragment = CloudMusicListFragment
