package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

/**
 * The user's pet. change is 0 while no pet has been chosen yet, so the pet screen reports
 * "choose_pet" rather than "edit_pet".
 */
data class PetInfo(
    var nickname: String? = null,
    var avatar: String? = null,
    var change: Int = 0,
    /** The pet's picture for chat screens; avatar stands in when it is null. */
    var im_avatar: String? = null,
) : BaseBean, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(change)
        parcel.writeString(im_avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetInfo> {
        override fun createFromParcel(parcel: Parcel): PetInfo {
            return PetInfo(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PetInfo?> {
            return arrayOfNulls(size)
        }
    }
}
