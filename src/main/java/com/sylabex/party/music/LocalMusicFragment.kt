/*
 * Hosts a list with an empty-audio placeholder and asks for media or storage read permission on
 * each resume while permissionRequested is false. onCreateView builds the binding, onViewCreated
 * attaches a PartyMultiTypeAdapter and sets up the list, and onResume then uses that adapter, so
 * it relies on onViewCreated having run first, as the fragment lifecycle provides. Each resume
 * also records a page-view analytics event tagged with the current party room id.
 */
package com.sylabex.party.music

import analytics.Analytics
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.PartyModel
import com.sylabex.party.couple.DispatchingCallback
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import app.ui.binding.ListBindingHolder
import dialogs.DialogUtils
import io.sentry.hints.i_2
import viewutil.ViewUtils

class LocalMusicFragment : BaseFragment2() {
    lateinit var binding: ListBindingHolder
    lateinit var adapter: PartyMultiTypeAdapter
    var permissionRequested = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root is not attached to container here; the fragment
        // machinery attaches the returned view.
        val root = inflater.inflate(2131558864, null, false)
        // A missing list view fails at once, with the resource name in the message, instead of
        // causing a null dereference later.
        val listView = ViewUtils.findChildViewById(2131363889, root) as OfoListView?
        if (listView == null) {
            val resourceName = root.resources.getResourceName(2131363889)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast assumes the layout's top element is a LinearLayout; any other type throws
        // ClassCastException.
        binding = ListBindingHolder(root as LinearLayout, listView, 1)
        return binding.container
    }

    override fun onResume() {
        super.onResume()
        if (!permissionRequested) {
            // From API 33 the granular READ_MEDIA_AUDIO and READ_MEDIA_VIDEO permissions apply;
            // older versions fall back to the external storage read and write pair.
            DialogUtils.requestPermissions(
                context,
                DispatchingCallback(
                    this,
                    6
                ),
                i_2(3),
                getString(R.string.music_7),
                if (Build.VERSION.SDK_INT >= 33) arrayOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
                ) else arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
        Analytics.newEvent("pv", "page_name", "party_play_music_list", "tab", "local_music").apply {
            putString("campaign", "party")
            // With no session or no room, the id is sent as an empty string rather than left out.
            putString("party_id", PartyModel.getInstance().currentSession?.room?.id.orEmpty())
            track()
        }
        // Rebinds every row on each resume without computing item differences.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = PartyMultiTypeAdapter(this)
        binding.listView.recyclerView.adapter = adapter
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(context)
        // Pull-to-refresh is turned off for this list.
        binding.listView.setEnableRefresh(false)
        binding.listView.setEmptyViewResource(R.drawable.placeholder_no_audio)
        binding.listView.setEmptyViewText(getString(R.string.all_17))
    }
}
