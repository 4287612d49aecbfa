/*
 * Sends party coin-rain calls through PartyApi with request, whose second lambda gets the response
 * and publishes the outcome to one of the LiveData fields.
 */
package com.sylabex.party.redpacket

import androidx.lifecycle.MutableLiveData
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi

class PartyRedPacketModel(private val service: PartyApi) : LitViewModel() {

    val coinsRainResult = MutableLiveData<Boolean>()
    /**
     * Holds the choice list from the latest getCoinsChoice response, and observers must handle
     * null.
     */
    val coinsChoice = MutableLiveData<MutableList<String>?>()
    val clickResult = MutableLiveData<Boolean>()

    fun clickRedPacket(party_id: String, coins_rain_id: String) {
        request<Any>({
            service.clickRedPacket(party_id, coins_rain_id)
        }, {
            clickResult.value = true
        })
    }

    // create red packet
    fun createCoinsRain(map: HashMap<String, String>) {
        request<Any>({
            service.createCoinsRain(map)
        }, {
            coinsRainResult.value = true
            // coinsRainResult is set first, so a missing or non-numeric "diamonds" entry (toString
            // gives "null" and toInt throws) only skips the balance update; for example, coins 500
            // and diamonds "120" gives 380.
            try {
                // The spent diamonds are taken off the locally known balance
                val total = map["diamonds"].toString().toInt()
                PaymentManager.updateCoins(PaymentManager.accountInfo.coins - total)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    fun getCoinsChoice() {
        request<AmountProduct>({
            service.getCoinsChoice()
        }, {
            coinsChoice.value = it.choice
        })
    }
}
