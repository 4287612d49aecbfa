/*
 * Receives the PAGFile load callback and posts a PagLoadRunnable carrying all the captured request
 * state to the broadcast view. This makes the result handling run on that view's UI thread.
 */
package com.sylabex.party.view

import com.sylabex.party.entity.CommonBroadcastInfo
import org.libpag.PAGFile
import org.libpag.PAGView

class PagLoadListener(val broadcastView: CommonBroadcastView,
    val pagView: PAGView,
    val startTime: Long,
    val listener: FallbackPagListener,
    val data: CommonBroadcastInfo,
    val pagKey: String
): PAGFile.LoadListener {

    override fun onLoad(file: PAGFile?) {
        // The file may be null; PagLoadRunnable treats null as a failed load.
        broadcastView.post(
            PagLoadRunnable(
            startTime, data, listener,
            broadcastView, pagKey, file, pagView
            )
        )
    }
}
