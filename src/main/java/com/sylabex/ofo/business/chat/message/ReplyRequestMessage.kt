/*
 * Carries a reply-request chat message for the Rong IM library in two forms: a JSON byte payload
 * made by encode and read back by the ByteArray constructor, and an Android Parcel written by
 * writeToParcel and read back by the Parcel constructor through CREATOR. Both forms hold msg plus
 * the inherited user info and the burn-after-read flag and duration. The Parcel constructor must
 * read values in exactly the order writeToParcel writes them.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import com.blankj.utilcode.util.LogUtils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "ReplyRequest", flag = 3)
class ReplyRequestMessage : MessageContent {
    var msg: String? =null
    /**
     * Reads msg, then user info, the destruct flag and the destruct time, matching writeToParcel;
     * the flag travels as an int, so a stored 1 gives true and 0 gives false.
     */
    constructor(parcel: Parcel) {
        msg = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        val att = ParcelUtils.readIntFromParcel(parcel)
        setDestruct(att==1)
        setDestructTime(ParcelUtils.readLongFromParcel(parcel).toLong())
    }
    constructor(msg: String) {
        this.msg = msg
    }

    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr =
                String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each field is set only when its key is present, so a payload without "msg" leaves msg
        // null; a JSONException is logged, and fields already set keep their values.
        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("msg"))
                msg = jsonObj.optString("msg")
            if (jsonObj.has("user"))
                userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            if (jsonObj.has("isBurnAfterRead"))
                setDestruct(jsonObj.getBoolean("isBurnAfterRead"))
            if (jsonObj.has("burnDuration"))
                setDestructTime(jsonObj.getLong("burnDuration"))
        } catch (e: JSONException) {
            LogUtils.eTag("OrderMessage", "JSONException " + e.message)
        }
    }
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // org.json removes the key when the value is null, so a null msg is left out and
            // decodes back to null.
            jsonObj.put("msg", msg)
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        }catch (e: Exception) {
            LogUtils.eTag("OrderMessage", e.message)
        }
        try {
            return jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
            return null
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(msg)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)

        ParcelUtils.writeToParcel(dest, destructTime)
    }


    companion object {
        @JvmField
        val CREATOR = ReplyRequestMessageCreator()
    }
}
