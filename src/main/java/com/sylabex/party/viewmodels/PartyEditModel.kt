/*
 * Loads a party's info and a local rank result into LiveData and sends party edits through the
 * party service. Reads go through requestWithResult and edits through requestSingle. The error
 * path of each edit shows the failure message in a toast. Both edit methods report through
 * updateResult with the room in roomHolder, which is fixed when the model is built.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import events.CoverUpdatedEvent
import androidx.lifecycle.MutableLiveData
import eventbus.AppEventBus
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.rankresponse.RankResult
import com.sylabex.party.net.PartyApi as PartyCompatApi
import com.sylabex.party.ranking.ToastUtils

/**
 * partyService carries the edit calls, and partyNetApi carries the rank read.
 */
class PartyEditModel(service: PartyApi, compatService: PartyCompatApi) : LitViewModel() {
    val partyService: PartyApi = service
    val partyNetApi = compatService
    val updateResult = MutableLiveData<PartyRoom>()
    val partyRoomData = MutableLiveData<PartyRoom>()
    val localRankData = MutableLiveData<RankResult>()

    /**
     * This is read once at construction. If there is no current session, a new PartySession around
     * an empty PartyRoom is used, and sessions set later are not picked up here.
     */
    val roomHolder = PartyModel.getInstance().currentSession ?: PartySession(PartyRoom())

    fun loadLocalRankInfo(partyId: String) {
        requestWithResult({ partyNetApi.getLocalRankInfo(partyId, 7) },{localRankData.k(it)}, null)
    }

    fun loadParty(party_id: String) {
        // Builds a fresh PartyCompatApi from RequestHelper.api on every call instead of using
        // partyNetApi, and asks for the party_panel view of the party.
        requestWithResult({ RequestHelper.api.create(PartyCompatApi::class.java).getPartyInfo(party_id, "party_panel") }, { partyRoomData.k(it) }, null)
    }

    /**
     * An empty coverFileId or langCode, which are the defaults, leaves its key out of the request.
     * The result block hands roomHolder.room to updateResult without copying any of the sent
     * values into it.
     */
    fun updateParty(partyId: String, partyName: String, partyRule: String, partyThemeId: String,coverFileId:String = "",langCode:String = "") {
        requestSingle(
                resultBlock = {
                    updateResult.k(roomHolder.room)
                    if(coverFileId.isNotEmpty()){
                        // Only a non-empty cover id is announced on the event bus.
                        AppEventBus.getDefault().post(CoverUpdatedEvent(coverFileId))
                    }
                },
                block = {
                    val map = HashMap<String, String>().apply {
                        put("party_id", partyId)
                        put("party_name", partyName)
                        put("party_rule", partyRule)
                        put("theme_id", partyThemeId)
                        if(langCode.isNotEmpty()){
                            put("party_lang_code",langCode)
                        }
                        if(coverFileId.isNotEmpty()){
                            put("cover_fileid",coverFileId)
                        }
                    }
                    partyService.changePartyInfo(map)
                },
                errorAction = {
                    it.message?.apply { ToastUtils.showToast(0, this, false) }
                }
        )
    }

    /**
     * Saves name, rule and custom label only (theme, cover and language stay). On success the
     * current room takes the new values and observers of updateResult get it.
     */
    fun updatePartyStatic(partyId: String, partyName: String?, partyRule: String?, customLabel: String?) {
        // Null arguments are sent as empty strings but stored as null in the room; for example,
        // partyRule = null sends party_rule as "" and sets room.party_rule to null.
        requestSingle(
                resultBlock = {
                    roomHolder.room.name = partyName
                    roomHolder.room.party_rule = partyRule
                    roomHolder.room.customLabel = customLabel
                    updateResult.k(roomHolder.room)
                },
                block = {
                    partyService.changePartyInfo(hashMapOf(
                            "party_id" to partyId,
                            "party_name" to (partyName ?: ""),
                            "party_rule" to (partyRule ?: ""),
                            "custom_label" to (customLabel ?: "")
                    ))
                },
                errorAction = {
                    it.message?.apply { ToastUtils.showToast(0, this, false) }
                }
        )
    }

    companion object {
        /**
         * Lets Java call PartyEditModel.updatePartyStatic(model, ...) without going through the
         * companion; it only forwards the call.
         */
        @JvmStatic
        fun updatePartyStatic(model: PartyEditModel, partyId: String, partyName: String?, partyRule: String?, customLabel: String?) =
                model.updatePartyStatic(partyId, partyName, partyRule, customLabel)
    }
}
