/*
 * Carries a family couple level-up notice as chat message content. encode turns it into JSON bytes
 * and the ByteArray constructor parses them back, while writeToParcel flattens it to a Parcel that
 * the Parcel constructor rebuilds. JSON holds the six notice fields, and the Parcel also holds the
 * inherited userInfo, isDestruct and destructTime. Each reader relies on its writer's key names or
 * field order.
 */
package com.sylabex.ofo.business.chat.message.family

import android.os.Parcel
import app.chat.family.FamilyCpLevelUpgradeCreator
import com.sylabex.ofo.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "CpLevelUpInFamily", flag = 3)
class FamilyCpLevelUpgradeMessage : MessageContent {

    var receiverInfo: String? = null
    var senderInfo: String? = null
    var giftInfo: String? = null
    var recordId: String? = null
    /**
     * Non-null with a default of 0, so a payload without curr_level decodes as level 0 and encode
     * always writes the key.
     */
    var curLevel: Int = 0
    var privilegeFileId: String? = null

    constructor() : super()
    /**
     * Field order mirrors writeToParcel, so changing one without the other misaligns every later
     * read.
     */
    constructor(p: Parcel) : this() {
        receiverInfo = p.readString()
        senderInfo = p.readString()
        giftInfo = p.readString()
        recordId = p.readString()
        curLevel = p.readInt()
        privilegeFileId = p.readString()
        userInfo = ParcelUtils.readFromParcel(p, UserInfo::class.java)
        isDestruct = ParcelUtils.readIntFromParcel(p) == 1
        destructTime = ParcelUtils.readLongFromParcel(p)!!
    }

    constructor(src: ByteArray?) : super(src) {
        var jsonStr: String? = null

        try {
            // A null src throws inside this try and is only printed, which leaves jsonStr null.
            jsonStr = String(src!!, Charset.forName("UTF-8"))
        } catch (notFoundException: Exception) {
            notFoundException.printStackTrace()
        }
        try {
            // Parsing happens in this one call, so malformed JSON leaves all fields at their
            // defaults, and the opt getters below do not throw.
            val obj = JSONObject(jsonStr)
            if (obj.has("receiver_info")) {
                receiverInfo = obj.optString("receiver_info")
            }
            if (obj.has("sender_info")) {
                senderInfo = obj.optString("sender_info")
            }
            if (obj.has("gift_info")) {
                giftInfo = obj.optString("gift_info")
            }
            if (obj.has("record_id")) {
                recordId = obj.optString("record_id")
            }
            if (obj.has("curr_level")) {
                curLevel = obj.optInt("curr_level")
            }
            if (obj.has("privilege")) {
                privilegeFileId = obj.optString("privilege")
            }
        } catch (e: JSONException) {
            com.google.android.gms.measurement.internal.a.B(e, StringBuilder("JSONException "), "LoveLetter")
        }

    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()

        try {
            // Null string fields are left out of the output because org.json removes a key put
            // with a null value, and the decoder's has checks then leave them null.
            jsonObj.put("receiver_info", receiverInfo)
            jsonObj.put("sender_info", senderInfo)
            jsonObj.put("gift_info", giftInfo)
            jsonObj.put("record_id", recordId)
            jsonObj.put("curr_level", curLevel)
            jsonObj.put("privilege", privilegeFileId)

        } catch (e: Exception) {
            LogUtils.logError("LoveLetter", e.message)
        }

        var data: ByteArray? = null

        try {
            data = jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // Null only when UTF-8 encoding fails.
        return data
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiverInfo)
        dest.writeString(senderInfo)
        dest.writeString(giftInfo)
        dest.writeString(recordId)
        dest.writeInt(curLevel)
        dest.writeString(privilegeFileId)
        ParcelUtils.writeToParcel(dest, userInfo)
        // isDestruct is written as 1 or 0 to match the == 1 check in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {

        @JvmField
        val CREATOR = FamilyCpLevelUpgradeCreator()
    }
}
