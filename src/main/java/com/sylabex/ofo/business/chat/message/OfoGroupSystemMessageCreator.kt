/*
 * Parcelable creator that rebuilds an OfoGroupSystemMessage through its Parcel constructor.
 * newArray returns an array of nulls of the requested size.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class OfoGroupSystemMessageCreator : Parcelable.Creator<OfoGroupSystemMessage> {
    override fun createFromParcel(parcel: Parcel): OfoGroupSystemMessage {
        return OfoGroupSystemMessage(parcel)
    }

    override fun newArray(size: Int): Array<OfoGroupSystemMessage?> {
        return arrayOfNulls(size)
    }
}
