/*
 * Fills one row of the family list for each Family: cover image, name with an optional country
 * emoji in front, display ID, member count against the limit, intro text and an apply button.
 * Every view is looked up with getViewOrNull, so a layout that lacks one of these views just skips
 * that part. The apply button's state follows hasApplied, and its click goes to
 * FamilyClickListener2 together with the item and the owning fragment.
 */
package com.sylabex.family

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import image.loadImageSimple

class FamilyListAdapter(private val fragment: FamilyListFragment) :
    BaseQuickAdapter<Family, BaseViewHolder>(R.layout.item_family_list, null) {

    override fun convert(helper: BaseViewHolder, item: Family) {
        val coverIv = helper.getViewOrNull<LitCornerImageView>(R.id.iv_cover)
        coverIv?.let {
            loadImageSimple(item.cover, it)
        }
        val nameTv = helper.getViewOrNull<TextView>(R.id.tv_family_name)
        if (nameTv != null) {
            // The emoji is joined with one space, so emoji "X" and name "Tigers" give "X Tigers";
            // a null or empty emoji shows the name alone.
            nameTv.text = if (item.vCountryEmoji.isNullOrEmpty()) {
                item.name
            } else {
                "${item.vCountryEmoji} ${item.name}"
            }
        }
        val idTv = helper.getViewOrNull<TextView>(R.id.tv_family_id)
        idTv?.let {
            it.text = "ID: ${item.showId}"
        }
        val memTv = helper.getViewOrNull<TextView>(R.id.tv_mem_num)
        memTv?.let {
            // Reads as count over limit, so 12 members of 50 show "12/50".
            it.text = "${item.memberNum}/${item.memberLimit}"
        }
        val introTv = helper.getViewOrNull<TextView>(R.id.tv_intro)
        introTv?.let {
            it.text = item.intro
        }
        val applyBtn = helper.getViewOrNull<TextView>(R.id.tv_apply)
        applyBtn?.let {
            // Both branches set the enabled flag and the label, because a recycled row would
            // otherwise keep the previous family's button state.
            if (item.hasApplied) {
                it.isEnabled = false
                it.setText(R.string.has_applied)
            } else {
                it.isEnabled = true
                it.setText(R.string.apply)
            }
            // A new listener is attached on every bind and replaces the previous item's listener,
            // so a tap always acts on the family now shown.
            it.setOnClickListener(FamilyClickListener2(it, item, fragment, it))
        }
    }
}
