/*
 * Turns "party_gifts" RTM messages into gift chat entries and side effects. handleWrapper handles
 * each child in msg_list after copying the parent's sender, resource and suit fields into it; with
 * no children it handles the message itself. It then posts ReceiveGiftEvent and preloads animation
 * files when the gift's resource type is 7. The static handleGiftMessage builds a Gift plus one
 * SendGiftResult per receiver, keyed by virtual uid, and on the main looper inserts chat messages
 * through PartyLevelUtils grouped by send mode. When the current user is the sender, it also
 * raises the coin balance.
 */
package com.sylabex.party.message.handler

import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.k_2
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.FacedPartyGiftLazyMessage
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyLevelUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.entity.ApiGiftMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.util.DataPreLoader
import kotlinx.coroutines.GlobalScope
import tracker.ActivityTracker
import app.party.message.RtmMessageWrapper
import org.greenrobot.eventbus.EventBus

class GiftMessageHandler : AbstractUserMessageHandler() {
    override fun getSupportedTypes() = listOf("party_gifts")

    override fun getDataType() = ApiGiftMessage::class.java

    override fun handleWrapper(session: PartySession, wrapper: RtmMessageWrapper) {
        val data = wrapper.getRawData() as ApiGiftMessage
        val msgList = data.msg_list
        if (!msgList.isNullOrEmpty()) {
            // When children exist, only the children are handled, never the parent itself.
            for (subGiftMsg in msgList) {
                // 子消息的用户信息需要主动从父消息赋值
                subGiftMsg.sender_info = data.sender_info
                // 主消息的当前使用资源属性
                subGiftMsg.current_used_resources = data.current_used_resources
                subGiftMsg.wearing_suit = data.wearing_suit
                handleGiftMessage(subGiftMsg)
            }
        } else handleGiftMessage(data)
        EventBus.getDefault().post(com.sylabex.party.ReceiveGiftEvent())
        // 盲盒礼物动画预加载
        val giftInfo = data.gift_info
        // The empty branch skips preloading unless gift_info exists and its giftResourceType is 7.
        if (giftInfo == null || giftInfo.giftResourceType != 7); else {
            Log.d("MsgPreHandler", "blind box anim: ${giftInfo.fileid}")
            if (data.received_gift_files != null) for (file in data.received_gift_files) {
                Log.d("MsgPreHandler", "blind box anim: ${file.fileId}")
                DataPreLoader.instance.preload(file.fileId, file.md5)
            }
        }

    }

    companion object {
        @JvmStatic
        fun handleGiftMessage(data: ApiGiftMessage) {
            val res = data.res
            // A message with no receiver results returns before touching any state, which also
            // guards the res[0] read below.
            if (res.isEmpty()) return
            val receiverList: MutableList<UserInfo> = ArrayList()
            val resultsMap: MutableMap<String, SendGiftResult> = HashMap()
            val sender = data.sender_info //发送者的用户信息
            val gift: Gift = data.gift_info
            gift.gift_type = data.type
            gift.blind_gift_type = data.blind_gift_type
            // Total count is gift_num times receivers. For example, gift_num 3 with nreceivers 0
            // and two results gives 6. A positive nreceivers takes precedence over res.size.
            gift.sendCount = data.gift_num * (if (data.nreceivers > 0) data.nreceivers else data.res.size)
            // The combo of the first result stands for the whole gift.
            gift.combo = data.res[0].combo
            gift.played = ActivityTracker.getTopActivity() !is PartyChatActivity
            gift.wearing_suit = data.wearing_suit
            gift.current_suit = data.current_suit

            gift.current_used_resources = data.current_used_resources

            gift.accelerate_value = data.accelerate_value
            gift.rewards = data.rewards
            gift.gift_num = data.gift_num

            for (r in data.res) {
                val temp = SendGiftResult().apply {
                    user_info = r.receiver_info
                    user_id = r.receiver_info.virtual_uid
                    charm_value = r.charm_value
                    recycle_diamonds = r.recycle_diamonds
                    words = r.words
                    lucky_id = r.lucky_id
                    senderRewardData = data.sender_reward
                    combo = r.combo

                }
                // A receiver's count is the sum of its received_list nums (entries of 2 and 3 give
                // 5). Without a list it falls back to gift_num.
                temp.gift_num = r.received_list?.sumBy { it.num } ?: data.gift_num
                temp.received_list = r.received_list ?: emptyList()
                // Duplicate receiver uids overwrite each other in the map, while receiverList
                // keeps every entry, so the two can differ in size.
                resultsMap[temp.user_id] = temp
                receiverList.add(r.receiver_info)
            }

            // showOutfit is set only when a current_suit is present and the current user is among
            // the receivers.
            if (data.current_suit != null) {
                val li = receiverList.find { LoginModel.isCurrentUser(it.virtual_uid) }
                li?.run {
                    gift.showOutfit = true
                }
            }

            val traceMessage = "receive gift:" + gift
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(traceMessage)) {
                builder.append(traceMessage)
            }
            val traceLog = builder.toString()
            if (!TextUtils.isEmpty("GiftTrace") && !TextUtils.isEmpty(traceLog)) {
                LogUtils.log(3, 2, "GiftTrace", traceLog)
            }

            // The frame refresh is requested only when the current user received a gift whose type
            // is empty or "frame".
            val person = receiverList.find { LoginModel.isCurrentUser(it.virtual_uid) }
            person?.run {
                if (gift.gift_type.isNullOrEmpty() || gift.gift_type == "frame") {
                    // A frame gift changes the receiver's own frame: the current user is fetched
                    // again and only the frame is copied over (SyncFrameAction).
                    RequestHelper.request(GlobalScope, { fetchCurrentUserInfo() }, SyncFrameAction, null)
                }
            }
            // 每次接收礼物消息都预加载礼物动画文件
            gift.fileid.takeIf { !it.isNullOrEmpty() }?.apply { gift.md5.takeIf { !it.isNullOrEmpty() }?.run { DataPreLoader.instance.preload(this@apply, this) } }
            // 礼物计算器
            val calculatorInfo = data.calculator_info
            // Of the fields set here, only sender and gift are read back in this method, in the
            // per-receiver branch below.
            val lazySender = FacedPartyGiftLazyMessage(emptyMap())
            @Suppress("UNCHECKED_CAST")
            lazySender.results = resultsMap as Map<Any, Any>
            lazySender.sender = sender
            lazySender.toUsers = receiverList
            @Suppress("UNCHECKED_CAST")
            lazySender.calculator_info = calculatorInfo as Map<Any, Any>?
            lazySender.gift = gift
            lazySender.apiGiftMessage = data
            // Chat insertion happens only on the main looper; on other threads this block is
            // skipped, but the coin update below still runs.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                k_2.f(k_2.c.a(), 3, arrayOf<Any>("PartyGiftLazySender", "please check current looper..."))
            } else {
                val session = PartyModel.getInstance().currentSession
                if (session != null) {
                    // 2: 全员, 1: 全麦, 3: 多人, 0: 单人
                    var msgType = 2
                    // Mode trace: a message not sent to all, with three results and is_all_mic
                    // false, gives 3; with one result it gives 0.
                    if (!data.is_send_to_all) {
                        msgType = if (data.res.size > 1) {
                            if (data.is_all_mic) 1 else 3
                        } else 0
                    }
                    // Grouped modes insert one message for all receivers. Mode 0 inserts one
                    // message per receiver, holding only that receiver's result, or no result if
                    // its uid is missing from the map.
                    if (msgType != 0) {
                        PartyLevelUtils.insertGiftMessage(session, receiverList, msgType, ArrayList(resultsMap.values), sender, gift, data.send_id, data.received_gift_files)
                    } else {
                        receiverList.forEach {
                            val giftMessage = ArrayList<UserInfo>()
                            giftMessage.add(it)
                            // The unchecked cast above smart-casts resultsMap to Map<Any, Any>, so
                            // the value is typed back here.
                            val result = resultsMap[it.virtual_uid] as SendGiftResult?
                            val results = ArrayList<SendGiftResult>()
                            if (result != null) results.add(result)
                            PartyLevelUtils.insertGiftMessage(session, giftMessage, msgType, results,  lazySender.sender , lazySender.gift, data.send_id, data.received_gift_files)
                        }
                    }
                }
            }



            if (LoginModel.isCurrentUser(sender.user_id)) {
                // The balance rises by returnCoinMultiplier times price; for example, multiplier 2
                // on price 10 adds 20 to the current coins.
                PaymentManager.updateCoins(PaymentManager.accountInfo.coins + gift.returnCoinMultiplier * gift.price)
            }
        }
    }
}
