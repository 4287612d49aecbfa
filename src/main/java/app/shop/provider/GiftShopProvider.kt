/*
 * Binds a ShopItem's background into one of two row layouts, picked once by the constructor's
 * viewType. c() maps viewType 1 to the party-boost layout and any other value to the
 * avatar-background layout. a() hands every bind to bindGift, which looks up the row's child views
 * by id, wraps them in a binding stored in the shared binding field, and writes the name and
 * image. It then writes either the wear state (viewType 0) or the price (any other value). The
 * layout chosen by c() has to contain every id that the matching branch of bindGift looks up.
 */
package app.shop.provider

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import image.loadImageSimple
import app.ui.binding.AvatarItemBinding
import app.ui.binding.PartyBoostBinding
import app.view.ViewFinder
import com.chad.library.adapter.base.provider.a
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.wallet.shop.data.ShopItem
import com.sylabex.party.view.MarqueeTextView
import androidx.viewbinding.ViewBinding

/**
 * viewType is fixed per instance and every method below switches on it, so one instance binds one
 * kind of row.
 */
class GiftShopProvider(val viewType: Int) : a<ShopItem>(){
    /**
     * Returns the constant 1 whatever viewType is.
     */
    override fun b() = 1
    override fun c() = when (viewType) {
        1 -> R.layout.item_party_boost
        else -> R.layout.item_avatar_background
    }

    /**
     * Replaced on every bindGift call and null until the first one, so it only ever describes the
     * row bound last, not any particular row.
     */
    var binding: ViewBinding? = null

    /**
     * Passes the holder and item unchanged to bindGift.
     */
    override fun a(helper: BaseViewHolder, item: ShopItem) {
        bindGift(helper, item)
    }

    fun bindGift(helper: BaseViewHolder, item: ShopItem) {
        // viewType 0 shows an owned background, any other value a background for sale
        when (viewType) {
            0 -> {
                val itemView = helper.itemView
                // Each lookup throws NullPointerException carrying the missing id's resource name,
                // so a layout lacking any of these four ids fails on its first bind.
                val expireView = ViewFinder.findView(R.id.item_shop_expire, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_expire))
                val imageView = ViewFinder.findView(R.id.item_shop_image, itemView) as LitCornerImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_image))
                val nameView = ViewFinder.findView(R.id.item_shop_name, itemView) as MarqueeTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_name))
                val useView = ViewFinder.findView(R.id.item_shop_use, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_use))
                // The row root is cast to ConstraintLayout, so a layout with another root type
                // throws ClassCastException here.
                binding = AvatarItemBinding(itemView as ConstraintLayout, expireView, imageView, nameView, useView, 22)

                // A null background is tolerated: every field read below becomes null and the
                // texts are set to null.
                val avatarFrame = item.background
                // The views are read back out of the binding just stored; if a safe cast fails,
                // the ?. chain skips that setter instead of throwing.
                val name = (binding as? AvatarItemBinding)?.thirdView as? MarqueeTextView
                name?.text = avatarFrame?.name
                val time = (binding as? AvatarItemBinding)?.firstView as? TextView
                time?.text = avatarFrame?.expire_info
                val use = (binding as? AvatarItemBinding)?.fourthView as? TextView
                // Label and selection both follow is_wearing: true gives "Using" and unselected,
                // while false or a null background gives "Use" and selected.
                use?.text = if (avatarFrame?.is_wearing == true) "Using" else "Use"
                use?.isSelected = avatarFrame?.is_wearing != true
                // The image view is fetched again through the holder by the same id instead of
                // from the binding.
                val image = helper.getView<ImageView>(R.id.item_shop_image)
                loadImageSimple(avatarFrame?.thumbnail, image)
            }

            else -> {
                val itemView = helper.itemView
                // These are the same fail-fast lookups as the owned branch, over the five ids the
                // for-sale layout needs.
                val imageView = ViewFinder.findView(R.id.item_shop_image, itemView) as LitCornerImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_image))
                val iconView = ViewFinder.findView(R.id.item_shop_icon, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_icon))
                val priceView = ViewFinder.findView(R.id.item_shop_price, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_price))
                val buttonView = ViewFinder.findView(R.id.item_shop_button, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_button))
                val nameView = ViewFinder.findView(R.id.item_shop_name, itemView) as MarqueeTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_name))
                binding = PartyBoostBinding(itemView as ConstraintLayout, imageView, iconView, priceView, buttonView, nameView)

                // Here the name goes straight to the looked-up view; binding is written but not
                // read back.
                nameView.text = item.background?.name
                loadImageSimple(item.background?.thumbnail, helper.getView<ImageView>(R.id.item_shop_image))
                // A null background or price passes null text to setText; a price of 500 shows
                // "500".
                helper.setText(R.id.item_shop_price, item.background?.price?.toString())
            }
        }
    }
}
