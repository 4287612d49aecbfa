/*
 * Binds each string of the list into the tv_item text view of the row layout, using the quick
 * adapter base class for row creation.
 */
package app.chat

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.R

class StringAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    var selected = false
    override fun convert(holder: BaseViewHolder, item: String) {
        // Only the text is set here, so row styling comes entirely from the layout passed in.
        holder.getView<TextView>(R.id.tv_item).text = item
    }
}
