/*
 * Handles clicks in ShopActivity: type 0 finishes the activity, and any other type starts another
 * ShopActivity on top of it with the "title" extra set to "Mine".
 */
package com.sylabex.ofo.business.wallet.shop

import android.content.Intent
import android.view.View

class ShopActivityClickListener(
    private val activity: ShopActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.finish()
            }
            else -> {
                val intent = Intent(activity, ShopActivity::class.java)
                intent.putExtra("title", "Mine")
                activity.startActivity(intent)
            }
        }
        
    }
}
