/*
 * Handles clicks in the frame shop fragment: it either reloads the list that matches the
 * fragment's page title or starts a ShopActivity whose "title" extra is "Shop".
 */
package com.sylabex.ofo.business.wallet.shop

import android.content.Intent
import android.view.View
import java.util.Locale

/**
 * Type 0 reloads the current page (shop or mine); any other type opens the shop.
 */
class FrameShopClickListener(
    private val fragment: FrameShopFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        
        when (type) {
            0  -> {
                // The title is lowercased with the root locale, so "Shop" and "SHOP" both reload
                // the shop list, and any other title, including an empty one, reloads the mine
                // list.
                when (fragment.pageTitle.lowercase(Locale.ROOT)) {
                    "shop" -> {
                        fragment.loadShop()
                    }
                    else -> {
                        fragment.loadMine()
                    }
                }
            }
            else -> {
                val intent = Intent(fragment.requireActivity(), ShopActivity::class.java)
                
                intent.putExtra("title", "Shop")
                fragment.startActivity(intent)
            }
        }
    }
}
