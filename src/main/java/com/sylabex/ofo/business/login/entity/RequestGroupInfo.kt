/*
 * Carries a group_id and an is_group flag through an Android Parcel: writeToParcel writes the
 * string first, then the flag as an int.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class RequestGroupInfo(
    var group_id: String?,
    var is_group: Boolean = false,
) : BaseBean, Parcelable {
    /**
     * Reads run in the order writeToParcel writes; any stored int other than 1 gives is_group
     * false.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(), // group_id
        parcel.readInt() == 1 // is_group
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(group_id)
        parcel.writeInt(if (is_group) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RequestGroupInfo> {
        override fun createFromParcel(parcel: Parcel): RequestGroupInfo {
            return RequestGroupInfo(parcel)
        }

        override fun newArray(size: Int): Array<RequestGroupInfo?> {
            return arrayOfNulls(size)
        }
    }
}
