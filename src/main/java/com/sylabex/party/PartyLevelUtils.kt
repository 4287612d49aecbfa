/*
 * Turns server user data into level-up notifications and inserts gift chat messages into a party
 * session. notifyLevelUp copies fresh level info onto the logged-in user, then compares the
 * received or sent level with PartyModel's partyLevelInfo and calls onLevelChanged on the session
 * listeners. insertGiftMessage adds a party_gifts message, after which checkInsertReturnMessage
 * may add a return_gift reminder, limited by a daily count stored as "date:count" under a key and
 * by a per-sender interval kept in ReturnGiftMessageProvider.returnMessageCache.
 */
package com.sylabex.party

import com.sylabex.party.entity.SendGiftResult
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.message.custom.ReturnGiftInfo
import com.sylabex.party.message.custom.ReturnGiftMessageProvider
import java.util.ArrayList
import java.util.LinkedList

object PartyLevelUtils {

    private val notifyLevelList = LinkedList<String>()

    const val DEFAULT_VALUE = 0

    /**
     * Returns with no change when there is no current session or nobody is logged in; the stored
     * user is updated before the comparison, so it changes even when no listener fires.
     */
    fun notifyLevelUp(serverUser: UserInfo, type: String) {
        val model = PartyModel.getInstance()
        val partyRtmSession = model.currentSession ?: return
        if (!LoginModel.isLoggedIn()) {
            return
        }
        // oldInfo is read from PartyModel before anything here changes and is only compared
        // against; this method never writes partyLevelInfo.
        val oldInfo = model.partyLevelInfo
        val currentUser = LoginModel.currentUser
        if (serverUser.party_level_info != null) {
            currentUser.party_level_info = serverUser.party_level_info
        }
        if (serverUser.virtual_user_info.party_level_info != null) {
            currentUser.virtual_user_info.party_level_info =
                serverUser.virtual_user_info.party_level_info
        }
        LoginModel.updateUserInfo(currentUser)
        // Prefer the top-level level info, fall back to the virtual user's
        val newInfo = if (serverUser.party_level_info != null)
            serverUser.party_level_info
        else
            serverUser.virtual_user_info.party_level_info
        // type picks the side to compare: charisma_level_up checks received, wealth_level_up
        // checks sent, and any other type only updates the stored user. Listeners fire only on a
        // strict rise, e.g. a received level going from 4 to 5 notifies, but 5 to 5 does not.
        val isCharmLevelUp = type == "charisma_level_up"
        val listeners = partyRtmSession.listeners
        if (isCharmLevelUp) {
            if (newInfo != null && oldInfo != null) {
                val oldLevel = oldInfo.received
                if (oldLevel != null) {
                    if (newInfo.received.level > oldLevel.level) {
                        listeners.forEach {
                            it.onLevelChanged(oldInfo, newInfo)
                        }
                    }
                }
            }
        } else if (type == "wealth_level_up") {
            if (newInfo != null && oldInfo != null) {
                val oldLevel = oldInfo.sent
                if (oldLevel != null) {
                    if (newInfo.sent.level > oldLevel.level) {
                        listeners.forEach {
                            it.onLevelChanged(oldInfo, newInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the gift message with a PartyRtmMember(1) member, stores only the first receiver
     * under "to" and add_all as a string, then runs the return reminder check. A non-null but
     * empty toList makes get(0) throw IndexOutOfBoundsException before anything is added.
     */
    fun insertGiftMessage(
        partyRtmSession: PartySession,
        toList: List<UserInfo>?,
        add_all: Int,
        sendResults: ArrayList<SendGiftResult>,
        fromUser: UserInfo?,
        gift: Gift?,
        send_id: String?,
        receivedGiftFiles: List<*>?
    ) {
        val giftMessage = ChatMessage("party_gifts").apply {
            member = PartyRtmMember(1)
        }
        giftMessage.formatContent.putAll(
            mapOf(
                "data" to gift,
                "from" to fromUser,
                "to" to toList?.get(0),
                "send_results" to sendResults,
                "all" to add_all.toString(),
                "send_id" to send_id,
                "received_gift_files" to receivedGiftFiles
            )
        )
        LogUtils.log(3, 2, "GiftTrace", "insert gift message:$gift")
        partyRtmSession.addChatMessage(giftMessage)

        checkInsertReturnMessage(toList, fromUser, gift, partyRtmSession)
    }

    private fun checkInsertReturnMessage(
        toList: List<UserInfo>?,
        fromUser: UserInfo?,
        gift: Gift?,
        partyRtmSession: PartySession
    ) {
        // A reminder is only for a receiver who is the current user, matched by virtual_uid; a
        // null toList also returns here.
        val list = toList?.map { it.virtual_uid }
        if (list?.contains(LoginModel.currentUser.virtual_uid) != true) {
            return
        }

        val giftName = gift?.name ?: ""

        // A reminder also needs a known sender and the config flag
        // enableReturnGiftReminderMessage, which defaults to false.
        if (fromUser == null || !ConfigValues.getBoolean("enableReturnGiftReminderMessage", false)) {
            return
        }

        val tag = "checkInsertReturnMessage"

        if (LoginModel.isCurrentUser(fromUser.virtual_uid)) {
            LogUtils.log(3, 2, tag, "send to myself")
            return
        }
        // The record has the form "date:count". A record from another day leaves the count at 0,
        // and one that fails to split or parse also resets it to 0, e.g. today's date followed by
        // ":2" gives 2.
        val recordStr = d_2.s("sp_key_party_show_return_msg_num")!!
        var hasShowNum = 0
        if (recordStr.isNotEmpty()) {
            try {
                val split = recordStr.split(":")
                if (split[0] == DateUtils.getToday()) {
                    hasShowNum = split[1].toInt()
                }
            } catch (e: Exception) {
                LogUtils.log(3, 2, tag, "parse recordStr error: ${e.message}")
                hasShowNum = 0
            }
        }
        // With a max of 3, hasShowNum 3 stops here, so at most 3 reminders
        // can show per day.
        if (hasShowNum >= AppConfigManager.getAppConfig().show_return_msg_max_times_one_day) {
            LogUtils.log(3, 2, tag, "hasShowNum:$hasShowNum exceed max limit")
            return
        }
        //没有超过回赠提示消息
        //判断是否到达单人的时间差限制
        val curTime = System.currentTimeMillis()
        if (ReturnGiftMessageProvider.returnMessageCache.containsKey(fromUser.virtual_uid)) {
            val lastShowTime =
                ReturnGiftMessageProvider.returnMessageCache.getLong(fromUser.virtual_uid, 0)
            // Minutes since this sender's last reminder, by integer division, e.g. 150000 ms gives
            // 2; a sender not yet in the cache has no interval limit.
            val lastIntervalTime = (curTime - lastShowTime) / (60 * 1000)
            if (lastIntervalTime < AppConfigManager.getAppConfig().show_return_msg_interval_for_one) {
                LogUtils.log(
                    3,
                    2,
                    tag,
                    "show interval too short: $lastIntervalTime minutes, need ${AppConfigManager.getAppConfig().show_return_msg_interval_for_one}"
                )
                //不满足通知时间间隔
                return
            }
        }
        //下面完整插入消息流程
        LogUtils.log(3, 2, tag, "insert return gift message, curTime:$curTime")
        // The per-sender time and the daily count are both written before the message is added,
        // the count moving from hasShowNum to hasShowNum + 1 under today's date.
        ReturnGiftMessageProvider.returnMessageCache.putLong(
            fromUser.virtual_uid, System.currentTimeMillis()
        )
        d_2.K(
            "sp_key_party_show_return_msg_num",
            DateUtils.getToday() + ":" + (hasShowNum + 1)
        )
        val message = ChatMessage("return_gift")
        // giftName is an empty string when the gift is null.
        message.what = ReturnGiftInfo(giftName, fromUser)
        partyRtmSession.addChatMessage(message)
    }
}
