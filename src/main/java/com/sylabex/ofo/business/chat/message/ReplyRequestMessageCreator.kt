/*
 * Rebuilds ReplyRequestMessage objects from a parcel through their parcel constructor, and gives
 * null-filled arrays of the requested size.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class ReplyRequestMessageCreator : Parcelable.Creator<ReplyRequestMessage> {

    override fun createFromParcel(source: Parcel): ReplyRequestMessage? {
        return ReplyRequestMessage(source)
    }

    override fun newArray(size: Int): Array<ReplyRequestMessage?> {
        return arrayOfNulls(size)
    }
}
