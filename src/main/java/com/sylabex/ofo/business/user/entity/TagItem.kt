/*
 * Describes a selectable, parcelable tag whose equality and hash rest only on tag_id. Selection
 * state, name, type and icon are ignored, so collection lookups still match an item after it is
 * toggled.
 */
package com.sylabex.ofo.business.user.entity

import android.annotation.SuppressLint
import android.os.Parcelable
import android.text.TextUtils

import com.sylabex.core.platform.BaseBean

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class TagItem(
    var tag_id: String? = "",
    var tag_name: String? = "",
    var isSelected: Boolean = false,
    var pre_icon:Int = 0,
    var tag_type:String? = "",
    var isSameTome:Boolean = false
) : BaseBean, Parcelable {


    // Two items are equal when their tag ids match
    override fun equals(other: Any?): Boolean {
        // TextUtils.equals treats two null ids as equal.
        return if (other == null) false
        else if (other !is TagItem) false
        else TextUtils.equals(tag_id, other.tag_id)
    }

    /**
     * Null and empty ids both hash to 0, which stays consistent with equals.
     */
    override fun hashCode(): Int {
        return if (tag_id.isNullOrEmpty()) 0 else tag_id.hashCode()
    }
}
