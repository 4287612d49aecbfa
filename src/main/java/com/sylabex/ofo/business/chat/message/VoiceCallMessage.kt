/*
 * Chat message content for a voice call event, holding an action string, an elapsed passedSeconds
 * count and a sender info string, plus user info and burn-after-read settings. The byte-array
 * constructor and encode() map these to and from UTF-8 JSON under matching keys. writeToParcel and
 * the Parcel constructor move them through a Parcel in one fixed order. CREATOR is exposed as a
 * static field for Parcelable unpacking.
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
    value = "VoiceCall",
    flag = 3
)
class VoiceCallMessage : MessageContent {
    var action: String? = null
    /**
     * Stays 0 when the JSON has no passedSeconds key, and optInt also gives 0 when the value
     * cannot be read as a number.
     */
    var passedSeconds = 0
    /**
     * Kept as an opaque string; this class neither parses nor checks its contents.
     */
    var senderUserInfoStr: String? = null

    constructor()

    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A missing key leaves its field untouched. A JSONException is logged, and the fields
            // assigned before it are kept.
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("action")) {
                action = jsonObj.optString("action")
            }
            if (jsonObj.has("passedSeconds")) {
                passedSeconds = jsonObj.optInt("passedSeconds")
            }
            if (jsonObj.has("senderUserInfoStr")) {
                senderUserInfoStr = jsonObj.optString("senderUserInfoStr")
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
            // put drops a null action or senderUserInfoStr, while passedSeconds, the destruct flag
            // and destructTime are always written.
            jsonObj.put("action", action)
            jsonObj.put("passedSeconds", passedSeconds)
            jsonObj.put("senderUserInfoStr", senderUserInfoStr)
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
        // Six values go in fixed order: action, passedSeconds, senderUserInfoStr, user info,
        // destruct as 1 or 0, then destructTime. The Parcel constructor reads them back in this
        // same order.
        dest.writeString(action)
        dest.writeInt(passedSeconds)
        dest.writeString(senderUserInfoStr)
        ParcelUtils.writeToParcel(dest, getUserInfo())
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    // for serialization
    constructor(parcel: Parcel) : this() {
        action = parcel.readString()
        passedSeconds = parcel.readInt()
        senderUserInfoStr = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        isDestruct = (ParcelUtils.readIntFromParcel(parcel) == 1)
        destructTime = ParcelUtils.readLongFromParcel(parcel)
    }

    companion object {
        @JvmField
        val CREATOR = VoiceCallMessageCreator()
    }
}
