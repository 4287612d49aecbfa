/*
 * Chat message content carrying a nickname, a target virtual uid and a text, with two serialised
 * forms. The parcel constructor and writeToParcel move these fields plus the inherited user info
 * and burn settings in one fixed order, and the Parcelable CREATOR sends unparcelling through that
 * constructor. encode turns the same data into UTF-8 JSON, and the ByteArray constructor reads it
 * back, setting only the fields whose keys are present.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

@MessageTag(flag = 3, value = "LikeAvatar")
public class LikeAvatarMessage : MessageContent {

    public var nickname: String? = null
    public var target_virtual_uid: String? = null
    public var msg: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order without
     * the other mixes up values. Any int other than 1 turns burn-after-read off.
     */
    public constructor(parcel: Parcel) : this() {
        msg = parcel.readString()
        target_virtual_uid = parcel.readString()
        nickname = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        val readFromParcel = ParcelUtils.readIntFromParcel(parcel)
        if (readFromParcel == 1) {
            isDestruct = true
        } else {
            isDestruct = false
        }
        destructTime = ParcelUtils.readLongFromParcel(parcel)
    }

    public constructor() {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(msg)
        dest.writeString(target_virtual_uid)
        dest.writeString(nickname)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    /**
     * Null fields are dropped from the JSON, since org.json removes a key when put with null, so
     * decoding leaves them null. If a put throws, the error is logged and the partly filled object
     * is still encoded. Returns null only when UTF-8 is unsupported.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("msg", msg)
            jsonObj.put("target_virtual_uid", target_virtual_uid)
            jsonObj.put("nickname", nickname)
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo())
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: Exception) {
            com.blankj.utilcode.util.LogUtils.eTag("OrderMessage", e.message)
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

    /**
     * Keys are read in order inside one try, so a JSONException, e.g. an isBurnAfterRead of "yes",
     * skips burnDuration and is only logged, while fields read before it keep their values. A null
     * data array throws inside the first try, which logs it.
     */
    public constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("msg")) {
                msg = jsonObject.optString("msg")
            }
            if (jsonObject.has("target_virtual_uid")) {
                target_virtual_uid = jsonObject.optString("target_virtual_uid")
            }
            if (jsonObject.has("nickname")) {
                nickname = jsonObject.optString("nickname")
            }
            if (jsonObject.has("user")) {
                this.userInfo = parseJsonToUserInfo(jsonObject.getJSONObject("user"))
            }
            if (jsonObject.has("isBurnAfterRead")) {
                this.isDestruct = jsonObject.getBoolean("isBurnAfterRead")
            }
            if (jsonObject.has("burnDuration")) {
                this.destructTime = jsonObject.getLong("burnDuration")
            }
        } catch (e: JSONException) {
            com.blankj.utilcode.util.LogUtils.eTag("OrderMessage", "JSONException " + e.message)
        }
    }

    companion object {

        /**
         * 初始化静态变量 CREATOR
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<LikeAvatarMessage> = object : Parcelable.Creator<LikeAvatarMessage> {

            override fun createFromParcel(source: Parcel): LikeAvatarMessage {
                return LikeAvatarMessage(source)
            }

            override fun newArray(size: Int): Array<LikeAvatarMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
