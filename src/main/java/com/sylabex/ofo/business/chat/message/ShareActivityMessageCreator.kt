/*
 * Lets Android rebuild a ShareActivityMessage from a parcel through its Parcel constructor, and
 * make arrays of null slots for it.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class ShareActivityMessageCreator : Parcelable.Creator<ShareActivityMessage?> {
    override fun createFromParcel(parcel: Parcel): ShareActivityMessage? {
        return ShareActivityMessage(parcel)
    }

    override fun newArray(size: Int): Array<ShareActivityMessage?> {
        return arrayOfNulls<ShareActivityMessage>(size)
    }
}
