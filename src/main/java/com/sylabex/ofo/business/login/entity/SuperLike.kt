/*
 * Pairs an is_superlike flag with an optional leave_message and moves both through an Android
 * Parcel, the flag first as an int, then the string.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class SuperLike(
    val is_superlike: Boolean,
    val leave_message: String?,
) : BaseBean, Parcelable {
    /**
     * Reads mirror writeToParcel's order; an int of 1 becomes true and any other value false, and
     * a null message reads back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() == 1,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (is_superlike) 1 else 0)
        parcel.writeString(leave_message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperLike> {
        override fun createFromParcel(parcel: Parcel): SuperLike {
            return SuperLike(parcel)
        }

        override fun newArray(size: Int): Array<SuperLike?> {
            return arrayOfNulls(size)
        }
    }
}
