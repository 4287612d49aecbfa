/*
 * Applies a PAG load result to one of the broadcast view's PAG views. First it drops the result
 * when the view is stale or cannot show PAG for the startTime captured at load. Then it either
 * hides the view on a failed load or plays the file. On success it records pagKey in the field
 * that matches the view.
 */
package com.sylabex.party.view

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.CommonBroadcastInfo
import image.ImageLoader
import org.libpag.PAGFile
import org.libpag.PAGView

class PagLoadRunnable(
    val startTime: Long,
    val data: CommonBroadcastInfo,
    val listener: FallbackPagListener,
    val broadcastView: CommonBroadcastView,
    val pagKey: String,
    val pagFile: PAGFile?,
    val pagView: PAGView
) :Runnable {

    override fun run() {
        // Both guards check the view and the request's startTime. If either fails, the fallback
        // listener is removed and the view is left untouched.
        if (broadcastView.isStale(pagView, startTime)) {
            pagView.removeListener(listener)
            return
        }

        if (!broadcastView.canShowPag(pagView, startTime)) {
            pagView.removeListener(listener)
            return
        }

        if (pagFile == null) {
            pagView.removeListener(listener)
            // INVISIBLE keeps the view's layout space while the fallback content stays shown.
            pagView.visibility = View.INVISIBLE
            val builder = StringBuilder()
            val message = "showFallbackUntilPagStarts: pag load failed, keep fallback data =$data"
            // message is a non-empty literal, so both emptiness checks pass and the line is always
            // logged.
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty(text)) {
                LogUtils.log(3, 2, "CommonBroadcastView", text)
            }
        } else {
            // The file is played only after both guards have passed.
            ImageLoader.playPag(pagView, pagFile, 0, 6)
            if (pagView === broadcastView.binding.layoutCommonBroadcastType1.commonPagBg) {
                // The first layout's PAG view records its key in fileIdBg1, the other one in
                // fileIdBg2.
                broadcastView.fileIdBg1 = pagKey
            } else {
                broadcastView.fileIdBg2 = pagKey
            }
            Log.d("CommonBroadcastView", "showFallbackUntilPagStarts: pag load success")
        }
    }
}
