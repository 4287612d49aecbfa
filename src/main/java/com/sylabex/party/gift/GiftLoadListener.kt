/*
 * Reacts to a finished preload by moving the waiting gift message from
 * GiftAnimQueue.pendingByFileId into pendingMessages and calling playNext. A finished id is marked
 * by setting its map entry to null, not by removing it.
 */
package com.sylabex.party.gift

import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.Gift
import com.sylabex.party.util.PreloadCallback
import java.io.File
import com.sylabex.party.gift.GiftAnimQueue.pendingByFileId
import com.sylabex.party.gift.GiftAnimQueue.pendingMessages
import com.sylabex.party.gift.GiftAnimQueue.playNext

class GiftLoadListener : PreloadCallback {
    override fun onPreloadFinished(file: File?, fileId: String?) {
        // File ids that were never registered are ignored.
        if (pendingByFileId.containsKey(fileId)) {
            LogUtils.d("GiftTrace", "$fileId, load finished")
            val msg = pendingByFileId[fileId]!!
            val content = msg.formatContent
            val gift = content["data"] as Gift?
            val pendingList = pendingMessages
            // A message of resource type 7 can be waiting under several file ids. It is queued
            // only when no map value still refers to it. For example, a message under ids a and b
            // is not queued when a finishes, only when b finishes.
            if (gift?.giftResourceType == 7) {
                pendingByFileId[fileId!!] = null
                if (pendingByFileId.containsValue(msg)) {
                    LogUtils.d("GiftTrace", "loading not finished, $msg")
                } else {
                    LogUtils.d("GiftTrace", "loading all finished, $msg")
                    pendingList.add(msg)
                    playNext()
                }
            } else {
                LogUtils.d("GiftTrace", "loading finished, $msg")
                pendingList.add(msg)
                playNext()
                pendingByFileId[fileId!!] = null
            }
        }
    }
}
