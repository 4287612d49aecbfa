package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

/**
 * Why the server brings a user back into someone's cards.
 */
data class RecallReason(
    var reason: String? = null,
    /** Background colours ("#rrggbb"): one fills the label, more make a left-to-right gradient. */
    var color: List<String>? = null,
) : BaseBean, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason)
        parcel.writeStringList(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecallReason> {
        override fun createFromParcel(parcel: Parcel): RecallReason {
            return RecallReason(parcel.readString(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<RecallReason?> {
            return arrayOfNulls(size)
        }
    }
}
