package com.sylabex.ofo.business.wallet.shop

import app.shop.provider.GiftShopProvider
import app.shop.provider.ShopItemProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.sylabex.ofo.business.wallet.shop.data.ShopItem

/**
 * The dress-up list of one shop page. A ShopItem's type (0 frame, 1 background, 2 vehicle) picks
 * the row provider; [mode] 1 shows the items for sale, 0 the items the user owns.
 */
class FrameShopAdapter(items: MutableList<ShopItem>, mode: Int) : BaseProviderMultiAdapter<ShopItem>(items) {

    init {
        if (mode == 1) {
            addItemProvider(ShopItemProvider(2))
            addItemProvider(GiftShopProvider(1))
            addItemProvider(ShopItemProvider(3))
        } else {
            addItemProvider(ShopItemProvider(0))
            addItemProvider(GiftShopProvider(0))
            addItemProvider(ShopItemProvider(1))
        }
    }

    override fun getItemType(data: List<ShopItem>, position: Int): Int = data[position].getItemType()
}
