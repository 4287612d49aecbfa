/*
 * Binds each PayMethod to one list row, setting its name, icon, price text and hot marker. Price
 * text does not come from the item but from the three lateinit fields, which the owner must assign
 * before the first row is bound, or reading them throws. Rows whose paytype is "-100" read
 * googlePrice, and all other rows share the same pricePrefix and priceSuffix.
 */
package com.sylabex.bill

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.context.AppHelper
import image.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.ofo.util.LogUtils

class PayMethodAdapter(
        layoutResId: Int,
        data: MutableList<PayMethod>?) : BaseQuickAdapter<PayMethod, BaseViewHolder>(layoutResId, data) {
    /**
     * Read only by rows that are not Google Pay, and only when priceSuffix is non-empty.
     */
    lateinit var pricePrefix: String
    lateinit var priceSuffix: String
    lateinit var googlePrice  :String

    override fun convert(holder: BaseViewHolder, item: PayMethod) {
        val context = OfoApp.getInstance()
        // The test never looks at item, so every row gets the same selected state, and it only
        // ever sets it to true.
        if (AppHelper.isKnokOrInpartyx() || AppHelper.isIn()) {
            holder.itemView.isSelected = true
            holder.itemView.findViewById<TextView>(R.id.payChannelName).isSelected = true
            holder.itemView.findViewById<TextView>(R.id.price).isSelected = true
        }
        holder.setText(R.id.payChannelName, item.name)
        if (item.paytype == "-100") { //googlePay
            holder.getView<ImageView>(R.id.payChannel).setImageResource(R.drawable.icon_google_pay)
            if (googlePrice.isNotEmpty()) {
                try {
                    // Splits at the first digit, so "US$4.99" gives symbol "US$" and number
                    // "4.99", shown as "US$ 4.99". If there is no digit, indexOfFirst returns -1
                    // and substring throws into the catch.
                    val symbol = googlePrice.substring(0, googlePrice.indexOfFirst { Character.isDigit(it) })
                    val number = googlePrice.substring(googlePrice.indexOfFirst { Character.isDigit(it) })
                    holder.getView<TextView>(R.id.price).text = "$symbol ${String.format("%.2f", number.toFloat())}"
                } catch (e: Exception) {
                    val message = "resolve google price error: $googlePrice"
                    if (!TextUtils.isEmpty("StartPayDialog") && !TextUtils.isEmpty(message)) {
                        LogUtils.log(3, 2, "StartPayDialog", message)
                    }
                }
            }
        } else {
            holder.getView<ImageView>(R.id.payChannel).loadImage(item.icon)
            // An empty suffix skips the write, so the price view is left unchanged for these rows.
            if (priceSuffix.isNotEmpty()) {
                holder.getView<TextView>(R.id.price).text = "${pricePrefix} ${priceSuffix}"
            }
        }
        holder.getView<View>(R.id.hot).visibility = if (item.is_hide) View.VISIBLE else View.GONE
    }
}
