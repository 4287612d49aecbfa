/*
 * Rebuilds FriendGreeting objects from a Parcel and makes typed arrays, as Parcelable.Creator
 * requires.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class FriendGreetingCreator : Parcelable.Creator<FriendGreeting> {
    override fun createFromParcel(parcel: Parcel): FriendGreeting {
        return FriendGreeting(parcel)
    }

    override fun newArray(size: Int): Array<FriendGreeting?> {
        return arrayOfNulls(size)
    }
}
