/*
 * Lists medals in a quick adapter, binding each row by loading the medal's file id as an image
 * into one image view of the item layout.
 */
package com.sylabex.party.medal

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.login.entity.Medal
import image.loadImageSimple

open class MedalAdapter(resId: Int) : BaseQuickAdapter<Medal, BaseViewHolder>(resId, null) {

    init {
        o = MultiCallbackAdapter(this, 1)
    }

    override fun convert(holder: BaseViewHolder, item: Medal) = holder.bindMedal(item)

    /** Shows these medals (none for null). */
    fun setMedals(medals: List<Medal>?) = setList(medals)

    private fun BaseViewHolder.bindMedal(medal: Medal) {
        val picImg = getView<ImageView>(2131364249)
        // Only the image is bound here; rows get no text or per-row click handling.
        loadImageSimple(medal.fileId, picImg)
    }
}
