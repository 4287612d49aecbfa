/*
 * Wraps a list of banners and red-dot data as a list item that can go into a Parcel. writeToParcel
 * writes the banner count, then each banner as a Serializable, then the version, then the optional
 * map. Anything reading this parcel must take the fields in that same order. CREATOR is a shared
 * ParcelCreator instance, cast to this type.
 */
package com.sylabex.party.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean
import app.parcel.ParcelCreator

data class PartyActivitiesBannerInfo(
    val res: List<PartyActivitiesBanner>,
    val red_dote_version: Int = 0,
    val red_dot_info: HashMap<String, Boolean>?
) : BaseBean, PartyListItem, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartyActivitiesBannerInfo>

        init {
            // Shared creator, selected by index
            @Suppress("UNCHECKED_CAST")
            CREATOR = ParcelCreator(19) as Parcelable.Creator<PartyActivitiesBannerInfo>
        }
    }

    /**
     * Every instance reports the same item type, whatever it contains.
     */
    override fun getItemType(): Int {
        return -10001
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so a reader knows how many Serializable entries follow.
        out.writeInt(res.size)
        for (next in res) {
            out.writeSerializable(next)
        }
        out.writeInt(red_dote_version)
        val hashMap = red_dot_info
        // A null map is written as a lone 0. A present map is written as 1 and then its size, so a
        // reader can tell null apart from empty.
        if (hashMap == null) {
            out.writeInt(0)
            return
        }
        out.writeInt(1)
        out.writeInt(hashMap.size)
        for ((key, value) in hashMap) {
            out.writeString(key)
            // Booleans are written as ints, 1 for true and 0 for false.
            out.writeInt(if (value) 1 else 0)
        }
    }
}
