/*
 * Runs one of the two closing steps of an outfit entrance for OutfitEnterAnimBoard, chosen by
 * mode.
 */
package com.sylabex.party.template.board

import android.view.View
import com.tencent.qgame.animplayer.AnimView
import app.thread.ThreadUtil

//mode 0：结束本次进场并通知播放下一个；其他：隐藏特效并清空状态
class OutfitEnterAnimTask(val owner: OutfitEnterAnimBoard, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                ThreadUtil.runOnMainThread(OutfitEnterAnimTask(owner,1))
                // MemberEnterAnimBoard lists this message name and handles it by clearing
                // isPlaying and playing its next queued item.
                owner.container.dispatchMessage(null, "play_next_enter_anim")
            }
            else -> {
                (owner.binding.fourthView as AnimView).visibility = View.GONE
                // Empty strings mark that no preload is pending.
                owner.pendingFileId = ""
                owner.pendingFloatingBar = ""
                owner.currentModel = null
            }
        }
    }
}
