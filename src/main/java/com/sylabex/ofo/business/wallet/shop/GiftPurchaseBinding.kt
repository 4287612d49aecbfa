package com.sylabex.ofo.business.wallet.shop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sylabex.ofo.R

/**
 * Views of the gift purchase dialog (layout layout_store_gift_buy): the gift's image and name,
 * the buyer's avatar, the price options (recyclerView), the chosen price, the coin balance, the
 * close button and the buy button (linearRoot).
 */
class GiftPurchaseBinding(val root: ConstraintLayout) : ViewBinding {
    val closeButton: ImageView = root.findViewById(R.id.gift_buy_close)
    val giftImage: ImageView = root.findViewById(R.id.gift_buy_image)
    val nameText: TextView = root.findViewById(R.id.gift_buy_name)
    val avatarImage: ImageView = root.findViewById(R.id.gift_buy_avatar)
    val recyclerView: RecyclerView = root.findViewById(R.id.gift_buy_prices)
    val priceText: TextView = root.findViewById(R.id.gift_buy_price)
    val coinsText: TextView = root.findViewById(R.id.gift_buy_coins)
    val linearRoot: View = root.findViewById(R.id.gift_buy_button)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): GiftPurchaseBinding = GiftPurchaseBinding(view as ConstraintLayout)
    }
}
