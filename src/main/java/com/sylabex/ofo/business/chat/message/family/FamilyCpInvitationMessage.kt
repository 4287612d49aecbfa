/*
 * Carries a family love-letter invitation as chat message content in two forms: JSON bytes written
 * by encode and read back by the ByteArray constructor, and a Parcel written by writeToParcel and
 * read back by the Parcel constructor. The JSON form holds only the eight invitation fields, while
 * the Parcel also carries the inherited userInfo, isDestruct and destructTime. Each reader relies
 * on its writer's key names or field order.
 */
package com.sylabex.ofo.business.chat.message.family

import android.os.Parcel
import app.chat.family.FamilyCpInvitationCreator
import com.sylabex.ofo.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "LoveLetterInFamily", flag = 3)
class FamilyCpInvitationMessage : MessageContent {

    /**
     * Each field stays null when the payload lacks its key, and encode then leaves the key out
     * again, because org.json drops a key whose value is null.
     */
    var receiverInfo: String? = null
    var senderInfo: String? = null
    var giftInfo: String? = null
    var recordId: String? = null
    var status: Int? = null
    var loveLetter: String? = null
    var privilegeFileId: String? = null
    var hasBroke: Boolean? = null

    constructor() : super()
    /**
     * Reads in exactly the order writeToParcel writes, so changing one without the other shifts
     * every later read. A null status or hasBroke comes back as 0 and false, since the writer
     * stores those defaults.
     */
    constructor(p: Parcel) : this() {
        receiverInfo = p.readString()
        senderInfo = p.readString()
        giftInfo = p.readString()
        recordId = p.readString()
        status = p.readInt()
        loveLetter = p.readString()
        privilegeFileId = p.readString()
        hasBroke = ParcelUtils.readIntFromParcel(p) == 1
        userInfo = ParcelUtils.readFromParcel(p, UserInfo::class.java)
        isDestruct = ParcelUtils.readIntFromParcel(p) == 1
        destructTime = ParcelUtils.readLongFromParcel(p)!!
    }

    constructor(src: ByteArray?) : super(src) {
        var jsonStr: String? = null

        try {
            // A null src makes the !! throw, which this catch only prints, so jsonStr stays null
            // for the parse below.
            jsonStr = String(src!!, Charset.forName("UTF-8"))
        } catch (notFoundException: Exception) {
            notFoundException.printStackTrace()
        }
        try {
            // The whole payload is parsed in this one call, so malformed JSON leaves every field
            // null, and the opt getters below do not throw.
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
            if (obj.has("status")) {
                status = obj.optInt("status")
            }
            if (obj.has("love_letter")) {
                loveLetter = obj.optString("love_letter")
            }
            if (obj.has("privilege")) {
                privilegeFileId = obj.optString("privilege")
            }
            if (obj.has("has_broke")) {
                hasBroke = obj.optBoolean("has_broke")
            }
        } catch (e: JSONException) {
            com.google.android.gms.measurement.internal.a.B(e, StringBuilder("JSONException "), "LoveLetter")
        }

    }

    /**
     * If a put throws, the keys after it are skipped and the partial object is still encoded. The
     * result is null only when UTF-8 encoding fails.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()

        try {
            jsonObj.put("receiver_info", receiverInfo)
            jsonObj.put("sender_info", senderInfo)
            jsonObj.put("gift_info", giftInfo)
            jsonObj.put("record_id", recordId)
            jsonObj.put("status", status)
            jsonObj.put("love_letter", loveLetter)
            jsonObj.put("privilege", privilegeFileId)
            jsonObj.put("has_broke", hasBroke)
        } catch (e: Exception) {
            LogUtils.logError("LoveLetter", e.message)
        }

        var data: ByteArray? = null

        try {
            data = jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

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
        dest.writeInt(status ?: 0)
        dest.writeString(loveLetter)
        dest.writeString(privilegeFileId)
        // hasBroke and isDestruct are written as 1 or 0 to match the == 1 checks on read, and a
        // null hasBroke is written as 0.
        ParcelUtils.writeToParcel(dest, if (hasBroke == true) 1 else 0)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {

        @JvmField
        val CREATOR = FamilyCpInvitationCreator()
    }
}
