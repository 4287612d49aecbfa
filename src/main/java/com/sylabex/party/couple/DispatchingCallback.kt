package com.sylabex.party.couple

import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import app.host.MusicTabsDialog
import com.sylabex.config.AppConfigManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.dispatch.ActionRunnable
import com.sylabex.ofo.util.PermissionCancelListener
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.music.LocalMusicFragment
import tracker.ActivityTracker
import kotlin.concurrent.thread

/**
 * One callback object for several small jobs of the party screens; [type] picks the job and
 * [host] is what it works on:
 * - 3, 4: tabs of the gift panel and the room info sheet, whose hosts dress every tab themselves
 *   right after the mediator attaches; 7: the music sheet's tab titles;
 * - 5: taps on a mention of the current user in a chat message: the mentioned profile opens;
 * - 6: the storage permission answer of [LocalMusicFragment]: once granted the device's music
 *   is read off the main thread.
 * The member sheet's tab titles (1) and the room card's channel join (8) are ApplyClickListener's.
 */
class DispatchingCallback(@JvmField val host: Any?, @JvmField val type: Int) :
    TabLayoutMediator.TabConfigurationStrategy, PermissionCancelListener {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (type) {
            // The music sheet's pages (MusicPagerAdapter): cloud, play list, local; no cloud page once it is disabled.
            7 -> tab.customView = TextView((host as MusicTabsDialog).requireContext()).apply {
                id = com.sylabex.ofo.R.id.title
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#66FFFFFF"))
                val titles = listOf(com.sylabex.ofo.R.string.music_tab_cloud, com.sylabex.ofo.R.string.music_tab_play_list, com.sylabex.ofo.R.string.music_tab_local)
                text = host.getString(titles[if (AppConfigManager.appConfig.disable_cloud_music) position + 1 else position])
            }
            else -> Unit
        }
    }

    override fun onResult(result: Int) {
        if (type != 6) return
        val fragment = host as LocalMusicFragment
        fragment.permissionRequested = true
        if (result == 0) {
            thread(name = "local-music") { ActionRunnable(fragment, ActionRunnable.DO_LOAD_DATA).run() }
        }
    }

    /** A tap on the mention of [uid]. */
    fun onClick(uid: String) {
        val context = ActivityTracker.getTopActivity() ?: return
        PartyDialogHelper.showMemberProfile(context, uid, "public_screen", true)
    }
}
