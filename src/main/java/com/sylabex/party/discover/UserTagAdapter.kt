/*
 * Shows each UserTag's tagName in the TextView with id tag, inside the row layout passed to the
 * constructor.
 */
package com.sylabex.party.discover

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.UserTag
import com.sylabex.party.R

class UserTagAdapter(layoutResId: Int, data: MutableList<UserTag>?) : BaseQuickAdapter<UserTag, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: UserTag) {
        // getView requires that layout to contain a view with R.id.tag.
        val view = holder.getView<TextView>(R.id.tag)

        view.text = item.tagName
    }
}
