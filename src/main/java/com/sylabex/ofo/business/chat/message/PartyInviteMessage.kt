/*
 * Defines a chat SDK custom message that carries a party invitation as three opaque strings plus a
 * source tag, and converts it both ways to the wire format and to Android parcels. encode writes
 * the fields, the user info and the burn-after-read settings as UTF-8 JSON, and the byte-array
 * constructor reads back only the keys that are present. writeToParcel and the Parcel constructor
 * must copy the same fields in the same order, and CREATOR hands incoming parcels to that
 * constructor.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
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
 * The tag value is the type name the SDK matches incoming payloads against, and ISCOUNTED has the
 * SDK store the message and count it as unread.
 */
@MessageTag(flag =  MessageTag.ISCOUNTED, value =  "PartyInviteMessage")
class PartyInviteMessage : MessageContent {
    var partyInfo: String? = null
    var sendUserInfo: String? = null
    var receiveUserInfo: String? = null
    /**
     * Starts as an empty string rather than null, so encode writes a source key unless a caller
     * sets it to null.
     */
    var source: String? = ""

    constructor() : super()

    /**
     * Reads in exactly the order writeToParcel writes: four strings, the user info, the burn flag
     * as an int, then the duration; reordering either side shifts every later value.
     */
    constructor(parcel: Parcel) : super() {
        partyInfo = parcel.readString()
        sendUserInfo = parcel.readString()
        receiveUserInfo = parcel.readString()
        source = parcel.readString()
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
            jsonObj.put("party", partyInfo)
            jsonObj.put("sendUserInfo", sendUserInfo)
            jsonObj.put("receiveUserInfo", receiveUserInfo)
            source?.let {
                jsonObj.put("source", source)
            }
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            // The burn settings travel inside the JSON so the byte-array constructor can restore
            // them on the receiving side.
            jsonObj.put("isBurnAfterRead",isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: Exception) {
            LogUtils.logError("OrderMessage", e.message)
        }
        return try {
            jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(partyInfo)
        dest.writeString(sendUserInfo)
        dest.writeString(receiveUserInfo)
        dest.writeString(source)
        ParcelUtils.writeToParcel(dest, userInfo)
        // The flag goes through the int overload as 1 or 0, and the Parcel constructor turns it
        // back into a boolean by comparing with 1.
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
            // A key missing from the JSON leaves its field at the default; for example, source
            // stays empty if the sender left it out.
            if (jsonObj.has("party"))partyInfo  = jsonObj.optString("party")
            if (jsonObj.has("sendUserInfo")) sendUserInfo =  jsonObj.optString("sendUserInfo")
            if (jsonObj.has("receiveUserInfo")) receiveUserInfo = jsonObj.optString("receiveUserInfo")
            if (jsonObj.has("source")) source = jsonObj.optString("source")
            // getJSONObject, getBoolean and getLong throw on values they cannot convert, and the
            // catch then ends parsing, so fields set before the bad key keep their values and
            // later ones stay at their defaults.
            if (jsonObj.has("user")) {
                userInfo =parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            }
            if (jsonObj.has("isBurnAfterRead")) isDestruct= jsonObj.getBoolean("isBurnAfterRead")
            if (jsonObj.has("burnDuration")) destructTime= jsonObj.getLong("burnDuration")
        } catch (e: JSONException) {
            com.google.android.gms.measurement.internal.a.B(e, StringBuilder("JSONException "), "OrderMessage")
        }
    }

    companion object {
        @JvmField
        val CREATOR = PartyInviteMessageCreator()
    }
}

class PartyInviteMessageCreator : Parcelable.Creator<PartyInviteMessage?> {
    override fun createFromParcel(parcel: Parcel): PartyInviteMessage {
        return PartyInviteMessage(parcel)
    }

    override fun newArray(size: Int): Array<PartyInviteMessage?> {
        return  arrayOfNulls(size)
    }
}
