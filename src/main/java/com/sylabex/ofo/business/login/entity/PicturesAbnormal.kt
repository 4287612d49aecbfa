package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

/**
 * The server's notice that the user's photos need fixing (none, or no face). The home stack puts a
 * card with msg and btn_text in every num + 2 cards; its button opens router.
 */
data class PicturesAbnormal(
    var num: Int = 0,
    var msg: String? = null,
    var btn_text: String? = null,
    var router: String? = null,
    var is_no_face: Boolean = false,
) : BaseBean, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(num)
        parcel.writeString(msg)
        parcel.writeString(btn_text)
        parcel.writeString(router)
        parcel.writeInt(if (is_no_face) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PicturesAbnormal> {
        override fun createFromParcel(parcel: Parcel): PicturesAbnormal {
            return PicturesAbnormal(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PicturesAbnormal?> {
            return arrayOfNulls(size)
        }
    }
}
