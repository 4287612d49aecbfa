package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel delegates to ProfileImproveMessage's Parcel constructor, which reads the fields
 * back in their written order.
 */
class ProfileImproveMessageCreator : Parcelable.Creator<ProfileImproveMessage> {
    override fun newArray(size: Int): Array<ProfileImproveMessage?> = arrayOfNulls(size)
    override fun createFromParcel(parcel: Parcel): ProfileImproveMessage = ProfileImproveMessage(parcel)
}
