/*
 * Parcelable creator that rebuilds PartnerAcceptMessage through its Parcel constructor and
 * allocates null-filled arrays of the requested size.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class PartnerAcceptMessageCreator : Parcelable.Creator<PartnerAcceptMessage> {
    override fun newArray(size: Int): Array<PartnerAcceptMessage?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(source: Parcel): PartnerAcceptMessage {
        return PartnerAcceptMessage(source)
    }
}
