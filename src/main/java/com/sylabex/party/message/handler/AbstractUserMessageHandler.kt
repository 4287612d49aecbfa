/*
 * Gates party messages on the sender. onSend runs handleWrapper and then
 * ToastUtils.dispatchPartyMessage only when the wrapper's member is an admin or host of
 * PartyModel's current session, or when its user ID equals a string resource; onBind forwards
 * family messages unchanged.
 */
package com.sylabex.party.message.handler

import android.app.Application
import app.context.AppHelper
import com.sylabex.OfoApp
import com.sylabex.R
import com.sylabex.ofo.business.chat.family.FamilyVoiceSession
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.ranking.ToastUtils
import app.party.message.PartyMessageHandler
import app.party.message.RtmMessageWrapper

abstract class AbstractUserMessageHandler :
    PartyMessageHandler {
    abstract fun handleWrapper(session: PartySession, wrapper: RtmMessageWrapper)

    final override fun onSend(session: PartySession, wrapper: RtmMessageWrapper) {
        val supportedTypes = getSupportedTypes()
        // The lambda never reads its type argument, so the result depends only on the sender. An
        // empty supported-type list or a null current session makes canProcess false.
        val canProcess = supportedTypes.any { str ->
            val currentUserId = wrapper.member.userId
            val session2 = PartyModel.getInstance().currentSession ?: return@any false

            // 先判断是否为管理员或主持人
            if (session2.isAdmin(currentUserId) || session2.isHost(currentUserId)) {
                return@any true
            }

            // 如果不是管理员或主持人，再判断用户 ID 是否与 strupp_logo_name 相同
            val application: Application = OfoApp.instance
            val logoName = AppHelper.getApplication().getString(R.string.strupp_logo_name)
            // The comparison ignores case, so the user ID matches the resource value in any letter
            // case.
            logoName.equals(
                currentUserId,
                true
            )
        }
        if (!canProcess) {
            return
        }
        handleWrapper(session, wrapper)
        ToastUtils.dispatchPartyMessage(wrapper, session)
    }

    override fun onBind(wrapper: RtmMessageWrapper, voiceSession: FamilyVoiceSession) {
        ToastUtils.dispatchFamilyMessage(wrapper, voiceSession)
    }
}
