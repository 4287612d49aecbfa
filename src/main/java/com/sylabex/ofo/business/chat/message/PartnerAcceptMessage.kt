/*
 * Defines a chat message content for a partner acceptance, holding receiver, sender and partner
 * type strings. encode writes the three fields as a UTF-8 JSON object, and the byte-array
 * constructor reads the same keys back, so the key names on both sides must stay in step.
 * writeToParcel and the Parcel constructor copy the fields plus the inherited user info and
 * self-destruct settings. CREATOR rebuilds instances from a Parcel.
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

/**
 * The flags are combined bitwise, and the value is the type name under which this content is
 * tagged; PartnerRequestMessage uses a different one.
 */
@MessageTag(flag =  MessageTag.ISPERSISTED
or MessageTag.ISCOUNTED, value = "PartnerAccept")
class PartnerAcceptMessage : MessageContent {

    
    var receiverInfo: String? = null
    
    var senderInfo: String? = null

    var type: String? = null

    constructor()

    /**
     * A null field is left out of the JSON, because org.json put with a null value removes the
     * key. The byte-array constructor then keeps that field null through its has() checks. type is
     * written under the key partner_type.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("receiver_info", receiverInfo)
            jsonObj.put("sender_info", senderInfo)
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
     * Write order must match the Parcel constructor exactly: three strings, user info, the
     * destruct flag as an int, then the destruct time. Changing the order or adding a field on one
     * side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiverInfo)
        dest.writeString(senderInfo)
        dest.writeString(type)
        ParcelUtils.writeToParcel(dest, getUserInfo())
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, getDestructTime())
    }

    constructor(parcel: Parcel) : this() {
        receiverInfo = parcel.readString()
        senderInfo = parcel.readString()
        type = parcel.readString()
        setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo::class.java))
        // The flag travels as 1 or 0, and only 1 restores true.
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        setDestructTime(ParcelUtils.readLongFromParcel(parcel))
    }

    companion object CREATOR : Creator<PartnerAcceptMessage> {
        override fun createFromParcel(parcel: Parcel): PartnerAcceptMessage {
            return PartnerAcceptMessage(parcel)
        }

        override fun newArray(size: Int): Array<PartnerAcceptMessage?> {
            return arrayOfNulls(size)
        }
    }

}
