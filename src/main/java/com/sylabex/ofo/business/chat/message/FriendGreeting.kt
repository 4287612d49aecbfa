/*
 * Carries a friend greeting as chat message content: a nickname, a status, an info text and four
 * social account names, plus the sender's user info and a burn-after-read flag with its duration.
 * The values go out as UTF-8 JSON through encode and are read back by the byte-array constructor.
 * They are also copied to a parcel by writeToParcel and restored by the parcel constructor, which
 * CREATOR calls. Any key missing from the JSON leaves its field null.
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
    value = "FriendGreeting",
    flag = 3
)
class FriendGreeting : MessageContent {
    /**
     * Each string field is stored under the JSON key of the same name.
     */
    var facebook_account: String? = null
    var instagram_account: String? = null
    var snapchat_account: String? = null
    var tiktok_account: String? = null
    var nickname: String? = null
    var status: String? = null
    var info: String? = null

    //json解码
    constructor(data: ByteArray?) : super(data) {
        // A null or undecodable array is only logged, leaving jsonStr null.
        val jsonStr: String? = try {
            String(data!!, Charset.forName("UTF-8"))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
        // One bad value, such as a non-boolean isBurnAfterRead, ends parsing. Fields read before
        // it keep their values and the rest stay at their defaults.
        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("info"))
                info = jsonObj.optString("info")
            if (jsonObj.has("status"))
                status = jsonObj.optString("status")
            if (jsonObj.has("tiktok_account"))
                tiktok_account = jsonObj.optString("tiktok_account")
            if (jsonObj.has("snapchat_account"))
                snapchat_account = jsonObj.optString("snapchat_account")
            if (jsonObj.has("facebook_account"))
                facebook_account = jsonObj.optString("facebook_account")
            if (jsonObj.has("instagram_account"))
                instagram_account = jsonObj.optString("instagram_account")
            if (jsonObj.has("nickname"))
                nickname = jsonObj.optString("nickname")
            if (jsonObj.has("user"))
                userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            if (jsonObj.has("isBurnAfterRead"))
                this.isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            if (jsonObj.has("burnDuration"))
                this.destructTime = jsonObj.getLong("burnDuration")
        } catch (e: JSONException) {
            LogUtils.eTag("OrderMessage", "JSONException " + e.message)
        }
    }

    /**
     * Builds an empty greeting, used both for sending and by the parcel constructor.
     */
    constructor() {}

    override fun encode(): ByteArray? {

        val jsonObj = JSONObject()
        try {

            // put drops a key whose value is null, so the receiver finds no key and keeps that
            // field null.
            jsonObj.put("info", info)
            jsonObj.put("status", status)
            jsonObj.put("tiktok_account", tiktok_account)
            jsonObj.put("snapchat_account", snapchat_account)
            jsonObj.put("facebook_account", facebook_account)
            jsonObj.put("instagram_account", instagram_account)
            jsonObj.put("nickname", nickname)
            // User info is added only when the inherited jsonUserInfo is not null.
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead", this.isDestruct)
            jsonObj.put("burnDuration", this.destructTime)
        } catch (e: java.lang.Exception) {
            LogUtils.eTag("OrderMessage", e.message)
        }

        try {
            // Returns null only if UTF-8 encoding throws.
            return jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel constructor must read these in the same order: info, status, the four accounts
     * from tiktok to instagram, nickname, user info, flag, duration.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.info)
        dest.writeString(this.status)

        dest.writeString(this.tiktok_account)
        dest.writeString(this.snapchat_account)
        dest.writeString(this.facebook_account)
        dest.writeString(this.instagram_account)
        dest.writeString(this.nickname)

        ParcelUtils.writeToParcel(dest, this.userInfo)
        ParcelUtils.writeToParcel(dest, if (this.isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, this.destructTime)
    }

    constructor(`in`: Parcel) : this() {
        this.info = `in`.readString()
        this.status = `in`.readString()

        this.tiktok_account = `in`.readString()
        this.snapchat_account = `in`.readString()
        this.facebook_account = `in`.readString()
        this.instagram_account = `in`.readString()
        this.nickname = `in`.readString()

        this.userInfo =
            ParcelUtils.readFromParcel(`in`, UserInfo::class.java as Class<UserInfo>)
        val _isDestruct = ParcelUtils.readIntFromParcel(`in`)
        // Only a stored 1 restores the flag, and a missing or any other value gives false.
        this.isDestruct = if (_isDestruct != null && _isDestruct == 1) true else false
        this.destructTime = ParcelUtils.readLongFromParcel(`in`)
    }

    companion object {
        @JvmField
        val CREATOR = FriendGreetingCreator()
    }


}
