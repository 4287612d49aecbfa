/*
 * Carries a rank type and an optional rank number, and writes them to a Parcel and reads them back
 * in the same order.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

data class LocalRankInfo(
    val rank_type: String? = null,
    val rank: Int? = null
) : BaseBean, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rank_type)
        // A leading flag marks whether rank is present
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For rank 5 the parcel holds the type string, then 1, then 5. A null rank writes only
            // 0 after the type.
            parcel.writeInt(rank)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalRankInfo> {
        override fun createFromParcel(parcel: Parcel): LocalRankInfo {
            // Kotlin evaluates these arguments left to right, so the string is read before the
            // flag. A nonzero flag makes the second readInt take the rank.
            return LocalRankInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LocalRankInfo?> {
            return arrayOfNulls(size)
        }
    }
}
