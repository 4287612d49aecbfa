/*
 * Defines a counted chat SDK custom message, tagged TextWithButton, that holds five nullable
 * strings along with the base class's user info and burn-after-read settings. encode packs all of
 * them into UTF-8 JSON for sending, and the byte-array constructor restores only the keys that are
 * present. writeToParcel and the Parcel constructor copy the same data in one shared order, and
 * CREATOR routes parcels to that constructor.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(flag =  MessageTag.ISCOUNTED, value =  "TextWithButton")
class ProfileImproveMessage : MessageContent {
    var msg: String? = null
    var btn_text: String? = null
    var router: String? = null
    var label: String? = null
    var msg_id: String? = null

    constructor() : super()

    /**
     * The read order must match writeToParcel: the five strings in declaration order, then the
     * user info, the burn flag as an int and the duration.
     */
    constructor(parcel: Parcel) : super() {
        msg = parcel.readString()
        btn_text = parcel.readString()
        router = parcel.readString()
        label = parcel.readString()
        msg_id = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(
            parcel, UserInfo::class.java
        )
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel)
    }

    override fun describeContents(): Int = 0

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // org.json drops a key when put gets a null value, so an unset string is absent from
            // the JSON and decodes back to its null default.
            jsonObj.put("msg", msg)
            jsonObj.put("btn_text", btn_text)
            jsonObj.put("router", router)
            jsonObj.put("label", label)
            jsonObj.put("msg_id", msg_id)
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead",isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: Exception) {
            // A failed put is only logged, and the keys already added are still encoded.
            LogUtils.eTag("OrderMessage", e.message)
        }
        return try {
            jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(msg)
        dest.writeString(btn_text)
        dest.writeString(router)
        dest.writeString(label)
        dest.writeString(msg_id)
        ParcelUtils.writeToParcel(dest, userInfo)
        // The boolean is stored as 1 or 0 through the int overload, and reading compares against
        // 1.
        ParcelUtils.writeToParcel(dest,  (if (isDestruct) 1 else 0))
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    constructor(data: ByteArray?) : super(data) {
        val jsonStr = try {
            String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        try {
            val jsonObj = JSONObject(jsonStr)
            // Each field is guarded by has, so a payload that omits a key does not overwrite that
            // field's default.
            if (jsonObj.has("msg")) msg  = jsonObj.optString("msg")
            if (jsonObj.has("btn_text")) btn_text =  jsonObj.optString("btn_text")
            if (jsonObj.has("router")) router = jsonObj.optString("router")
            if (jsonObj.has("label")) label = jsonObj.optString("label")
            if (jsonObj.has("msg_id")) msg_id = jsonObj.optString("msg_id")
            if (jsonObj.has("user")) {
                userInfo =parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            }
            // A non-boolean or non-numeric value here throws JSONException, which ends parsing
            // while keeping fields assigned earlier.
            if (jsonObj.has("isBurnAfterRead")) isDestruct= jsonObj.getBoolean("isBurnAfterRead")
            if (jsonObj.has("burnDuration")) destructTime= jsonObj.getLong("burnDuration")
        } catch (e: JSONException) {
            LogUtils.eTag("OrderMessage", "JSONException ${e.message}")
        }
    }

    /**
     * JvmField exposes CREATOR as a plain static field, which is where Android looks for a
     * Parcelable's creator.
     */
    companion object {
        @JvmField
        val CREATOR = ProfileImproveMessageCreator()
    }
}

class ProfileImproveMessageCreator : Parcelable.Creator<ProfileImproveMessage?> {
    override fun createFromParcel(parcel: Parcel): ProfileImproveMessage {
        return ProfileImproveMessage(parcel)
    }

    override fun newArray(size: Int): Array<ProfileImproveMessage?> {
        return  arrayOfNulls(size)
    }
}
