package com.sylabex.party.message.handler

import android.util.Log
import com.sylabex.config.AppConfigManager
import com.sylabex.party.dialog.BlindGiftReward
import kotlinx.coroutines.delay

internal suspend fun BlindGiftRewardHandler.repeatShowCongrats(model: BlindGiftReward) {
    // With a config value of 3 this makes up to four attempts over about six seconds. Zero or
    // negative gives a single attempt.
    val maxCheckTimes = AppConfigManager.getAppConfig().blind_gift_reward_anim_check_time
    // Retry every 2 seconds until the congrats can be shown, then make one final attempt
    repeat(maxCheckTimes) {
        if (tryShowCongrats(model)) {
            return
        }
        delay(2000)
        Log.d("BlindGiftRewardHandler", "delay(2000)")
    }
    Log.d("BlindGiftRewardHandler", "finish repeat")
    tryShowCongrats(model)
}
