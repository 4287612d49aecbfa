/*
 * Rebuilds VoiceCallMessage objects from a Parcel through its Parcel constructor and makes
 * null-filled arrays of any requested size for Parcelable unpacking.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class VoiceCallMessageCreator : Parcelable.Creator<VoiceCallMessage> {
    override fun createFromParcel(parcel: Parcel): VoiceCallMessage {
        return VoiceCallMessage(parcel)
    }

    override fun newArray(size: Int): Array<VoiceCallMessage?> {
        return arrayOfNulls(size)
    }
}
