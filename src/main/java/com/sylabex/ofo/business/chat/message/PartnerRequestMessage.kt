/*
 * Defines a chat message content for a partner request, holding receiver, sender, gift, request id
 * and partner type strings. encode writes them as a UTF-8 JSON object, and the byte-array
 * constructor parses the same keys back. writeToParcel and the Parcel constructor carry the fields
 * plus the inherited user info and self-destruct settings, and CREATOR rebuilds instances from a
 * Parcel. The layout mirrors PartnerAcceptMessage with two more fields.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable.Creator
import com.sylabex.ofo.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(flag =  MessageTag.ISPERSISTED
or MessageTag.ISCOUNTED, value = "PartnerRequest")
class PartnerRequestMessage : MessageContent {

    
    var receiverInfo: String? = null
    
    var senderInfo: String? = null
    
    var giftInfo: String? = null
    
    /**
     * Serialized under the JSON key request_id, both in encode and in the byte-array constructor.
     */
    var recordId: String? = null
    
    var type: String? = null

    constructor()

    /**
     * A null field is dropped from the JSON, since org.json put with null removes the key. For
     * example, with only recordId set to "42", the output is {"request_id":"42"}.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("receiver_info", receiverInfo)
            jsonObj.put("sender_info", senderInfo)
            jsonObj.put("gift_info", giftInfo)
            jsonObj.put("request_id", recordId)
            jsonObj.put("partner_type", type)
        } catch (e: Exception) {
            LogUtils.logError("LoveLetter", e.message)
        }
        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }
        return null
    }

    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("receiver_info")) {
                receiverInfo = jsonObject.optString("receiver_info")
            }
            if (jsonObject.has("sender_info")) {
                senderInfo = jsonObject.optString("sender_info")
            }
            if (jsonObject.has("gift_info")) {
                giftInfo = jsonObject.optString("gift_info")
            }
            // A missing key leaves its field null, while optString turns a numeric value such as
            // 42 into the string "42".
            if (jsonObject.has("request_id")) {
                recordId = jsonObject.optString("request_id")
            }
            if (jsonObject.has("partner_type")) {
                type = jsonObject.optString("partner_type")
            }
        } catch (e: JSONException) {
            com.google.android.gms.measurement.internal.a.B(e, StringBuilder("JSONException "), "PartnerRequest")
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the Parcel constructor: five strings, user info, the destruct flag as
     * 1 or 0, then the destruct time.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiverInfo)
        dest.writeString(senderInfo)
        dest.writeString(giftInfo)
        dest.writeString(recordId)
        dest.writeString(type)
        ParcelUtils.writeToParcel(dest, getUserInfo())
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, getDestructTime())
    }

    constructor(parcel: Parcel) : this() {
        receiverInfo = parcel.readString()
        senderInfo = parcel.readString()
        giftInfo = parcel.readString()
        recordId = parcel.readString()
        type = parcel.readString()
        setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo::class.java))
        // Only an int of exactly 1 restores isDestruct as true.
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        setDestructTime(ParcelUtils.readLongFromParcel(parcel))
    }

    companion object CREATOR : Creator<PartnerRequestMessage> {
        override fun createFromParcel(parcel: Parcel): PartnerRequestMessage {
            return PartnerRequestMessage(parcel)
        }

        override fun newArray(size: Int): Array<PartnerRequestMessage?> {
            return arrayOfNulls(size)
        }
    }

}
