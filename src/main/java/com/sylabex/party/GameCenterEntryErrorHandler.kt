/*
 * On a network error the game-center entry icon is hidden; the error message is shown as a toast
 * only when it is not null.
 */
package com.sylabex.party

import android.view.View
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

/**
 * 游戏中心入口错误处理。
 */
class GameCenterEntryErrorHandler(
    private val chatActivity: PartyChatActivity
) : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        val activity = chatActivity
        val chatBinding = activity.binding
        chatBinding.gameCenterEntryIv.setVisibility(View.GONE)
        val message = error.message
        if (message != null) {
            ToastUtils.showToast(message, 0, 3)
        }
    }
}
