package com.sylabex.party.roomcard

import android.text.TextUtils
import android.util.SparseArray
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.MemberInfo
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.TokenBean
import com.sylabex.party.net.getToken
import io.agora.rtc.RtcEngine

class CardVoiceManager(val partyRoom: PartyRoom) {

    /** The card's voice members by RTC uid, each decoded from its user's account string. */
    val micStatusArray = SparseArray<MemberInfo>()
    val members: SparseArray<MemberInfo> get() = micStatusArray
    var rtcEngine: RtcEngine? = null
    /**
     * Built during construction and removed from the engine in
     * PartyRoomCardHelper.leaveRtcChannel.
     */
    val eventHandler = RoomCardRtcHandler(this)

    fun renewToken() {
        // The token request is keyed by the party id.
        val renew = CardVoiceManagerRenewTokenCallback(this)
        getToken(hashMapOf<String, Any>("party_id" to partyRoom.id)) { renew.invoke(it as TokenBean?) }
    }

    // Joins the non-empty message parts and logs them under this class's tag
    fun logD(vararg message: String) {
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        // Nothing is logged when every part is empty.
        if (!TextUtils.isEmpty("CardVoiceManager") && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, "CardVoiceManager", text)
        }
    }
}
