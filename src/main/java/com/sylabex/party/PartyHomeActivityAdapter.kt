/*
 * Binds each ActivityBean row of a quick adapter: cover, title, start time, description, an
 * optional party block, and a status button whose label, colours and click action depend on
 * whether the activity has started and whether it is subscribed. The button's listener is replaced
 * on every bind, so a recycled row does not keep the previous item's action.
 */
package com.sylabex.party

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.util.DateUtils
import com.sylabex.party.activity.ActivityBean
import common.ResUtils
import image.ImageLoader

class PartyHomeActivityAdapter(
    layoutResId: Int,
    data: MutableList<Any>?
) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    /**
     * Items are held as Any and cast here, so any item that is not an ActivityBean throws
     * ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        with(item as ActivityBean) {
            val imageAlbum = holder.getView<ImageView>(R.id.image_album)
            ImageLoader.load(this.cover, imageAlbum)

            val textTitle = holder.getView<TextView>(R.id.text_title)
            textTitle.text = name

            // startTime is treated as seconds and multiplied into milliseconds, e.g. 1700000000
            // becomes 1700000000000 before formatting and before the comparison below.
            holder.setText(R.id.text_time, DateUtils.formatTimestamp((startTime * 1000)))
            holder.setText(R.id.text_desc, desc)

            // Without partyInfo, the level icon, party name and show id views are left unchanged
            // by this bind.
            partyInfo?.let {
                val imageLevelIcon = holder.getView<ImageView>(R.id.image_level_icon)
                ImageLoader.load(it.cover, imageLevelIcon)

                val textPartyName = holder.getView<TextView>(R.id.text_party_name)
                // A missing host or emoji leaves an empty prefix, so the name then starts with a
                // space.
                textPartyName.text = "${hostInfo?.countryEmoji ?: ""} ${it.name}"

                val textPartyShowId = holder.getView<TextView>(R.id.text_party_show_id)
                textPartyShowId.text = "${ResUtils.getString(R.string.party_show_id)}$showId"
            }

            val textLike = holder.getView<TextView>(R.id.text_like)
            // Once the start time has passed, the button shows the "already" state and a tap goes
            // to ActionClickListener case 2 instead of subscribing.
            if ((startTime * 1000) < System.currentTimeMillis()) {
                textLike.text = ResUtils.getString(R.string.already)
                textLike.setBackgroundResource(R.drawable.divider_shape_20_53_464653)
                textLike.setTextColor(Color.WHITE)
                textLike.setOnClickListener(ActionClickListener(textLike, this, 2))
                holder.getView<ImageView>(R.id.image_go)
                    .setImageResource(R.drawable.svg_icon_activity_w)
            } else {
                holder.getView<ImageView>(R.id.image_go)
                    .setImageResource(R.drawable.svg_icon_to_page)
                textLike.text = if (subscribed) {
                    ResUtils.getString(R.string.subscribed)
                } else {
                    ResUtils.getString(R.string.c_Subscribe)
                }
                // The subscribed flag picks label, background and text colour together; the tap
                // goes to PartyClickListener case 0 with the same TextView as both the view that
                // gets disabled and the like label.
                textLike.setBackgroundResource(if (subscribed) R.drawable.divider_shape_20_33_3cb0f8_solid else R.drawable.divider_shape_20_53_2f08f9_solid)
                textLike.setTextColor(Color.parseColor(if (subscribed) "#ffb3bac5" else "#FFDD59F5"))
                textLike.setOnClickListener(PartyClickListener(textLike, this, textLike, 0))
            }
        }
    }
}
