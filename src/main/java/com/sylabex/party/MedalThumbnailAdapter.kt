/*
 * Shows medals as thumbnails: the layout id goes straight to MedalAdapter, and convert loads each
 * Medal's thumbnail image into the row's iv_thumbnail view.
 */
package com.sylabex.party

import android.widget.ImageView
import image.loadImageSimple
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.party.medal.MedalAdapter

class MedalThumbnailAdapter(layoutResId: Int) : MedalAdapter(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: Medal) {
        loadImageSimple(item.thumbnail, holder.getView<ImageView>(R.id.iv_thumbnail))
    }
}
