/*
 * Parcelable factory that rebuilds a FamilyCmdMessage by handing the Parcel to its constructor and
 * makes null-filled arrays of it.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class FamilyCmdMessageCreator : Parcelable.Creator<FamilyCmdMessage?> {
    override fun createFromParcel(parcel: Parcel): FamilyCmdMessage {
        return FamilyCmdMessage(parcel)
    }

    override fun newArray(size: Int): Array<FamilyCmdMessage?> {
        return arrayOfNulls(size)
    }
}
