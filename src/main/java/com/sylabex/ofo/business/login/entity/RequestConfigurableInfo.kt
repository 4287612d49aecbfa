package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

/**
 * The configurable line under a user in request lists: type is "distance", "online_now" or another
 * server type, content the text to show.
 */
data class RequestConfigurableInfo(
    var type: String? = null,
    var content: String? = null,
) : BaseBean, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestConfigurableInfo> {
        override fun createFromParcel(parcel: Parcel): RequestConfigurableInfo {
            return RequestConfigurableInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RequestConfigurableInfo?> {
            return arrayOfNulls(size)
        }
    }
}
