/*
 * Holds a time and its description and carries them through Android parcels; CREATOR rebuilds each
 * instance through the private Parcel function below.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class ActiveInfo(
    val time: Int,
    val time_desc: String
) : BaseBean, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(time)
        parcel.writeString(time_desc)
    }
    companion object CREATOR : Parcelable.Creator<ActiveInfo> {
        override fun createFromParcel(parcel: Parcel): ActiveInfo {
            return ActiveInfo(parcel)
        }

        override fun newArray(size: Int): Array<ActiveInfo?> {
            return arrayOfNulls(size)
        }
    }
}
/**
 * Must read the int and then the string, in the order writeToParcel wrote them; a null string
 * makes !! throw.
 */
private fun ActiveInfo(parcel: Parcel): ActiveInfo {
    return ActiveInfo(
        parcel.readInt(),
        parcel.readString()!!
    )
}
