/*
 * Carries a family invite as chat message content: the family info string, the sender's user info,
 * a burn-after-read flag and its duration. These go out as UTF-8 JSON through encode and come back
 * through the byte-array constructor. They are also copied to a parcel by writeToParcel and read
 * back by the parcel constructor, which CREATOR calls.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import com.sylabex.ofo.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(flag = 3, value = "FamilyInviteMessage")
class FamilyInviteMessage : MessageContent {

    /**
     * Stays null when the JSON has no family_info key.
     */
    var familyInfo: String? = null

    /**
     * Builds an empty invite for sending and for the parcel constructor, leaving every field at
     * its default.
     */
    constructor()

    constructor(data: ByteArray?) : super(data) {
        // A null or undecodable array is only logged here, and readString becomes null.
        val readString = try {
            String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Parsing stops at the first bad value, so keys read before it stay set and later ones
        // keep their defaults.
        try {
            val jsonObject = JSONObject(readString)
            if (jsonObject.has("family_info")) {
                familyInfo = jsonObject.optString("family_info")
            }
            if (jsonObject.has("user")) {
                userInfo = parseJsonToUserInfo(jsonObject.getJSONObject("user"))
            }
            if (jsonObject.has("isBurnAfterRead")) {
                isDestruct = jsonObject.getBoolean("isBurnAfterRead")
            }
            if (jsonObject.has("burnDuration")) {
                destructTime = jsonObject.getLong("burnDuration")
            }
        } catch (jsonException: JSONException) {
            com.google.android.gms.measurement.internal.a.B(jsonException, StringBuilder("JSONException "), "OrderMessage")
        }
    }

    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()
        try {
            // Android's JSONObject drops a key put with a null value, so a null familyInfo is left
            // out and decodes back to null.
            jsonObject.put("family_info", familyInfo)
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo())
            }
            jsonObject.put("isBurnAfterRead", isDestruct)
            jsonObject.put("burnDuration", destructTime)
        } catch (e: java.lang.Exception) {
            LogUtils.logError("OrderMessage", e.message)
        }
        try {
            return jsonObject.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.familyInfo)
        ParcelUtils.writeToParcel(dest, this.userInfo)
        // The flag travels as 1 or 0. The parcel constructor reads the same four values in this
        // order and treats anything but 1 as false.
        ParcelUtils.writeToParcel(dest, if (this.isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, this.destructTime)
    }

    constructor(parcel: Parcel) : this() {
        this.familyInfo = parcel.readString()
        this.userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java as Class<UserInfo>)
        val readIntFromParcel = ParcelUtils.readIntFromParcel(parcel)
        isDestruct = readIntFromParcel != null && readIntFromParcel == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel).toLong()
    }

    companion object {
        @JvmField
        val CREATOR = FamilyInviteMessageCreator()
    }
}
