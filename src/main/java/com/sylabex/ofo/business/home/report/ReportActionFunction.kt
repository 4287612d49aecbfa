package com.sylabex.ofo.business.home.report

import com.applovin.exoplayer2.e.i.A_2
import com.litatom.libguard.LibGuard
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.login.steps.StepAvatarFragment
import com.sylabex.ofo.business.login.steps.StepPictureSingleFragment
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.MemberNumber
import com.sylabex.party.entity.TokenBean
import com.sylabex.party.manager.PartyRoomState
import com.sylabex.party.manager.VoiceManager
import com.sylabex.party.net.PartyApi

// Shared callback; `kind` selects which action runs on `target`.
class ReportActionFunction(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Kind 1 casts target to StepAvatarFragment and every other kind casts it to
     * StepPictureSingleFragment, so a mismatched target throws ClassCastException. The loading
     * dialog is shown before the request starts.
     */
    fun updateGender(gender: String) {
        when (kind) {
            1 -> {
                val fragment = target as StepAvatarFragment
                fragment.showLoadingDialog()
                fragment.viewModel.updateUserInfo(A_2.q("gender", gender), false, "", true, false, false)
                return
            }
            else -> {
                val fragment = target as StepPictureSingleFragment
                fragment.showLoadingDialog()
                fragment.viewModel.updateUserInfo(A_2.q("gender", gender), false, "", true, false, false)
                return
            }
        }
    }

    /**
     * The return value depends on kind: kinds 0–2 return Unit, the others null.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val info = obj as ReportImageInfo
                (target as ReportActivity).imageList.remove(info)
                return Unit
            }
            1 -> {
                updateGender(obj as String)
                return Unit
            }
            2 -> {
                updateGender(obj as String)
                return Unit
            }
            3 -> {
                val memberNumber = obj as MemberNumber?
                val arrayList = ArrayList<String>()
                val arrayList2 = ArrayList<String>()
                val partyRoomState = target as PartyRoomState
                // Only look up members that are not cached yet, while the cache is below 500 users
                if (partyRoomState.userInfoById.size < 500) {
                    for (id in memberNumber!!.nbroadcasters) {
                        if (!partyRoomState.userInfoById.containsKey(id)) {
                            arrayList.add(id)
                        }
                    }
                    for (id2 in memberNumber.naudience) {
                        if (!partyRoomState.userInfoById.containsKey(id2)) {
                            arrayList2.add(id2)
                        }
                    }
                }
                // One non-empty list is enough to send the request. Both keys are always sent,
                // even when one list is empty.
                if (!arrayList2.isEmpty() || !arrayList.isEmpty()) {
                    val hashMap = HashMap<String, Any?>()
                    hashMap["broadcasters"] = arrayList
                    hashMap["audience"] = arrayList2
                    hashMap["party_id"] = partyRoomState.room.id
                    PartyApi.queryPartyUserInfo(hashMap, PartyUserInfoCallback(this, 1))
                }
                return null
            }
            4 -> {
                val tokenBean = obj as TokenBean?
                val voiceManager = target as VoiceManager
                // Renewal is skipped when there is no engine or no token. rtc_token is decoded by
                // LibGuard before it reaches renewToken.
                if (voiceManager.rtcEngine != null && tokenBean != null) {
                    val token = LibGuard.getInstance().decodeToken(tokenBean.rtc_token)
                    voiceManager.rtcEngine!!.renewToken(token)
                }
                return null
            }
            else -> {
                // The error is only cast, so any value that is not a LitNetError or null throws
                // ClassCastException.
                obj as LitNetError?
                return null
            }
        }
    }
}
