/*
 * Defines a chat SDK custom message for a room invitation, made of string payloads, a numeric now
 * value and display texts for a page name, title and subtitle. encode and the byte-array
 * constructor exchange only those six fields as UTF-8 JSON, while writeToParcel and the Parcel
 * constructor also carry the base class's user info and burn-after-read settings. The parcel
 * writer and reader must keep one field order, and CREATOR exposes the Parcel constructor to
 * Android.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.ofo.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

/**
 * MessageTag.NONE has the SDK neither store this message locally nor count it as unread.
 */
@MessageTag(flag =  MessageTag.NONE, value =  "ReceiveRoomInvite")
class ReceiveRoomInviteMessage:MessageContent {
    var party_info:String?=null
    var user_info:String?=null
    /**
     * Defaults to 0, and decoding keeps 0 when the key is absent.
     */
    var now = 0L
    var page_name:String?=null
    var title:String?=null
    var sub_title:String?=null
    constructor():super()

    /**
     * The JSON holds only the six declared fields, so user info and burn settings are not part of
     * the bytes this produces.
     */
    override fun encode(): ByteArray? {
        var jsonObj = JSONObject()
        try {
            jsonObj.put("party_info",party_info)
            jsonObj.put("user_info",user_info)
            jsonObj.put("now",now)
            jsonObj.put("page_name",page_name)
            jsonObj.put("title",title)
            jsonObj.put("sub_title",sub_title)
        } catch (e: Exception) {
            LogUtils.logError("ReceiveRoomInviteMessage", e.message)
        }
        try {
            return jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(party_info)
        parcel.writeString(user_info)
        // now is written with writeLong between the strings, so the reader must call readLong at
        // the same position.
        parcel.writeLong(now)
        parcel.writeString(page_name)
        parcel.writeString(title)
        parcel.writeString(sub_title)
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors writeToParcel: six fields, then the user info, the burn flag and the duration.
     */
    constructor(parcel: Parcel):this() {
        party_info =parcel.readString()
        user_info = parcel.readString()
        now = parcel.readLong()
        page_name = parcel.readString()
        title = parcel.readString()
        sub_title = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        // A null int from the parcel is treated as 0, so the flag reads as false.
        isDestruct = (ParcelUtils.readIntFromParcel(parcel) ?: 0) == 1
        // Unlike the flag, a null duration throws here, so the writer must always have stored one.
        destructTime = ParcelUtils.readLongFromParcel(parcel)!!.toLong()
    }
    constructor(data: ByteArray?):super(data){
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("party_info")) {
                party_info = jsonObj.optString("party_info")
            }
            if (jsonObj.has("user_info")) {
                user_info = jsonObj.optString("user_info")
            }

            // optLong returns 0 for a value it cannot convert to a number, so a bad now gives 0
            // instead of failing the parse.
            if (jsonObj.has("now")) {
                now = jsonObj.optLong("now")
            }

            if (jsonObj.has("page_name")) {
                page_name = jsonObj.optString("page_name")
            }

            if (jsonObj.has("title")) {
                title = jsonObj.optString("title")
            }
            if (jsonObj.has("sub_title")) {
                sub_title = jsonObj.optString("sub_title")
            }
        } catch (e: JSONException) {
            com.google.android.gms.measurement.internal.a.B(e, StringBuilder("JSONException "),
                "ReceiveRoomInviteMessage")
        }
    }
    companion object {
        @JvmField
        val CREATOR = ReceiveRoomInviteMessageCreator()
    }

}

class ReceiveRoomInviteMessageCreator : Parcelable.Creator<ReceiveRoomInviteMessage?> {
    override fun createFromParcel(parcel: Parcel): ReceiveRoomInviteMessage {
        return ReceiveRoomInviteMessage(parcel)
    }

    override fun newArray(size: Int): Array<ReceiveRoomInviteMessage?> {
        return  arrayOfNulls(size)
    }
}
