/*
 * Queues preloads, without md5, for every file referenced by each suit in a suit-gift result.
 */
package com.sylabex.party.viewmodels

import com.sylabex.party.entity.PartySuitGiftResult
import com.sylabex.party.util.DataPreLoader

/**
 * 套装礼盒回调：
 * 通知 DataPreLoader 拉取全部套装的文件。
 */
val SuitGiftPreloadCallback: (PartySuitGiftResult) -> Unit = { result ->
    val suits = result.res
    suits.forEach { suit ->
        val dp = DataPreLoader.instance
        // An absent part still triggers a preload call, with an empty file id.
        dp.preload(suit.chat_bubble?.fileid ?: "", "")
        dp.preload(suit.entrance_effect?.fileid ?: "", "")
        dp.preload(suit.entrance_effect?.floating_bar ?: "", "")
        dp.preload(suit.exclusive_gift?.fileid ?: "", "")
        dp.preload(suit.gift_animation?.fileid ?: "", "")
        dp.preload(suit.gift_tray?.fileid ?: "", "")
        dp.preload(suit.profile_costume?.frame?.fileid ?: "", "")
        dp.preload(suit.profile_costume?.profile_card?.fileid ?: "", "")
        // Giveaway items are preloaded only when the list is present.
        suit.giveaway?.forEach {
            dp.preload(it.fileid, "")
        }
    }
}
