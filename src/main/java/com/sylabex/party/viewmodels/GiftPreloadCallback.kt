/*
 * Stores a fetched gift list in GiftAnimQueue and asks DataPreLoader to preload each gift's file
 * with its md5.
 */
package com.sylabex.party.viewmodels

import com.sylabex.party.entity.Gift
import com.sylabex.party.gift.GiftAnimQueue
import com.sylabex.party.util.DataPreLoader

/**
 * 礼物列表回调：将数据交给 GiftAnimQueue
 * 并通知 DataPreLoader 拉取全部礼物的文件。
 */
val GiftPreloadCallback: (List<Gift>) -> Unit = { gifts ->
    // 让 GiftAnimQueue 接收礼物数据
    val queue = GiftAnimQueue
    queue.pendingFiles = gifts
    gifts.forEach { gift ->
        DataPreLoader.instance.preload(gift.fileid, gift.md5)
        // A nonzero fly_mic_type adds a second preload, passing no md5.
        if (gift.fly_mic_type != 0) {
            DataPreLoader.instance.preload(gift.fly_mic_fileid, "")
        }
    }
}
