/*
 * Rebuilds FamilyInviteMessage instances from a Parcel through the Parcel constructor and makes
 * null-filled arrays of the requested size.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class FamilyInviteMessageCreator : Parcelable.Creator<FamilyInviteMessage?> {
    override fun createFromParcel(parcel: Parcel): FamilyInviteMessage {
        return FamilyInviteMessage(parcel)
    }

    override fun newArray(size: Int): Array<FamilyInviteMessage?> {
        return arrayOfNulls(size)
    }
}
