/*
 * Wraps a Google Mobile Ads native ad as a card item with the fixed type -100.
 */
package com.sylabex.ofo.business.home.entity

import card.CardItem
import com.google.android.gms.ads.nativead.NativeAd
import com.sylabex.core.platform.BaseBean

data class HomeAdItem(val nativeAd: NativeAd) : CardItem, BaseBean {
    override fun getItemType(): Int {
        return -100
    }
}
