/*
 * Parcelable creator that rebuilds UniShareMessage from a parcel and allocates arrays of it.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class UniShareMessageCreator : Parcelable.Creator<UniShareMessage?> {
    override fun createFromParcel(parcel: Parcel): UniShareMessage {
        return UniShareMessage(parcel)
    }

    override fun newArray(size: Int): Array<UniShareMessage?> {
        return  arrayOfNulls(size)
    }
}
