/*
 * Binds GraphPhoto items into square grid cells. Each cell loads the first image source with Glide
 * and shows a checkbox only when the fragment picks several photos. Each cell gets two
 * PhotoClickListener instances: the checkbox one toggles selection, and the cell one opens the
 * crop screen or the viewer. Cell size is set once per view holder, not on each bind.
 */
package com.sylabex.ofo.photopicker.facebookalbum

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cache.AvatarCacheKey
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.photopicker.model.GraphPhoto
import kotlin.jvm.internal.s_2

class PhotoAdapter(
    val fragment: FacebookAlbumFragment,
    val itemClickListener: FacebookAlbumFragmentInjector
) : BaseQuickAdapter<GraphPhoto, BaseViewHolder>(R.layout.item_facebook_album_photo) {

    override fun convert(holder: BaseViewHolder, item: GraphPhoto) {
        // images must hold at least one entry, because first() throws on an empty list.
        val url = item.images.first().source
        Glide.with(context).load(url)
            .centerCrop()
            .signature(AvatarCacheKey(url))
            .placeholder(R.drawable.ic_placeholder).into(holder.getView<ImageView>(R.id.iv_photo))
        val ivCheckbox = holder.getView<ImageView>(R.id.iv_checkbox)
        ivCheckbox.visibility = if (fragment.singlePhotoPicker) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (!fragment.singlePhotoPicker) {
            ivCheckbox.setOnClickListener(
                PhotoClickListener(fragment, holder, this, item)
            )
        }

        holder.itemView.setOnClickListener(
            PhotoClickListener(fragment, this, item, holder)
        )


    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Makes four equal squares per row; integer division drops the remainder, so 1043 / 4
        // gives 260.
        val width = (DensityUtils.getScreenWidth(viewHolder.itemView.context!!) - s_2.h(9f)) / 4
        viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(width, width)
        super.onItemViewHolderCreated(viewHolder, viewType)
    }
}
