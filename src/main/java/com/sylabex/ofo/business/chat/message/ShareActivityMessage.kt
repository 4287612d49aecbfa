/*
 * Carries a shared-activity chat message holding four strings: activity info, show id, leave words
 * and party name. The JSON payload made by encode and read by the ByteArray constructor holds only
 * these four strings under snake_case keys. The Parcel form written by writeToParcel and read by
 * the Parcel constructor also carries the inherited user info and the burn-after-read flag and
 * duration. The Parcel constructor reads in the same order that writeToParcel writes.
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

@MessageTag(value = "ShareActivity", flag = 3)
class ShareActivityMessage: MessageContent {
    var activityInfo: String? = null
    var showId: String? = null
    var leaveWords: String? = null
    var partyName: String? = null

    constructor()

    /**
     * Order is the four strings, then user info, the destruct flag as 1 or 0, and the destruct
     * time; changing only one side shifts every later read.
     */
    constructor(`in`: Parcel) : this() {
        activityInfo = `in`.readString()
        showId = `in`.readString()
        leaveWords = `in`.readString()
        partyName = `in`.readString()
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
        // Each string is set only when its key exists, so absent keys leave that field null; a
        // JSONException is handed to the logging call, and fields already set stay.
        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("activity_info"))
                activityInfo = jsonObj.optString("activity_info")
            if (jsonObj.has("show_id"))
                showId = jsonObj.optString("show_id")
            if (jsonObj.has("leave_words"))
                leaveWords = jsonObj.optString("leave_words")
            if (jsonObj.has("party_name"))
                partyName = jsonObj.optString("party_name")
        } catch (jsonException: JSONException) {
            a.B(jsonException, StringBuilder("JSONException "), "ShareActivityMessage")
        }
    }

    override fun encode(): ByteArray? {
        val messageContent = JSONObject()
        try {
            // org.json drops a key whose value is null, so a null field is left out and decodes
            // back to null.
            messageContent.put("activity_info", activityInfo)
            messageContent.put("show_id", showId)
            messageContent.put("leave_words", leaveWords)
            messageContent.put("party_name", partyName)
        } catch (e: Exception) {
            LogUtils.logError("ShareActivityMessage", e.message)
        }
        // data stays null only when the conversion throws, in which case encode returns null.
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
        dest.writeString(showId)
        dest.writeString(leaveWords)
        dest.writeString(partyName)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)

        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR = ShareActivityMessageCreator()
    }
}
