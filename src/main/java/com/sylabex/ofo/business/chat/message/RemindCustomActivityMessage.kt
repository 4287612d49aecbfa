/*
 * Defines a counted chat SDK custom message that carries an activity payload string and a text.
 * The JSON exchanged with the SDK holds just these two fields under the keys activity_info and
 * text. The parcel form adds the base class's user info and burn-after-read settings, and the
 * writer and reader must keep that order.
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

@MessageTag(flag =  MessageTag.ISCOUNTED, value =  "reminder_custom_activity")
class RemindCustomActivityMessage:MessageContent{
    var activityInfo: String? = null
    var text:String?=null

    constructor():super()

    /**
     * Any failure while building or encoding the JSON is logged and does not reach the caller.
     */
    override fun encode(): ByteArray? {
        var jsonObj = JSONObject()
        try {
            // The JSON key activity_info differs from the property name, so encode and the
            // byte-array constructor must use the same key.
            jsonObj.put("activity_info",activityInfo)
            jsonObj.put("text",text)
        } catch (e: Exception) {
            LogUtils.logError("ShareActivityMessage", e.message)
        }
        try {
            return jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityInfo)
        parcel.writeString(text)
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)
    }

    override fun describeContents(): Int {
        return 0
    }
    /**
     * Reads in the order writeToParcel writes: the two strings, the user info, the flag and the
     * duration.
     */
    constructor(parcel: Parcel):this() {
        activityInfo =parcel.readString()
        text = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        // A missing flag falls back to 0 and reads as false, while a missing duration throws on
        // the next line.
        isDestruct = (ParcelUtils.readIntFromParcel(parcel) ?: 0) == 1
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
            // Only keys present in the payload are copied, so an absent one leaves its field null.
            if (jsonObj.has("activity_info")) {
                activityInfo = jsonObj.optString("activity_info")
            }
            if (jsonObj.has("text")) {
                text = jsonObj.optString("text")
            }
        } catch (e: JSONException) {
            com.google.android.gms.measurement.internal.a.B(e, StringBuilder("JSONException "),
                "ShareActivityMessage")
        }
    }
    companion object {
        @JvmField
        val CREATOR = RemindCustomActivityMessageCreator()
    }
}

class RemindCustomActivityMessageCreator : Parcelable.Creator<RemindCustomActivityMessage?> {
    override fun createFromParcel(parcel: Parcel): RemindCustomActivityMessage {
        return RemindCustomActivityMessage(parcel)
    }

    override fun newArray(size: Int): Array<RemindCustomActivityMessage?> {
        return  arrayOfNulls(size)
    }
}
