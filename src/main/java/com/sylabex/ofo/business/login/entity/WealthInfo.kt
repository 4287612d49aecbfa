/*
 * Holds a user's coin and diamond balances and parcels them as two ints.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class WealthInfo(
    var coins: Int = 0,
    var diamonds: Int = 0
) : BaseBean, Parcelable {

    /**
     * coins goes out before diamonds, and createFromParcel reads them back by position in that
     * order, so reordering either side swaps the two balances.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(coins)
        parcel.writeInt(diamonds)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "WealthInfo(coins=$coins, diamonds=$diamonds)"
    }

    companion object CREATOR : Parcelable.Creator<WealthInfo> {
        override fun createFromParcel(parcel: Parcel): WealthInfo? {
            return WealthInfo(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WealthInfo?> {
            return arrayOfNulls(size)
        }
    }

}
