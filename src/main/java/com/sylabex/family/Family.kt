/*
 * Holds one family's profile as read from JSON, with JSON field names mapped to properties by
 * annotation, and lets it pass between Android components as a Parcelable. writeToParcel flattens
 * every property in declaration order, and CREATOR is the Creator Android uses to rebuild it. Only
 * hasApplied is mutable, and it defaults to false.
 */
package com.sylabex.family

import android.os.Parcel
import android.os.Parcelable
import com.facebook.login.AppParcelCreator
import com.sylabex.core.platform.BaseBean
import serialization.JsonFieldName

data class Family(
    @JsonFieldName("agora_channel_name") val channel: String,
    @JsonFieldName("family_id") val id: String,
    val identity: String?,
    @JsonFieldName("show_id") val showId: String,
    @JsonFieldName("v_country_emoji") val vCountryEmoji: String,
    val name: String,
    val intro: String,
    @JsonFieldName("cover_fileid") val cover: String,
    @JsonFieldName("max_member_cnt") val memberLimit: Int,
    @JsonFieldName("curr_member_cnt") val memberNum: Int,
    @JsonFieldName("is_join_approval_required") val joinApprovalRequired: Boolean,
    @JsonFieldName("max_admin_cnt") val adminLimit: Int,
    @JsonFieldName("rc_group_id") val rongGroupId: String,
    @JsonFieldName("is_applied") var hasApplied: Boolean = false
) : BaseBean, Parcelable {
    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Reading must use the same order and types, since inserting or reordering a write shifts
     * every later field; identity is the only nullable string written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channel)
        dest.writeString(id)
        dest.writeString(identity)
        dest.writeString(showId)
        dest.writeString(vCountryEmoji)
        dest.writeString(name)
        dest.writeString(intro)
        dest.writeString(cover)
        dest.writeInt(memberLimit)
        dest.writeInt(memberNum)
        // Booleans travel as ints, 1 for true and 0 for false.
        dest.writeInt(if (joinApprovalRequired) 1 else 0)
        dest.writeInt(adminLimit)
        dest.writeString(rongGroupId)
        dest.writeInt(if (hasApplied) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Family> = AppParcelCreator<Family>(14)
    }
}
