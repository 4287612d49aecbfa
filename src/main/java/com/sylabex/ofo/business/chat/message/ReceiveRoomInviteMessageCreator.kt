package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds the message through its Parcel constructor. newArray returns null slots.
 */
class ReceiveRoomInviteMessageCreator : Parcelable.Creator<ReceiveRoomInviteMessage> {

    override fun createFromParcel(source: Parcel): ReceiveRoomInviteMessage? {
        return ReceiveRoomInviteMessage(source)
    }

    override fun newArray(size: Int): Array<ReceiveRoomInviteMessage?> {
        return arrayOfNulls(size)
    }
}
