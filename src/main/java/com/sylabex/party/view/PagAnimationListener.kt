/*
 * Listens to a PAG animation played over the party chat layout. The gift view is hidden while the
 * animation plays. When it ends, the PAG view and its background are hidden, the gift view is
 * shown again and the listener removes itself.
 */
package com.sylabex.party.view

import android.view.View
import org.libpag.PAGView
import app.thread.ThreadUtil

class PagAnimationListener(private val layout: PartyChatLayout,
                           private val pagView: PAGView): PAGView.PAGViewListener {
    override fun onAnimationStart(view: PAGView) {
        layout.binding.giftView.visibility = View.GONE
    }

    override fun onAnimationEnd(view: PAGView) {

        pagView.visibility = View.GONE
        layout.also {
            it.binding.pagBg.visibility = View.GONE
            it.binding.giftView.visibility = View.VISIBLE
            pagView.removeListener(this)
            it.playing = true
            // The delay is 2000 × 2 = 4000 ms, and playing is set to true before the runnable is
            // posted.
            ThreadUtil.postDelayed(2000L * 2, it.runnable)

        }
    }

    override fun onAnimationCancel(view: PAGView) {
    }

    override fun onAnimationRepeat(view: PAGView) {
    }

    override fun onAnimationUpdate(view: PAGView) {
    }
}
