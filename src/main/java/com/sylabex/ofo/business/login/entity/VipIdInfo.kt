/*
 * Carries optional strings describing a VIP id: icons, backgrounds, their small variants and three
 * color values, with projection_color mapped to shadowColor. Parcelable support is written by
 * hand, so the constructor, writeToParcel and createFromParcel all depend on one shared field
 * sequence, and adding or moving a field means changing all three together.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean
import serialization.JsonFieldName

data class VipIdInfo(
    var id: String? = null,
    var icon: String? = null,
    var background: String? = null,
    @JsonFieldName("icon_small")
    var iconSmall: String? = null,
    @JsonFieldName("background_small")
    var backgroundSmall: String? = null,
    @JsonFieldName("start_color")
    var startColor: String? = null,
    @JsonFieldName("end_color")
    var endColor: String? = null,
    @JsonFieldName("projection_color")
    var shadowColor: String? = null
) : BaseBean, Parcelable {

    /**
     * Any of the eight fields may be null, since writeString accepts null and readString gives
     * null back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(icon)
        parcel.writeString(background)
        parcel.writeString(iconSmall)
        parcel.writeString(backgroundSmall)
        parcel.writeString(startColor)
        parcel.writeString(endColor)
        parcel.writeString(shadowColor)
    }

    /**
     * Zero flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Reads the fields in the order written by writeToParcel
        @JvmField
        val CREATOR: Parcelable.Creator<VipIdInfo> = object : Parcelable.Creator<VipIdInfo> {
            // Arguments are positional, so the eighth string read becomes shadowColor.
            override fun createFromParcel(parcel: Parcel): VipIdInfo {
                return VipIdInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int): Array<VipIdInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
