/*
 * Wraps one text field as an instant-messaging message content tagged "QuickMatchStartMessage".
 * encode and the byte-array constructor carry the text as UTF-8 JSON, while writeToParcel and the
 * Parcel constructor copy it together with the inherited sender and self-destruct fields. The
 * String constructor builds an outgoing instance.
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
import quickmatch.QuickMatchStartMessageCreator
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

@MessageTag(
    value = "QuickMatchStartMessage",
    flag = 3
)
class QuickMatchStartMessage : MessageContent {
    var message: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is fixed: text, sender, destruct flag as 1 or 0, then destruct time; the Parcel
     * constructor must read them in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    /**
     * A message of "hi" gives {"message":"hi"}; a null message makes put drop the key, giving {}.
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
     * Reads in writeToParcel's order; a destruct int of 1 gives true, while 0 or no value gives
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
     * The key is read only if it is present, so bytes of {} leave message null; JSON errors are
     * caught and logged, not thrown.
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
        val CREATOR: QuickMatchStartMessageCreator = QuickMatchStartMessageCreator()
    }
}
