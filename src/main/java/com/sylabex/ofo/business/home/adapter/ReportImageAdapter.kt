/*
 * Shows the images attached to a report. Items with itemType 1 show the image at their path,
 * cropped and rounded, with a delete control, while any other item makes the whole cell clickable
 * through ViewClickDispatcher. Every cell is a square sized from the screen width. addImages drops
 * empty paths and passes the rest with position j.size - 1 to c, then trims one element when j
 * exceeds maxCount; addPlaceholderIfNeeded brings addItem back.
 */
package com.sylabex.ofo.business.home.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.a
import com.chad.library.adapter.base.SwitchClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import image.ImageTransitions
import kotlin.jvm.internal.s_2

class ReportImageAdapter : a(), AddItemView {
    var maxCount = 0
    override var onAddClick: (() -> Unit)? = null
    var onImageClick: ((item: ReportImageInfo) -> Unit?)? = null
    var addItem: ReportImageInfo? = null

    /**
     * Re-adds addItem only when j is one below maxCount and the element returned by last() has
     * itemType 1.
     */
    fun addPlaceholderIfNeeded() {
        if (j.size == maxCount - 1 && (j.last() as ReportImageInfo).itemType == 1) {
            d(addItem)
        }
    }

    fun addImages(info: ArrayList<ReportImageInfo?>) {
        val data = ArrayList<ReportImageInfo>()
        for (i in info) {
            // Elements must be non-null, since !! throws on null; entries with an empty path are
            // dropped.
            if (i!!.path.length != 0) {
                data.add(i)
            }
        }
        if (!data.isEmpty()) {
            c(j.size - 1, data)
        }
        // Only one element is removed, taken at itemCount - 1, and an index of 0 is never passed
        // to y.
        if (j.size > maxCount) {
            val removeIndex = itemCount - 1
            if (removeIndex > 0) {
                y(removeIndex)
            }
        }
    }

    override fun v(helper: BaseViewHolder, i: Int) {
        // Integer pixels: a 1080 px wide screen at 3 px per dp gives (1080 - 300) / 4 = 195 px per
        // side.
        val size = (DensityUtils.getScreenWidth(AppHelper.getApplication()) - DensityUtils.dp2px(AppHelper.getApplication(), 100f)) / 4
        helper.itemView.setLayoutParams(RecyclerView.LayoutParams(size, size))
    }

    override fun j(helper: BaseViewHolder, item: Any?) {
        val item = item as ReportImageInfo
        if (item.itemType == 1) {
            val iv = helper.getView<LitCornerImageView>(R.id.iv)
            val delete = helper.getView<ImageView>(R.id.delete)
            Glide.with(m())
                .load(item.path)
                .transform(
                    CenterCrop(),
                    RoundedCorners(s_2.h(4f))
                )
                .transition(ImageTransitions.defaultTransition())
                .into(iv)
            delete.setOnClickListener(SwitchClickListener(helper, 8, this, item))
        } else {
            helper.itemView.setOnClickListener(ViewClickDispatcher(this, 3))
        }
    }

    companion object {
        const val ITEM_TYPE_ADD: Int = 0
    }
}
