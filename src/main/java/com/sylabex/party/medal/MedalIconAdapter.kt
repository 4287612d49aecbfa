/*
 * Shows a list of medals as icons only: each row inflates item_party_medal_icon, and
 * loadImageSimple loads the medal's fileId into img_medal_icon, with no text or clicks bound.
 */
package com.sylabex.party.medal

import android.widget.ImageView
import image.loadImageSimple
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.party.R

class MedalIconAdapter : BaseQuickAdapter<Medal, BaseViewHolder>(R.layout.item_party_medal_icon, null) {
    override fun convert(holder: BaseViewHolder, item: Medal) {
        val medalImg = holder.getView<ImageView>(R.id.img_medal_icon)
        loadImageSimple(item.fileId, medalImg)
    }
}
