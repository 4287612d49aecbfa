package com.sylabex.party.heat

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi

class HeatingViewModel(val service: PartyApi) :
    LitViewModel() {
    val cardPrices = MutableLiveData<List<HeatingCardPrice>>()
    val buyResult = MutableLiveData<Int>()
    val heatingStatus = MutableLiveData<HeatingRoomDetail>()

    val myCardInfo = MutableLiveData<MyHeatingCardInfo>()

    fun getHeatingCardPrice() {
        requestWithResult({
            service.getCardChoices()
        }, {
            cardPrices.value = it
        }, null)
    }

    // On success, publishes the number of cards bought rather than the response
    fun buyHeatingCard(map: HashMap<String, String>, num: Int) {
        requestWithResult({
            service.buyCard(map)
        }, {
            buyResult.value = num
        }, null)
    }

    /** Buys [num] heating cards for the party (the package sheet's buy button). */
    fun buyHeatingCard(num: Int, partyId: String) =
        buyHeatingCard(hashMapOf("num" to num.toString(), "party_id" to partyId), num)

    /** Uses a heating card on the party; [source] names the button that asked for it. */
    fun useHeatingRoom(partyId: String, source: String) =
        useHeatingRoom(hashMapOf("party_id" to partyId, "source" to source))

    fun useHeatingRoom(map: HashMap<String, String>) {
        requestWithResult({
            service.useCard(map)
        }, {
            roomUseResult.value = it
            // A card in use heats the room, so the room's heat icon shows.
            heatInfo.value = IResult(0, null, HeatInfo(true), true)
        }, null)
    }

    /** The room's heating for the heat room screen: cards in use, cards left and the day's tasks. */
    fun loadHeatingRoom(partyId: String) {
        requestWithResult({
            service.getHeatingRoomDetail(partyId)
        }, {
            heatingStatus.value = it
        }, null)
    }

    fun loadMyHeatingCard(party_id: String) {
        requestWithResult({
            service.getHeatingCardDetail(party_id)
        }, {
            // Each success replaces the whole value, so observers see only the latest party's card
            // details.
            myCardInfo.value = it
        }, null)
    }

    /**
     * Declared below the methods but still initialized during construction, before any method can
     * run, so useHeatingRoom always finds it set.
     */
    val roomUseResult = MutableLiveData<Any>()

    /** Whether the room is heated (the room's heat icon), set when a card is used on it. */
    val heatInfo = MutableLiveData<IResult<HeatInfo>>()

    /** [heatingRoom]: a heating card is in use on the room. */
    class HeatInfo(val heatingRoom: Boolean)
}
