/*
 * Wraps one text field as an instant-messaging message content tagged "QuickMatchTipMessage".
 * encode turns the text into UTF-8 JSON and the byte-array constructor parses it back, while
 * writeToParcel and the Parcel constructor carry it with the inherited sender and self-destruct
 * fields. The String constructor builds an outgoing instance.
 */
package com.sylabex.ofo.business.chat.message.quickmatch

import android.os.Parcel
import com.sylabex.ofo.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import org.json.JSONException
import org.json.JSONObject
import quickmatch.QuickMatchTipMessageCreator
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

@MessageTag(
    value = "QuickMatchTipMessage",
    flag = 3
)
class QuickMatchTipMessage : MessageContent {
    var message: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Four values go out in a fixed order: text, sender, destruct flag as 1 or 0, then destruct
     * time; reading must follow the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    /**
     * For message "tip" this yields the UTF-8 bytes of {"message":"tip"}; a null message drops the
     * key, giving {}.
     */
    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("message", message)
        } catch (e: Exception) {
            LogUtils.log("OfoGroupSystemMessage", e.message)
        }
        return try {
            jsonObject.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            LogUtils.log("QuickMatchMessage", e.message)
            null
        }


    }

    constructor(msg: String) : super() {
        this.message = msg
    }

    /**
     * Reads in writeToParcel's order; isDestruct is true only when the stored int is 1.
     */
    constructor(parcel: Parcel) : super() {
        this.message = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        val destruct = ParcelUtils.readIntFromParcel(parcel)
        isDestruct = destruct != null && destruct == 1

        destructTime = ParcelUtils.readLongFromParcel(parcel)
    }


    /**
     * Reads "message" only when the key exists, so {} leaves the field null; a JSONException is
     * caught and logged rather than thrown.
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("message")) {
                message = jsonObject.optString("message")
            }
        } catch (e: JSONException) {
            com.google.android.gms.measurement.internal.a.B(
                e,
                StringBuilder("JSONException "),
                "QuickMatchMessage"
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: QuickMatchTipMessageCreator = QuickMatchTipMessageCreator()
    }
}
