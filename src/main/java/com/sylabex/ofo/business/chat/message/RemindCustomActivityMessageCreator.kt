package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds the message through its Parcel constructor. newArray returns null slots.
 */
class RemindCustomActivityMessageCreator : Parcelable.Creator<RemindCustomActivityMessage> {

    override fun createFromParcel(source: Parcel): RemindCustomActivityMessage? {
        return RemindCustomActivityMessage(source)
    }

    override fun newArray(size: Int): Array<RemindCustomActivityMessage?> {
        return arrayOfNulls(size)
    }
}
