package com.sylabex.party.message.handler

import app.party.message.RtmMessageWrapper
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.chat.family.FamilyConversationActivity
import com.sylabex.ofo.business.chat.family.FamilyVoiceSession
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.couple.PartyCpUpgradeModel
import com.sylabex.party.gift.GiftAnimationFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tracker.ActivityTracker
import java.lang.reflect.Type

/**
 * "cp_level_up": a couple reached a new level. In a party room or a family room the congrats
 * dialog follows, once the gift animation that caused it has left the screen (checked from 3 s on,
 * every 500 ms).
 */
class PartyCpUpgradeHandler : AbstractMessageHandler() {

    override fun getSupportedTypes(): List<String> = listOf("cp_level_up")

    override fun getDataType(): Type = PartyCpUpgradeModel::class.java

    override fun handleWrapper(wrapper: RtmMessageWrapper) {
        val model = wrapper.getRawData() as? PartyCpUpgradeModel ?: return
        GlobalScope.launch { showCongratsAfterDelay(model) }
    }

    override fun onBind(wrapper: RtmMessageWrapper, voiceSession: FamilyVoiceSession) {
        val model = wrapper.getRawData() as? PartyCpUpgradeModel
        if (model == null) {
            super.onBind(wrapper, voiceSession)
            return
        }
        GlobalScope.launch { showFamilyCongratsAfterDelay(model) }
    }

    companion object {
        /**
         * False while a gift animation is still playing in the room (try again later); true once
         * the dialog was posted, or when the user is no longer in a party or family room.
         */
        @JvmStatic
        fun showCongratsDialog(handler: PartyCpUpgradeHandler, model: PartyCpUpgradeModel): Boolean {
            val activity: BaseActivity = ActivityTracker.currentActivity() ?: return true
            if (activity !is PartyChatActivity && activity !is FamilyConversationActivity) return true
            val playing = activity.supportFragmentManager.fragments.any { it.isVisible && it is GiftAnimationFragment }
            if (playing) return false
            RequestHelper.runOnMain({ CheckAndShowCongratsLambda(activity, model).invoke(handler) }, handler)
            return true
        }
    }
}
