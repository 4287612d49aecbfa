/*
 * Rebuilds a ShareCustomActivityMessage from a parcel by calling its Parcel constructor; newArray
 * returns an array of the given size filled with nulls.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class ShareCustomActivityMessageCreator : Parcelable.Creator<ShareCustomActivityMessage?> {
    override fun createFromParcel(parcel: Parcel): ShareCustomActivityMessage? {
        return ShareCustomActivityMessage(parcel)
    }

    override fun newArray(size: Int): Array<ShareCustomActivityMessage?> {
        return arrayOfNulls<ShareCustomActivityMessage>(size)
    }
}
