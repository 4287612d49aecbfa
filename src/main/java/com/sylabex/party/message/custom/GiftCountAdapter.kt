/*
 * Binds gift rows, showing each Gift's thumbnail and a count label, and throws when the row layout
 * lacks either required view.
 */
package com.sylabex.party.message.custom

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EntryBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.R
import com.sylabex.party.entity.Gift
import com.sylabex.party.gift.CountTextView
import image.loadImageSimple
import views.ViewFinder

class GiftCountAdapter(layoutResId: Int, data: MutableList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast is unchecked, so any item that is not a Gift throws ClassCastException.
        val gift = item as Gift
        val itemView = holder.itemView
        // Id of the view that is looked up last, reported when it is missing.
        var missingId = R.id.tv_count
        val tvCount = ViewFinder.findChildViewById(R.id.tv_count, itemView) as CountTextView?
        if (tvCount != null) {
            // Updated before each lookup, so the exception below names the view that was actually
            // missing.
            missingId = R.id.iv
            val iv = ViewFinder.findChildViewById(R.id.iv, itemView) as ImageView?
            if (iv != null) {
                EntryBinding(itemView as ConstraintLayout, tvCount, iv, 8)
                loadImageSimple(gift.thumbnail, iv)
                // A count of zero or less shows as "x1"; a num of 5 shows as "x5".
                tvCount.text = "x${if (gift.num <= 0) 1 else gift.num}"
                // Returning here keeps a fully bound row from reaching the throw below.
                return
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
