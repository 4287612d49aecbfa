/*
 * Holds three counts (friends, following and followers), each defaulting to 0, and moves them
 * through an Android Parcel as three ints.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class SocialInfo(
    var friends: Int = 0,
    var following: Int = 0,
    var followers: Int = 0,
) : BaseBean, Parcelable {
    /**
     * Reads the ints in the exact order writeToParcel writes them; swapping either side would mix
     * up the counts, e.g. following would land in friends.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(), // friends
        parcel.readInt(), // following
        parcel.readInt() // followers
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(friends)
        parcel.writeInt(following)
        parcel.writeInt(followers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialInfo> {
        override fun createFromParcel(parcel: Parcel): SocialInfo {
            return SocialInfo(parcel)
        }

        override fun newArray(size: Int): Array<SocialInfo?> {
            return arrayOfNulls(size)
        }
    }
}
