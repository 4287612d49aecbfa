/*
 * Parcelable.Creator for LoveCertificateMessage: parcels are read through its Parcel constructor,
 * and newArray gives all-null arrays.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class LoveCertificateMessageCreator : Parcelable.Creator<LoveCertificateMessage> {
    override fun createFromParcel(parcel: Parcel): LoveCertificateMessage {
        return LoveCertificateMessage(parcel)
    }

    override fun newArray(size: Int): Array<LoveCertificateMessage?> {
        return arrayOfNulls(size)
    }
}
