/*
 * Chat message content that holds a single msg string together with user info and burn-after-read
 * settings. encode() converts it to UTF-8 JSON and the byte-array constructor converts it back,
 * using the keys msg, user, isBurnAfterRead and burnDuration. writeToParcel and the Parcel
 * constructor carry the same values in matching order. CREATOR is published as a static field for
 * Parcelable lookup.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import com.blankj.utilcode.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(
    value = "UploadPhoto",
    flag = 3
)
class UploadPhoto : MessageContent {
    var msg: String? = null //定义消息

    constructor()

    /**
     * Each key is read only when present, so missing keys keep their defaults. Parsing stops at
     * the first JSONException, which is logged, and fields assigned earlier stay set.
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("msg")) {
                msg = jsonObj.optString("msg")
            }
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")))
            }
            if (jsonObj.has("isBurnAfterRead")) {
                setDestruct(jsonObj.getBoolean("isBurnAfterRead"))
            }
            if (jsonObj.has("burnDuration")) {
                destructTime = jsonObj.getLong("burnDuration")
            }
        } catch (e: JSONException) {
            LogUtils.eTag("OrderMessage", "JSONException " + e.message)
        }
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // Because put with a null value removes the key, a null msg is left out of the JSON
            // entirely.
            jsonObj.put("msg", msg)
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo())
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: Exception) {
            LogUtils.eTag("OrderMessage", e.message)
        }
        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order is the contract with the Parcel constructor: msg, user info, destruct as 1 or
        // 0, then destructTime. Changing one side requires changing the other.
        dest.writeString(msg)
        ParcelUtils.writeToParcel(dest, getUserInfo())
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    // for serialization
    constructor(parcel: Parcel) : this() {
        msg = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        isDestruct = (ParcelUtils.readIntFromParcel(parcel) == 1)
        destructTime = ParcelUtils.readLongFromParcel(parcel)
    }

    companion object {
        @JvmField
        val CREATOR = UploadPhotoCreator()
    }
}
