/*
 * Binds each tag item into the tv_tag_name text view, showing its tag_name and copying its
 * isSelected flag onto the view's selected state for state-based styling.
 */
package app.photo

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.R
import com.sylabex.ofo.business.user.entity.TagItem

class TagAdapter(layoutResId: Int,data: MutableList<TagItem>?) : BaseQuickAdapter<TagItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: TagItem) {
        holder.getView<TextView>(R.id.tv_tag_name).run {
            text = item.tag_name
            isSelected = item.isSelected
        }
    }
}
