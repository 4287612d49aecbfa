/*
 * Wraps a single nullable photo status string so it can be passed through an Android Parcel.
 * writeToParcel writes the string and the Parcel constructor reads it back, so any added field
 * must be written and read in the same order. CREATOR is what the platform uses to rebuild
 * instances.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class FirstPhotoInfo(
    var photo_status: String? = null,
) : BaseBean, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun toString(): String {
        return "FirstPhotoInfo(photo_status=$photo_status)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirstPhotoInfo) return false

        if (photo_status != other.photo_status) return false

        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photo_status)
    }

    override fun hashCode(): Int {
        // A null status hashes to 0, which agrees with equals treating two null statuses as equal.
        return photo_status?.hashCode() ?: 0
    }

    companion object CREATOR : Parcelable.Creator<FirstPhotoInfo> {
        override fun createFromParcel(parcel: Parcel): FirstPhotoInfo {
            return FirstPhotoInfo(parcel)
        }

        override fun newArray(size: Int): Array<FirstPhotoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
