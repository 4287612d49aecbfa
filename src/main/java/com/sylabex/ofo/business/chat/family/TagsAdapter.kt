package com.sylabex.ofo.business.chat.family

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.R
import com.sylabex.ofo.business.user.entity.TagItem

/**
 * A row of interest tags (the profile card shows one with scene 3): each item is its tag name,
 * drawn selected when the tag is.
 */
class TagsAdapter(val scene: Int) : BaseQuickAdapter<TagItem, BaseViewHolder>(R.layout.layout_0223, null) {

    override fun convert(holder: BaseViewHolder, item: TagItem) {
        holder.getView<TextView>(R.id.tv_tag_name).run {
            text = item.tag_name
            isSelected = item.isSelected
        }
    }
}
