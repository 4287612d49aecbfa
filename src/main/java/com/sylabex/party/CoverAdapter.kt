/*
 * Sizes and fills the cells of a cover-photo grid for PartyProfileEditActivity. convert makes each
 * cell a square and picks which of the cover image, the delete button and the add button show,
 * based on the item's PartyAction subtype. A CoverInfo cell shows its loaded image, PartyAddAction
 * shows only the add button, and PartyEmptyAction shows none of them. Click handling goes to
 * CoverPhotoClickListener.
 */
package com.sylabex.party

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import image.loadImageSimple

class CoverAdapter(private val activity: PartyProfileEditActivity) : BaseQuickAdapter<PartyAction, BaseViewHolder>(R.layout.item_party_cover, null) {
    /**
     * Side of one square cell: the window width minus 78dp, split three ways with integer
     * division. With a 1080px window and 78dp at 234px, it gives 282. Computed once, on first use.
     */
    private val imageSize by lazy {
        ((activity.windowWidth - com.sylabex.compat.DensityUtils.dpToPx(activity, 78f)) / 3)
    }

    override fun convert(holder: BaseViewHolder, item: PartyAction) {
        val params = holder.itemView.layoutParams
        params.width = imageSize
        params.height = imageSize
        holder.itemView.layoutParams = params
        if (item is CoverInfo) {
            val image = holder.getView<LitCornerImageView>(R.id.cover)
            image.visibility = View.VISIBLE
            loadImageSimple(item.fileId, image)
            holder.getView<ImageView>(R.id.deleteCoverView).apply {
                // The delete button appears only while the list holds more than one CoverInfo, so
                // a single remaining cover shows none.
                visibility =
                    if (data.filterIsInstance<CoverInfo>().size > 1) View.VISIBLE else View.GONE
                setOnClickListener(CoverPhotoClickListener(this@apply, activity, item))
            }
            holder.getView<ImageView>(R.id.addCoverView).visibility = View.GONE
        } else if (item is PartyAddAction) {
            holder.getView<View>(R.id.cover).visibility = View.GONE
            holder.getView<View>(R.id.deleteCoverView).visibility = View.GONE
            holder.getView<View>(R.id.addCoverView).visibility = View.VISIBLE
        } else if (item is PartyEmptyAction) {
            holder.getView<View>(R.id.cover).visibility = View.GONE
            holder.getView<View>(R.id.deleteCoverView).visibility = View.GONE
            holder.getView<View>(R.id.addCoverView).visibility = View.GONE
        }

        // Set for every item type, including PartyEmptyAction cells.
        holder.itemView.setOnClickListener(
            CoverPhotoClickListener(
                holder.itemView,
                item,
                activity
            )
        )
    }
}
