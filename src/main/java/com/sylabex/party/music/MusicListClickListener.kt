/*
 * Handles taps on the play list page. Type 0 switches the parent MusicTabsDialog's pager to its
 * first page without animation. Any other type smooth-scrolls the list to the playing track, keeps
 * the scroller on the fragment and shows a toast.
 */
package com.sylabex.party.music

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.R
import com.sylabex.ofo.business.home.batch.BatchSmoothScroller
import app.host.MusicTabsDialog
import app.util.ToastAndJsonUtils

class MusicListClickListener(private val fragment: PartyPlayListFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                (fragment.parentFragment as? MusicTabsDialog)?.let {
                    (it.binding.labelView as ViewPager2).setCurrentItem(0, false)
                }
            }
            else -> {
                // Skips the scroll when no track is playing (a negative index) or when the index
                // is past the adapter's data.
                if (fragment.indexOfPlayingMusic() >= 0 && fragment.indexOfPlayingMusic() < fragment.adapter.data.size) {
                    val batchSmoothScroller = BatchSmoothScroller(fragment.requireContext(), 1)
                    fragment.batchHelper = batchSmoothScroller
                    batchSmoothScroller.setTargetPosition(fragment.indexOfPlayingMusic())
                    fragment.layoutManager.startSmoothScroll(fragment.batchHelper)
                    ToastAndJsonUtils.showToastById(fragment.context, R.string.locateToCurrentPlayingMusic)
                }
            }
        }
    }
}
