/*
 * Holds one gift's file id, thumbnail, validity days, price, count and resource type as a
 * Parcelable. writeToParcel and CREATOR must handle fields in the same order, with each nullable
 * Int carried behind a presence flag.
 */
package com.sylabex.party.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class GiftAwayGift(
    val fileid: String? = null,
    val thumbnail: String? = null,
    val valid_day: Int? = null,
    val price: Int? = null,
    val num: Int? = null,
    val resource_type: String? = null
) : BaseBean, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileid)
        parcel.writeString(thumbnail)
        // Each nullable Int is written as a flag and then its value, or as a lone 0 when null:
        // price 50 writes 1, 50, while a null price writes only 0.
        parcel.writeInt(valid_day?.let { 1 } ?: 0)
        valid_day?.let { parcel.writeInt(valid_day) }
        parcel.writeInt(price?.let { 1 } ?: 0)
        price?.let { parcel.writeInt(price) }
        parcel.writeInt(num?.let { 1 } ?: 0)
        num?.let { parcel.writeInt(num) }
        parcel.writeString(resource_type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftAwayGift> = object : Parcelable.Creator<GiftAwayGift> {
            // Reads in the written order. A flag other than 1 yields null and consumes no value.
            override fun createFromParcel(parcel: Parcel): GiftAwayGift = GiftAwayGift(parcel.readString(), parcel.readString(), parcel.readInt().let { if (it == 1) parcel.readInt() else null }, parcel.readInt().let { if (it == 1) parcel.readInt() else null }, parcel.readInt().let { if (it == 1) parcel.readInt() else null }, parcel.readString())

            override fun newArray(size: Int): Array<GiftAwayGift?> = arrayOfNulls(size)
        }
    }
}
