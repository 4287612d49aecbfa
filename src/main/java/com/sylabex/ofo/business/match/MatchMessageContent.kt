/*
 * Carries a MatchMessage as chat-library message content, kept as JSON text. encode and the
 * byte-array constructor convert that JSON to and from UTF-8 bytes. writeToParcel, the Parcel
 * constructor and CREATOR pass the same JSON string through a Parcel.
 */
package com.sylabex.ofo.business.match

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.sylabex.ofo.business.match.entity.MatchMessage
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException

@MessageTag(value = "MatchMessage", flag = 0)
class MatchMessageContent : MessageContent {

    var preMatchResult: MatchMessage? = null

    override fun encode(): ByteArray? {
        return try {
            JsonUtils.toJson2(preMatchResult).toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(JsonUtils.toJson2(preMatchResult))
    }

    constructor() : super()

    constructor(`in`: Parcel) : this() {

        val jsonStr: String? = `in`.readString()

        // Reads the single string that writeToParcel wrote. A null string leaves preMatchResult
        // null.
        preMatchResult = JsonUtils.gson.fromJson(jsonStr, MatchMessage::class.java)
    }

    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            // A null data throws here; the catch leaves jsonStr null, so Gson yields a null
            // preMatchResult.
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            preMatchResult = JsonUtils.gson.fromJson(jsonStr, MatchMessage::class.java)
            val args = arrayOf<Any?>(
                jsonStr
            )
            // Joins the non-empty strings in args, which holds only jsonStr, so content is either
            // the raw JSON or empty.
            val sb = java.lang.StringBuilder()
            for (arg in args) {
                val s = arg as String?
                if (!TextUtils.isEmpty(s)) {
                    sb.append(s)
                }
            }
            val content = sb.toString()
            // Logs the received JSON under the match_message tag when content is non-empty.
            if (!TextUtils.isEmpty("match_message") && !TextUtils.isEmpty(content)) {
                LogUtils.writeLog(3, 2, "match_message", content)
            }
        } catch (e: JSONException) {
            LogUtils.e("OrderMessage", "JSONException " + e.localizedMessage)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchMessageContent?> = object : Parcelable.Creator<MatchMessageContent?> {
            override fun createFromParcel(source: Parcel): MatchMessageContent {
                return MatchMessageContent(source)
            }

            override fun newArray(size: Int): Array<MatchMessageContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
