package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds LoveLetterMessage through its Parcel constructor.
 */
class LoveLetterMessageCreator : Parcelable.Creator<LoveLetterMessage> {
    override fun createFromParcel(parcel: Parcel): LoveLetterMessage {
        return LoveLetterMessage(parcel)
    }

    /**
     * Slots start null until the parcel fills them.
     */
    override fun newArray(size: Int): Array<LoveLetterMessage?> {
        return arrayOfNulls(size)
    }
}
