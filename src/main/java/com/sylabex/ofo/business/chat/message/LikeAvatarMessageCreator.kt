/*
 * Lets Android recreate LikeAvatarMessage from a Parcel through its Parcel constructor, and
 * allocate arrays of it.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class LikeAvatarMessageCreator : Parcelable.Creator<LikeAvatarMessage> {
    override fun createFromParcel(parcel: Parcel): LikeAvatarMessage {
        return LikeAvatarMessage(parcel)
    }

    override fun newArray(size: Int): Array<LikeAvatarMessage?> {
        return arrayOfNulls(size)
    }
}
