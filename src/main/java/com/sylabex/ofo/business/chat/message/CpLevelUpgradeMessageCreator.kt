/*
 * Parcelable factory that rebuilds a CpLevelUpgradeMessage by handing the Parcel to its
 * constructor and makes null-filled arrays of it.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class CpLevelUpgradeMessageCreator : Parcelable.Creator<CpLevelUpgradeMessage?> {
    override fun createFromParcel(parcel: Parcel): CpLevelUpgradeMessage {
        return CpLevelUpgradeMessage(parcel)
    }

    override fun newArray(size: Int): Array<CpLevelUpgradeMessage?> {
        return arrayOfNulls(size)
    }
}
