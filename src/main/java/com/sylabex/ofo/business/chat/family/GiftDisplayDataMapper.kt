/*
 * Turns a server gift message into the display data used by the family gift provider. It fills the
 * gift info with counts and suit fields, builds one SendGiftResult per receiver keyed by user id,
 * and picks a display type from the number of results.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ApiGiftMessage
import com.sylabex.party.entity.SendGiftResult

object GiftDisplayDataMapper {
    /**
     * 将ApiGiftMessage转换为GiftDisplayData
     */
    @JvmStatic
    fun toDisplayData(apiGiftMessage: ApiGiftMessage): FamilyGiftMessageProvider.GiftDisplayData {
        val senderInfo = apiGiftMessage.sender_info
        val giftInfo = apiGiftMessage.gift_info
        val receivers = ArrayList<UserInfo>()
        val receiverGiftMap = HashMap<String?, SendGiftResult>()

        giftInfo.gift_type = apiGiftMessage.type
        giftInfo.blind_gift_type = apiGiftMessage.blind_gift_type
        // For example, gift_num 3 with nreceivers 0 and two results gives 6; with nreceivers 4 it
        // gives 12, whatever the result count.
        giftInfo.sendCount = apiGiftMessage.gift_num * (if (apiGiftMessage.nreceivers <= 0) apiGiftMessage.res.size else apiGiftMessage.nreceivers)
        // Combo comes from the first result, or is 0 when there are none.
        giftInfo.combo = if (apiGiftMessage.res.isNotEmpty()) apiGiftMessage.res[0].combo else 0
        giftInfo.wearing_suit = apiGiftMessage.wearing_suit
        giftInfo.current_suit = apiGiftMessage.current_suit
        giftInfo.current_used_resources = apiGiftMessage.current_used_resources
        giftInfo.accelerate_value = apiGiftMessage.accelerate_value
        giftInfo.gift_num = apiGiftMessage.gift_num
        giftInfo.played = false

        val res = apiGiftMessage.res
        for (data in res) {
            val giftResult = SendGiftResult()
            giftResult.user_info = data.receiver_info
            giftResult.user_id = data.receiver_info.user_id
            giftResult.charm_value = apiGiftMessage.charm_value
            giftResult.recycle_diamonds = data.recycle_diamonds
            giftResult.words = data.words
            giftResult.lucky_id = data.lucky_id
            giftResult.senderRewardData = apiGiftMessage.sender_reward
            giftResult.combo = data.combo
            giftResult.gift_num = apiGiftMessage.gift_num
            // A repeated user id replaces the earlier map entry, while receivers still gets both
            // entries, so the two lists can differ in length.
            receiverGiftMap[giftResult.user_id] = giftResult
            receivers.add(data.receiver_info)
        }
        // 1: all mic, 3: several receivers, 0: single receiver
        val displayType = when {
            // A single result gives 0 even when is_all_mic is set.
            apiGiftMessage.res.size > 1 -> {
                if (apiGiftMessage.is_all_mic) 1 else 3
            }
            else -> 0
        }
        // The results come out in HashMap order, not in the order of res.
        return FamilyGiftMessageProvider.GiftDisplayData(giftInfo, senderInfo, receivers, receiverGiftMap.values.toMutableList(), displayType, apiGiftMessage.send_id)
    }
}
