/*
 * Holds a cover photo's file id and paid flag and makes them Parcelable by writing and reading the
 * two fields in the same order.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

/**
 * 封面照片
 */
data class CoverPhotoBean(val fileid: String,
                          var paid_status: Boolean
) : BaseBean, Parcelable {

    /**
     * Reads the fields in the order they were written; the !! throws if the string slot is null,
     * and any int other than 1 decodes as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileid)
        parcel.writeInt(if (paid_status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoverPhotoBean> {
        override fun createFromParcel(parcel: Parcel): CoverPhotoBean {
            return CoverPhotoBean(parcel)
        }

        override fun newArray(size: Int): Array<CoverPhotoBean?> {
            return arrayOfNulls(size)
        }
    }

}
