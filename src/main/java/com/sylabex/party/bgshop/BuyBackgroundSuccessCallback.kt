/*
 * Forwards a background purchase result, unchanged, to the model's buyResultLiveData through k.
 */
package com.sylabex.party.bgshop

import androidx.lifecycle.k

open class BuyBackgroundSuccessCallback(private val model : PartyBgShopModel) : ((Any)-> Unit){
    override fun invoke(result: Any) {
        model.buyResultLiveData.k(result)
    }
}
