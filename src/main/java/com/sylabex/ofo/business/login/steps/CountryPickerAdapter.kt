/*
 * Fills country picker rows. Rows of type 101 show their tag as a label, and every other row shows
 * the country's emoji and name.
 */
package com.sylabex.ofo.business.login.steps

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.R

class CountryPickerAdapter : BaseMultiItemQuickAdapter<CountryItem, BaseViewHolder>() {

    override fun convert(holder: BaseViewHolder, item: CountryItem) {
        if (item.itemType == 101) {
            item.tag?.let {
                // A null or empty tag leaves the label's current text unchanged.
                if (it.isNotEmpty()) {
                    holder.getView<TextView>(R.id.tv_label).text = it
                }
            }
        } else {
            // A null country leaves both the emoji and name views unchanged.
            item.country?.let {
                holder.getView<TextView>(R.id.tv_emoji).text = it.emoji
                holder.getView<TextView>(R.id.tv_country).text = it.country
            }
        }
    }
}
