/*
 * Models a medal the user can earn and wear: progress toward it, the time it was received, an
 * obtain number and an optional gift link, mapped from snake_case JSON keys. writeToParcel and
 * createFromParcel share one fixed field order with no header or version. Any field that is added,
 * removed or reordered must change on both sides together.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

import json.JsonFieldName

data class Medal(
    @JsonFieldName("r_id")
    var id: String = "",
    @JsonFieldName("fileid")
    var fileId: String = "",
    var name: String = "",
    var thumbnail: String = "",
    @JsonFieldName("user_process")
    var userProcess: Float = 0f,
    @JsonFieldName("required_process")
    var requiredProcess: Float = 0f,
    @JsonFieldName("receive_ts")
    var receiveTs: Int = 0,
    @JsonFieldName("is_wear")
    var isWear: Boolean = false,
    var description: String? = "",
    @JsonFieldName("medal_type")
    var type: String = "",
    // 获取编号
    @JsonFieldName("obtain_no")
    val obtainNo: Int,
    @JsonFieldName("gift_id")
    var giftId: String? = null,
): BaseBean, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fileId)
        parcel.writeString(name)
        parcel.writeString(thumbnail)
        parcel.writeFloat(userProcess)
        parcel.writeFloat(requiredProcess)
        parcel.writeInt(receiveTs)
        // The wear flag is stored as an int, 1 for true and 0 for false. It is read back as true
        // for any nonzero value.
        parcel.writeInt(if (isWear) 1 else 0)
        parcel.writeString(description)
        parcel.writeString(type)
        parcel.writeInt(obtainNo)
        parcel.writeString(giftId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Medal> {
        override fun createFromParcel(parcel: Parcel): Medal {
            // Arguments are positional and evaluated left to right, so they mirror the write
            // order. Each !! read matches a non-null String field, which is always written
            // non-null. description and giftId stay nullable.
            return Medal(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Medal?> {
            return arrayOfNulls(size)
        }
    }
}
