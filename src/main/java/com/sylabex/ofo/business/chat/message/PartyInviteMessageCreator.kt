package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel factory for PartyInviteMessage. newArray returns size null slots.
 */
class PartyInviteMessageCreator : Parcelable.Creator<PartyInviteMessage> {
    override fun createFromParcel(parcel: Parcel): PartyInviteMessage {
        return PartyInviteMessage(parcel)
    }

    override fun newArray(size: Int): Array<PartyInviteMessage?> {
        return arrayOfNulls(size)
    }
}
