/*
 * Defines a chat message for the io.rong IM library, tagged CpLevelUp and flagged both ISCOUNTED
 * and ISPERSISTED. It carries receiver and sender info strings, a current level and a privilege
 * file id. There are two ways to serialize it. encode and the byte-array constructor turn it into,
 * and back from, UTF-8 JSON with the keys receiver_info, sender_info, curr_level and privilege.
 * writeToParcel and the Parcel constructor move the same four fields, then the user info, the
 * destruct flag and the destruct time, so the two parcel methods must stay in step field for
 * field.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.util.Log
import com.sylabex.ofo.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "CpLevelUp", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class CpLevelUpgradeMessage : MessageContent {
    /**
     * Both info fields are kept as raw strings; this class neither parses nor checks what they
     * hold.
     */
    var receiverInfo: String? = null
    var senderInfo: String? = null
    /**
     * Stays 0 when a decoded payload has no curr_level key.
     */
    var curLevel: Int = 0
    var privilegeFileId: String? = null

    /**
     * Leaves every field at its default; the Parcel constructor goes through this via this().
     */
    constructor() {}

    /**
     * Android's JSONObject.put with a null value removes the key, so null fields are left out of
     * the JSON and stay null when decoded.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("receiver_info", receiverInfo)
            jsonObj.put("sender_info", senderInfo)
            jsonObj.put("curr_level", curLevel)
            jsonObj.put("privilege", privilegeFileId)
        } catch (e: Exception) {
            LogUtils.logError("LoveLetter", e.message)
        }
        try {
            // Returns the UTF-8 bytes of the JSON text; null comes back only when this conversion
            // throws.
            val data = jsonObj.toString().toByteArray(charset("UTF-8"))
            return data
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the reads in the Parcel constructor, because parcels are read by
     * position and not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiverInfo)
        dest.writeString(senderInfo)
        dest.writeInt(curLevel)
        dest.writeString(privilegeFileId)
        ParcelUtils.writeToParcel(dest, getUserInfo())
        // The destruct flag is written as an int, 1 or 0, and read back as an int compared with 1.
        ParcelUtils.writeToParcel(dest, (if (isDestruct()) 1 else 0))
        ParcelUtils.writeToParcel(dest, getDestructTime())
    }

    /**
     * If the bytes cannot be turned into a string, for example when data is null and data!!
     * throws, the error is printed and jsonStr is set to null.
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String?
        try {
            jsonStr = String(data!!, charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            jsonStr = null
        }
        try {
            val jsonObj = JSONObject(jsonStr)
            // The has checks keep the field defaults for missing keys; optString gives the string
            // form of any present value, so a JSON number 5 becomes "5".
            if (jsonObj.has("receiver_info")) {
                receiverInfo = jsonObj.optString("receiver_info")
            }
            if (jsonObj.has("sender_info")) {
                senderInfo = jsonObj.optString("sender_info")
            }
            if (jsonObj.has("curr_level")) {
                // optInt also accepts numeric strings, so "3" gives curLevel 3.
                curLevel = jsonObj.optInt("curr_level")
            }
            if (jsonObj.has("privilege")) {
                privilegeFileId = jsonObj.optString("privilege")
            }
        } catch (e: JSONException) {
            Log.e("LoveLetter", "JSONException " + e.message)
        }
    }

    /**
     * Reads the four fields, then user info, the destruct flag and the destruct time, in the same
     * order writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this() {
        receiverInfo = parcel.readString()
        senderInfo = parcel.readString()
        curLevel = parcel.readInt()
        privilegeFileId = parcel.readString()

        setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo::class.java))
        setDestruct(ParcelUtils.readIntFromParcel(parcel) == 1)
        setDestructTime(ParcelUtils.readLongFromParcel(parcel)!!)
    }

    companion object {

        @JvmField
        val CREATOR: CpLevelUpgradeMessageCreator = CpLevelUpgradeMessageCreator()
    }
}
