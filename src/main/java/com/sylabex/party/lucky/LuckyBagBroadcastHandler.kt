/*
 * Turns incoming real-time messages into EventBus events. The constructor's type chooses which
 * message types are accepted and which class the raw data is read as. handleWrapper posts a
 * LuckyBagBroadcastEvent for type 0 and a PartyBroadcastEvent otherwise, while onBind posts only
 * for type 1 and hands every other case to ToastUtils.
 */
package com.sylabex.party.lucky

import com.sylabex.ofo.business.chat.family.FamilyVoiceSession
import com.sylabex.party.PartyBroadcastEvent
import com.sylabex.party.entity.CommonBroadcastInfo
import com.sylabex.party.message.handler.AbstractMessageHandler
import com.sylabex.party.ranking.ToastUtils
import app.party.message.RtmMessageWrapper
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus

// type 0 handles lucky bag broadcasts, any other value handles common broadcasts.
class LuckyBagBroadcastHandler(val type: Int) : AbstractMessageHandler() {

    override fun getSupportedTypes(): List<String> {
        return when (type) {
            0 -> listOf("lucky_bag_broadcast")
            else -> listOf("common_broadcast", "common_broadcast_v2")
        }
    }

    /**
     * Must agree with the casts in onBind and handleWrapper, which read getRawData as this same
     * class.
     */
    override fun getDataType(): Type {
        return when (type) {
            0 -> LuckyBagBroadcast::class.java
            else -> CommonBroadcastInfo::class.java
        }
    }

    override fun onBind(wrapper: RtmMessageWrapper, session: FamilyVoiceSession) {
        // Only type 1 posts here; type 0 and any value other than 1 fall to ToastUtils, so type 2,
        // for example, posts in handleWrapper but not in onBind.
        when (type) {
            1 -> {
                val info = wrapper.getRawData() as CommonBroadcastInfo?
                if (info != null && info.canShow()) {
                    EventBus.getDefault().post(PartyBroadcastEvent(info))
                }
            }

            else -> ToastUtils.handleSessionMessage(wrapper, session)
        }
    }

    override fun handleWrapper(wrapper: RtmMessageWrapper) {
        when (type) {
            0 -> {
                val luckyBagBroadcast = wrapper.getRawData() as LuckyBagBroadcast?
                if (luckyBagBroadcast != null) {
                    EventBus.getDefault().post(LuckyBagBroadcastEvent(luckyBagBroadcast))
                }
            }

            else -> {
                // Broadcasts that are null or whose canShow is false are dropped without an event.
                val info = wrapper.getRawData() as CommonBroadcastInfo?
                if (info != null && info.canShow()) {
                    EventBus.getDefault().post(PartyBroadcastEvent(info))
                }
            }
        }
    }
}
