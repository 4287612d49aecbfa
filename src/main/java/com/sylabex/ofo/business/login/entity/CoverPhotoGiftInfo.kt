/*
 * Holds a gift's file id, thumbnail, name and price and makes them Parcelable; the Parcel
 * constructor and writeToParcel must keep the same order, three strings then an int.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

data class CoverPhotoGiftInfo(val fileid: String?,
                              val thumbnail: String?,
                              val gift_name: String?,
                              val price: Int) : BaseBean, Parcelable {

    /**
     * The strings are read back as written, so a null fileid, thumbnail or gift_name survives the
     * round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileid)
        parcel.writeString(thumbnail)
        parcel.writeString(gift_name)
        parcel.writeInt(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild instances; newArray returns an array of nulls of the requested
     * size.
     */
    companion object CREATOR : Parcelable.Creator<CoverPhotoGiftInfo> {
        override fun createFromParcel(parcel: Parcel): CoverPhotoGiftInfo {
            return CoverPhotoGiftInfo(parcel)
        }

        override fun newArray(size: Int): Array<CoverPhotoGiftInfo?> {
            return arrayOfNulls(size)
        }
    }

}
