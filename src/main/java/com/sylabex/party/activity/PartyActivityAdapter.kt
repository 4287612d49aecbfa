/*
 * Binds each activity card in a party's list. Ended activities show a red finished label and their
 * total coins in short form. Others show the start time in white, with the coin count hidden but
 * still taking up space. The cover image is set through a SwitchRunnable posted to the image view.
 */
package com.sylabex.party.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.util.DateUtils
import kotlin.math.floor
import app.listeners.SwitchRunnable

class PartyActivityAdapter(private val fragment: PartyActivityFragment) :
    BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_party_activity_list, null) {
    companion object {
        val itemType = 0
    }

    override fun convert(holder: BaseViewHolder, item: ActivityBean) {
        holder.getView<TextView>(R.id.text_name).text = item.name
         val now = System.currentTimeMillis()
        // endTime and startTime are in seconds and are scaled to milliseconds before the clock
        // comparison, so an activity ending exactly now still counts as running.
        if (item.endTime * 1000 < now) {
            holder.setText(R.id.text_time, fragment.getString(R.string.host_gem_finished))
                .setTextColor(
                    R.id.text_time,
                    fragment.resources.getColor(R.color.red_3)
                )
            holder.getView<TextView>(R.id.text_coin_count).visibility = View.VISIBLE
            val coin = item.totalCoins
             holder.setText(R.id.text_coin_count, when {
                // Values are floored, not rounded, to two decimals: 1,234,567 gives 1.23m and
                // 123,456 gives 123.45k. Below 100,000 the plain number shows, so 99,999 stays as
                // is.
                coin >= 1000000L -> "%.2fm".format((floor((coin / 1000000.0) * 100) / 100))
                coin >= 100000L -> "%.2fk".format((floor((coin / 1000.0) * 100) / 100))
                 else -> coin.toString()
            })
        } else {
             holder.setText(R.id.text_time, DateUtils.formatTimestamp(item.startTime * 1000))
                .setTextColor(
                    R.id.text_time,
                    Color.WHITE
                )
            holder.getView<TextView>(R.id.text_coin_count).visibility = View.INVISIBLE
        }


        holder.getView<ImageView>(R.id.image_cover).post(
            SwitchRunnable(
                25,
                holder.getView<ImageView>(R.id.image_cover),
                item
            )
        )
    }
}
