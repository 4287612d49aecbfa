/*
 * Defines a command-style io.rong chat message, tagged FamilyCmdMessage with flag NONE, so neither
 * ISCOUNTED nor ISPERSISTED is set. It carries a message string and a type string. encode and the
 * byte-array constructor map these to and from UTF-8 JSON under the keys message and type.
 * writeToParcel and the Parcel constructor move them by position, followed by user info, the
 * destruct flag and the destruct time.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.util.Log
import com.sylabex.ofo.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "FamilyCmdMessage", flag = MessageTag.NONE)
class FamilyCmdMessage : MessageContent {
    var message: String? = null
    var type: String? = null

    constructor() {}

    /**
     * Null fields are dropped from the JSON, because put with a null value removes the key, so
     * decoding leaves them null.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("message", message)
            jsonObj.put("type", type)
        } catch (e: Exception) {
            LogUtils.logError("FamilyCmdMessage", e.message)
        }
        try {
            val data = jsonObj.toString().toByteArray(charset("UTF-8"))
            return data
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must mirror the read order of the Parcel constructor exactly: message, type, user info, the
     * destruct flag as 1/0, then the destruct time.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(type)
        ParcelUtils.writeToParcel(dest, getUserInfo())
        ParcelUtils.writeToParcel(dest, (if (isDestruct()) 1 else 0))
        ParcelUtils.writeToParcel(dest, getDestructTime())
    }

    /**
     * If building the string fails, for example when data is null, the error is printed and
     * jsonStr becomes null before parsing.
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String?
        try {
            jsonStr = String(data!!, charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            jsonStr = null
        }
        try {
            val jsonObj = JSONObject(jsonStr)
            // Missing keys leave the fields null; optString turns non-string values into text.
            if (jsonObj.has("message")) {
                this.message = jsonObj.optString("message")
            }
            if (jsonObj.has("type")) {
                this.type = jsonObj.optString("type")
            }
        } catch (e: JSONException) {
            Log.e("FamilyCmdMessage", "JSONException " + e.message)
        }
    }

    /**
     * Restores the fields in writeToParcel's order; the destruct flag is true only when the stored
     * int is 1.
     */
    constructor(`in`: Parcel) : this() {
        message = `in`.readString()
        type = `in`.readString()
        setUserInfo(ParcelUtils.readFromParcel(`in`, UserInfo::class.java))
        setDestruct(ParcelUtils.readIntFromParcel(`in`) == 1)
        setDestructTime(ParcelUtils.readLongFromParcel(`in`)!!)
    }

    companion object {

        @JvmField
        val CREATOR: FamilyCmdMessageCreator = FamilyCmdMessageCreator()
    }
}
