/*
 * Carries a custom shared-activity chat message with a single string, activity info. encode writes
 * it to a JSON byte payload under "activity_info" and the ByteArray constructor reads it back; the
 * JSON holds nothing else. The Parcel form from writeToParcel, read back by the Parcel constructor
 * through CREATOR, also carries the inherited user info and the burn-after-read flag and duration,
 * in a fixed order that both sides must share.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import com.google.android.gms.measurement.internal.a
import com.sylabex.ofo.util.LogUtils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "share_custom_activity", flag = 3)
class ShareCustomActivityMessage : MessageContent {
    var activityInfo: String? = null
    constructor()

    /**
     * Reads activity info, user info, the destruct flag as 1 or 0, and the destruct time, matching
     * writeToParcel.
     */
    constructor(`in`: Parcel) : this() {
        activityInfo = `in`.readString()
        userInfo = ParcelUtils.readFromParcel(`in`, UserInfo::class.java)
        val att = ParcelUtils.readIntFromParcel(`in`)
        setDestruct(att==1)
        setDestructTime(ParcelUtils.readLongFromParcel(`in`).toLong())
    }

    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // A payload without "activity_info" leaves the field null; a parse failure is handed to
        // the logging call and leaves it unchanged.
        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("activity_info")) {
                activityInfo = jsonObj.optString("activity_info")
            }
        } catch (jsonException: JSONException) {
            a.B(jsonException, StringBuilder("JSONException "), "ShareCustomActivityMessage")
        }
    }

    override fun encode(): ByteArray? {
        val messageContent = JSONObject()
        try {
            // A null activityInfo removes the key, so the encoded payload is then an empty JSON
            // object.
            messageContent.put("activity_info", activityInfo)
        } catch (e: Exception) {
            LogUtils.logError("ShareCustomActivityMessage", e.message)
        }
        var data: ByteArray? = null
        try {
            data = messageContent.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }
        return data
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(activityInfo)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)

        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR = ShareCustomActivityMessageCreator()
    }
}
