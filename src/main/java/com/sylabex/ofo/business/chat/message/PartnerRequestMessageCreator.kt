/*
 * Parcelable creator that rebuilds PartnerRequestMessage through its Parcel constructor and
 * allocates null-filled arrays of the requested size.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class PartnerRequestMessageCreator : Parcelable.Creator<PartnerRequestMessage> {
    override fun newArray(size: Int): Array<PartnerRequestMessage?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(source: Parcel): PartnerRequestMessage {
        return PartnerRequestMessage(
            source
        )
    }

}
