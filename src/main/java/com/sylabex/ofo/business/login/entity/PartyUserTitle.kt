/*
 * Writes a party title to a Parcel by hand: four strings, then the seconds as an int. CREATOR
 * reads them back in the same order through the primary constructor.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

/**
 * A party title the user holds: r_id identifies it, fileid is its background image, series its
 * set, left_second the seconds until it expires.
 */
data class PartyUserTitle(
    var r_id: String? = null,
    var name: String? = null,
    var series: String? = null,
    var fileid: String? = null,
    var left_second: Int = 0,
) : BaseBean, Parcelable {
    /**
     * The write order must match createFromParcel's read order, or the fields come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(r_id)
        parcel.writeString(name)
        parcel.writeString(series)
        parcel.writeString(fileid)
        parcel.writeInt(left_second)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<PartyUserTitle> {
        override fun createFromParcel(parcel: Parcel): PartyUserTitle {
            return PartyUserTitle(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PartyUserTitle?> {
            return arrayOfNulls(size)
        }
    }
}
