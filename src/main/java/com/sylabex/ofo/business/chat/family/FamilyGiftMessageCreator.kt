/*
 * Rebuilds FamilyGiftMessage objects from a Parcel through their Parcel constructor, and supplies
 * null-filled arrays of the requested size.
 */
package com.sylabex.ofo.business.chat.family

import android.os.Parcel
import android.os.Parcelable

class FamilyGiftMessageCreator : Parcelable.Creator<FamilyGiftMessage?> {
    override fun createFromParcel(parcel: Parcel): FamilyGiftMessage {
        return FamilyGiftMessage(parcel)
    }

    override fun newArray(size: Int): Array<FamilyGiftMessage?> {
        return arrayOfNulls(size)
    }
}
