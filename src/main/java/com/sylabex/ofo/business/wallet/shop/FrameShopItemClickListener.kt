/*
 * Routes child-view clicks from three kinds of list, chosen by type: the mine list wears, unwears
 * or previews owned items; the shop list opens the purchase dialog and logs previews; the price
 * list of a GiftPurchaseDialog picks one option. The fragment field is cast to the host that the
 * type expects, so a type that does not match its host fails with a ClassCastException. Every item
 * lookup goes through getOrNull, so a position outside the list does nothing.
 */
package com.sylabex.ofo.business.wallet.shop

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.ofo.R
import com.sylabex.party.ranking.ToastUtils
import listener.ItemChildClickListener

/**
 * Type 0 handles the "mine" list, type 1 the shop list, any other type the price options of the purchase dialog.
 */
class FrameShopItemClickListener(
    private val type: Int,
    private val fragment: Fragment
) : ItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
           0 -> {
               // After this cast, fragment is treated as a FrameShopFragment for the rest of this
               // branch.
               fragment as FrameShopFragment
               if (view.id == R.id.item_shop_use) {
                   // The item type picks the field that holds the resource: 0 is frame, 1 is
                   // background, 2 is vehicle, and any other value falls back to frame.
                   fragment.mineItems.getOrNull(position)?.let { item ->
                       val gift = when (item.getItemType()) {
                           0 -> item.frame
                           1 -> item.background
                           2 -> item.vehicle
                           else -> item.frame
                       }
                       gift?.let { frame ->
                           if (frame.resource_type.isNullOrEmpty()) {
                               // An empty resource_type is filled from the fragment's current tab
                               // type, so the request below always carries a type.
                               frame.resource_type = fragment.type
                           }
                           // This toggles the item: a worn item is unworn by resource type alone,
                           // and an item that is not worn is worn by its id and type.
                           if (frame.is_wearing) {
                               // Loading starts before the request, and each callback hides it. On
                               // success the mine list reloads and a ShopHelper event is posted.
                               fragment.showLoading()
                               fragment.giftModel.unWearResources(
                                   frame.resource_type,
                                   onSuccess = {
                                       fragment.hideLoading()
                                       fragment.loadMine()
                                       // The mine tab shows her frame anew (HomeMineFragment.onFrameChanged).
                                       app.eventbus.EventBus.getDefault().post(ShopHelper())
                                   },
                                   onError = { error ->
                                       fragment.hideLoading()
                                       val message = error.message
                                       if (!message.isNullOrEmpty()) {
                                           // A toast appears only for a non-empty message, but
                                           // loading is hidden in every error case.
                                           ToastUtils.showToast(message, 0, 3)
                                       }
                                   }
                               )
                           } else {
                               // Only the wear path logs an event. It carries gift_id and
                               // gift_type, and gift_type becomes "" when resource_type is null.
                               val event = com.google.android.gms.measurement.internal.a.f("mine", "use")
                               event.putParam("gift_id", frame.id)
                               event.putParam("gift_type", frame.resource_type ?: "")
                               event.send()
                               fragment.showLoading()
                               fragment.giftModel.wearResources(
                                   frame.id, frame.resource_type,
                                   onSuccess = {
                                       fragment.hideLoading()
                                       fragment.loadMine()
                                       // The mine tab shows her frame anew (HomeMineFragment.onFrameChanged).
                                       app.eventbus.EventBus.getDefault().post(ShopHelper())
                                   },
                                   onError = { error ->
                                       fragment.hideLoading()
                                       val message = error.message
                                       if (!message.isNullOrEmpty()) {
                                           ToastUtils.showToast(message, 0, 3)
                                       }
                                   }
                               )
                           }
                       }
                   }
               }
               // A preview passes the gift to postGiftSelected only for vehicles (type 2). Other
               // types ignore the click.
               if (view.id == R.id.item_shop_preview) {
                   fragment.mineItems.getOrNull(position)?.let {
                       if (it.getItemType() == 2) {
                           it.vehicle?.let { gift ->
                               fragment.postGiftSelected(gift)
                           }
                       }
                   }
               }
            }
            1 -> {
                // The fragment must be a FrameShopFragment here too, or the cast throws.
                fragment as FrameShopFragment
                if (view.id == R.id.item_shop_button) {
                    fragment.shopItems.getOrNull(position)?.let { item ->
                        when (item.getItemType()) {
                          // Each type opens the same purchase dialog with its own resource.
                          // Unknown types use the frame, as in the mine branch.
                          0  -> item.frame?.let { fragment.showShopDialog(it) }
                          1  -> item.background?.let { fragment.showShopDialog(it) }
                          2  -> item.vehicle?.let { fragment.showShopDialog(it) }
                          else -> item.frame?.let { fragment.showShopDialog(it) }
                        }
                        // The buy button logs a "preview" event with the current tab, but not for
                        // vehicles.
                        if (item.getItemType() != 2) {
                            val event = androidx.work.n_2.f()
                            event.setPage("shop")
                            event.putParam("tab", fragment.type)
                            event.setAction("preview")
                            event.send()
                        }
                    }
                }
                // The preview button logs the event for every type. Only vehicles are then handed
                // to postGiftSelected.
                if (view.id == R.id.item_shop_preview) {
                    fragment.shopItems.getOrNull(position)?.let { item ->
                        val event = androidx.work.n_2.f()
                        event.setPage("shop")
                        event.putParam("tab", fragment.type)
                        event.setAction("preview")
                        event.send()
                        if (item.getItemType() == 2) {
                            item.vehicle?.let {
                                fragment.postGiftSelected(it)
                            }
                        }
                    }
                }
            }
            else -> {
                // In this branch the host must be the purchase dialog that owns priceList and
                // priceAdapter.
                fragment as GiftPurchaseDialog
                // Exactly one option ends up selected. If the position is outside the list, every
                // option is cleared.
                fragment.priceList.forEachIndexed { pos, details ->
                    details.selected = pos == position
                }
                // The whole list is redrawn because both the newly selected row and the previously
                // selected row change.
                fragment.priceAdapter.notifyDataSetChanged()
                val rating = fragment.priceList.getOrNull(position)?.ratio ?: 0f
                // Whole prices are shown without a decimal part
                val rate = if (rating % 1 == 0f) {
                    // For example, a ratio of 12.0 shows "12" and 12.5 shows "12.5". A missing
                    // option gives 0f, which shows "0".
                    rating.toInt().toString()
                } else {
                    rating.toString()
                }
                fragment.binding?.priceText?.text = rate
                // An out-of-range position leaves selectedPrice null, and then the buy click in
                // ShopDialogClickListener only logs its event.
                fragment.selectedPrice = fragment.priceList.getOrNull(position)
            }
        }
    }
}
