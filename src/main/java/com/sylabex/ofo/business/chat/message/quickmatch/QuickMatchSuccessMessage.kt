/*
 * Wraps one text field as an instant-messaging message content tagged "QuickMatchSuccessMessage".
 * The text travels as UTF-8 JSON through encode and the byte-array constructor, and through a
 * Parcel via writeToParcel and the Parcel constructor along with the inherited sender and
 * self-destruct fields. The String constructor builds an outgoing instance.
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
import quickmatch.QuickMatchSuccessMessageCreator
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

@MessageTag(
    value = "QuickMatchSuccessMessage",
    flag = 3
)
class QuickMatchSuccessMessage : MessageContent {
    var message: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes text, sender, destruct flag as 1 or 0, then destruct time; the Parcel constructor
     * depends on exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    /**
     * The output is a one-key JSON object, e.g. {"message":"ok"}; when message is null, put
     * removes the key and the bytes spell {}.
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
     * Mirrors writeToParcel; only a stored 1 sets isDestruct, and 0 or a missing int leaves it
     * false.
     */
    constructor(parcel: Parcel) : super() {
        this.message = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        val destruct = ParcelUtils.readIntFromParcel(parcel)
        isDestruct = destruct != null && destruct == 1

        destructTime = ParcelUtils.readLongFromParcel(parcel)
    }


    /**
     * Decodes what encode produced; with no "message" key the field stays null, and a
     * JSONException is caught and logged rather than thrown.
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
        val CREATOR: QuickMatchSuccessMessageCreator = QuickMatchSuccessMessageCreator()
    }
}
