/*
 * Describes a partner pairing: level, the partner's user info, a ring gift, the number of days
 * married, and an intimacy value read from the cohesion_value JSON key. writeToParcel and
 * createFromParcel must follow the same sequence: level, then a presence flag with the partner's
 * fields, then ring, days and intimacy.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.Gift

import json.JsonFieldName

data class LoverInfo(
    var level: Int,
    var married_user_info: UserInfo?,
    var ring_info: Gift?,
    var married_days: Int,
    @JsonFieldName("cohesion_value")
    val intimacy: Int
) : BaseBean, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        if (married_user_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The partner is written inline through its own writeToParcel, not through
            // writeParcelable. After reading flag 1, the reader must therefore call
            // UserInfo.CREATOR directly.
            married_user_info?.writeToParcel(parcel, flags)
        }
        // writeParcelable stores the ring's class name with its data and accepts null, so no
        // separate presence flag is written here.
        parcel.writeParcelable(ring_info, flags)
        parcel.writeInt(married_days)
        parcel.writeInt(intimacy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoverInfo> {
        override fun createFromParcel(parcel: Parcel): LoverInfo {
            val level = parcel.readInt()
            val marriedUserInfo =
                if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel)
            // The Gift class loader lets readParcelable resolve the class name that
            // writeParcelable stored.
            val ringInfo = parcel.readParcelable<Gift>(Gift::class.java.classLoader)
            val marriedDays = parcel.readInt()
            val intimacy = parcel.readInt()
            return LoverInfo(level, marriedUserInfo, ringInfo, marriedDays, intimacy)
        }

        override fun newArray(size: Int): Array<LoverInfo?> {
            return arrayOfNulls(size)
        }
    }
}
