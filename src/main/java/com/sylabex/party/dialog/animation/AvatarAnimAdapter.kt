/*
 * Binds each AvatarAnim into a row with a thumbnail and a name. All rows are faded together while
 * the shared isDimmed flag is set.
 */
package com.sylabex.party.dialog.animation

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.R
import image.loadImageSimple

class AvatarAnimAdapter : BaseQuickAdapter<AvatarAnim, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<AvatarAnim>?) : super(layoutResId, data)

    var isDimmed = false

    override fun convert(holder: BaseViewHolder, item: AvatarAnim) {
        val imageView = holder.getView<ImageView>(R.id.iv_icon)
        loadImageSimple(item.thumbnail, imageView)
        val textView = holder.getView<TextView>(R.id.tv_title)
        textView.text = item.name
        // The alpha is only re-read on bind, so a change to isDimmed appears only after
        // notifyDataSetChanged, as AdapterDimTask does.
        holder.itemView.alpha = if (isDimmed) 0.3f else 1f
    }
}
