/*
 * Parcelable creator that rebuilds an OfoOfficialMessage through its Parcel constructor. newArray
 * returns an array of nulls of the given size.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class OfoOfficialMessageCreator : Parcelable.Creator<OfoOfficialMessage> {

    override fun createFromParcel(parcel: Parcel): OfoOfficialMessage {
        return OfoOfficialMessage(parcel)
    }

    override fun newArray(size: Int): Array<OfoOfficialMessage?> {
        return arrayOfNulls(size)
    }
}
