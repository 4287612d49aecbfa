/*
 * Binds frame and vehicle rows, owned or for sale, into one of four layouts chosen by the
 * constructor's viewType. c() picks the layout, and b() returns 0 for viewTypes 0 and 2 and 2
 * otherwise. d() and e() do nothing for viewTypes 0 and 2 and defer to the base class for the
 * rest. a() routes every bind into bindShopItem, which checks that the row's views exist, failing
 * with NullPointerException on a missing id, builds a binding over them, then fills text and image
 * from item.frame or item.vehicle. No field holds state between calls.
 */
package app.shop.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import image.loadImageSimple
import app.ui.binding.MarqueeItemBinding
import app.ui.binding.MultiTypeBinding
import app.ui.binding.PartyBoostBinding
import app.view.ViewFinder
import com.chad.library.adapter.base.provider.a
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.wallet.shop.data.ShopItem
import com.sylabex.party.view.MarqueeTextView

class ShopItemProvider(val viewType: Int) : a<ShopItem>() {

    /**
     * For example, viewType 2 yields 0, while viewType 1 or 3 yields 2.
     */
    override fun b() = when (viewType) {
        0, 2 -> 0
        else -> 2
    }

    /**
     * The layout chosen here must hold every id that the matching bindShopItem branch looks up.
     * For example, viewType 3 gets item_multi_type and is bound by the else branch, which also
     * needs item_shop_preview.
     */
    override fun c() = when (viewType) {
        1 -> R.layout.item_shop_gift
        2 -> R.layout.item_shop_frame
        3 -> R.layout.item_multi_type
        else -> R.layout.item_avatar_frame
    }

    override fun a(helper: BaseViewHolder, item: ShopItem) {
        bindShopItem(helper, item)
    }

    /**
     * For viewTypes 0 and 2 the call ends here, so the base class's handling never runs for those
     * rows; every other viewType reaches super with unchanged arguments.
     */
    override fun d(helper: BaseViewHolder, view: View, data: ShopItem, position: Int) {
        when (viewType) {
            0, 2 -> {
                // These layouts ignore the event
            }

            else -> super.d(helper, view, data, position)
        }
    }

    /**
     * Uses the same viewType split as d(), so both calls behave alike for a given row.
     */
    override fun e(helper: BaseViewHolder, view: View, data: ShopItem, position: Int) {
        when (viewType) {
            0, 2 -> {
                // These layouts ignore the event
            }

            else -> super.e(helper, view, data, position)
        }
    }

    /**
     * Each branch first confirms its layout's views exist, then writes item data: owned branches
     * read expire_info and is_wearing, and for-sale branches read price.
     */
    fun bindShopItem(helper: BaseViewHolder, item: ShopItem) {
        // 0: owned frame, 1: owned vehicle, 2: frame for sale, other: vehicle for sale
        when (viewType) {
            0 -> {
                val itemView = helper.itemView
                val expireView = ViewFinder.findView(R.id.item_shop_expire, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_expire))
                // The result is discarded; the lookup only makes the bind throw when
                // item_shop_image is absent, since the image is fetched again through helper
                // below.
                ViewFinder.findView(R.id.item_shop_image, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_image))
                val nameView = ViewFinder.findView(R.id.item_shop_name, itemView) as MarqueeTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_name))
                val useView = ViewFinder.findView(R.id.item_shop_use, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_use))
                // The row root is cast to ConstraintLayout, so any other root type throws
                // ClassCastException before any text is written.
                MarqueeItemBinding(itemView as ConstraintLayout, expireView, nameView, useView, 0)

                // With a null frame every read is null, so name and expiry are cleared and the
                // button shows "Use" in the selected state, because null is not true.
                nameView.text = item.frame?.name
                expireView.text = item.frame?.expire_info
                useView.text = if (item.frame?.is_wearing == true) "Using" else "Use"
                useView.isSelected = item.frame?.is_wearing != true

                loadImageSimple(item.frame?.thumbnail, helper.getView<ImageView>(R.id.item_shop_image))
            }

            1 -> {
                val itemView = helper.itemView
                val expireView = ViewFinder.findView(R.id.item_shop_expire, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_expire))
                ViewFinder.findView(R.id.item_shop_image, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_image))
                val nameView = ViewFinder.findView(R.id.item_shop_name, itemView) as MarqueeTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_name))
                val useView = ViewFinder.findView(R.id.item_shop_use, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_use))
                MarqueeItemBinding(itemView as ConstraintLayout, expireView, nameView, useView, 1)

                val vehicle = item.vehicle
                // Every write here needs a vehicle; a null vehicle leaves these views as they
                // were.
                if (vehicle != null) {
                    expireView.text = vehicle.expire_info
                    nameView.text = vehicle.name
                    // For example, is_wearing true shows "Using" with isSelected false, and false
                    // shows "Use" with isSelected true.
                    useView.text = if (vehicle.is_wearing) "Using" else "Use"
                    useView.isSelected = !vehicle.is_wearing

                    loadImageSimple(vehicle.thumbnail, helper.getView<ImageView>(R.id.item_shop_image))
                }
            }

            2 -> {
                val itemView = helper.itemView
                val imageView = ViewFinder.findView(R.id.item_shop_image, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_image))
                val iconView = ViewFinder.findView(R.id.item_shop_icon, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_icon))
                val priceView = ViewFinder.findView(R.id.item_shop_price, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_price))
                val buttonView = ViewFinder.findView(R.id.item_shop_button, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_button))
                // nameView is declared as TextView, which is all the text assignment below needs.
                val nameView: TextView = ViewFinder.findView(R.id.item_shop_name, itemView) as MarqueeTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_name))
                PartyBoostBinding(itemView as ConstraintLayout, imageView, iconView, priceView, buttonView, nameView, 22)

                nameView.text = item.frame?.name
                loadImageSimple(item.frame?.thumbnail, helper.getView<ImageView>(R.id.item_shop_image))
                // A null frame or price passes null text to setText; a price of 300 shows "300".
                helper.setText(R.id.item_shop_price, item.frame?.price?.toString())
            }

            else -> {
                val itemView = helper.itemView
                val imageView = ViewFinder.findView(R.id.item_shop_image, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_image))
                val iconView = ViewFinder.findView(R.id.item_shop_icon, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_icon))
                val priceView = ViewFinder.findView(R.id.item_shop_price, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_price))
                // Only this branch requires item_shop_preview; it is checked and handed to the
                // binding but is not filled here.
                val previewView = ViewFinder.findView(R.id.item_shop_preview, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_preview))
                val buttonView = ViewFinder.findView(R.id.item_shop_button, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_button))
                val nameView = ViewFinder.findView(R.id.item_shop_name, itemView) as MarqueeTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.item_shop_name))
                MultiTypeBinding(itemView as ConstraintLayout, imageView, iconView, priceView, previewView, buttonView, nameView)

                val vehicle = item.vehicle
                // This branch reads only item.vehicle and never item.frame, so a row without a
                // vehicle gets no name, image or price written.
                if (vehicle != null) {
                    nameView.text = vehicle.name
                    loadImageSimple(vehicle.thumbnail, helper.getView<ImageView>(R.id.item_shop_image))
                    // The price is turned into text with toString; a price of 1200 shows "1200".
                    helper.setText(R.id.item_shop_price, vehicle.price.toString())
                }
            }
        }
    }
}
