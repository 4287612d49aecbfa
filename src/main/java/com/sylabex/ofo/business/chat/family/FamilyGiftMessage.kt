/*
 * Rong IM message content, tagged SendGift, that carries one ApiGiftMessage. Incoming bytes are
 * read as UTF-8 JSON and mapped through Gson; encode goes the other way through Gson and
 * JSONObject. Parcel round trips use ParcelUtils, and the CREATOR companion rebuilds instances
 * through the Parcel constructor.
 */
package com.sylabex.ofo.business.chat.family

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.GsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.ApiGiftMessage
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "SendGift", flag = 3)
class FamilyGiftMessage : MessageContent {
    private val TAG = "FamilyGiftMessage"
    var apiGiftMessage: ApiGiftMessage? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, apiGiftMessage)
    }

    /**
     * A null payload makes the decode throw, which is caught and leaves jsonStr null; Gson then
     * returns null, so apiGiftMessage stays null.
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            apiGiftMessage = GsonUtils.getGson().fromJson(jsonStr, ApiGiftMessage::class.java)
        } catch (e: JSONException) {
            LogUtils.logError(TAG, "JSONException ${e.message}")
        }
    }

    constructor() : super()

    /**
     * Reads back exactly what writeToParcel writes, so the two must change together.
     */
    constructor(parcel: Parcel) : this() {
        apiGiftMessage = ParcelUtils.readFromParcel(parcel, ApiGiftMessage::class.java)
    }

    /**
     * If serialization or JSONObject parsing fails, the empty JSONObject remains, so the result is
     * the bytes of "{}" rather than null.
     */
    override fun encode(): ByteArray? {
        var jsonObj = JSONObject()
        try {
            jsonObj = JSONObject(GsonUtils.getGson().toJson(apiGiftMessage))
        } catch (e: Exception) {
            LogUtils.logError(TAG, e.message)
        }
        try {
            return jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    companion object CREATOR : Parcelable.Creator<FamilyGiftMessage> {
        override fun createFromParcel(source: Parcel): FamilyGiftMessage {
            return FamilyGiftMessage(source)
        }

        override fun newArray(size: Int): Array<FamilyGiftMessage?> {
            return arrayOfNulls(size)
        }
    }
}
