/*
 * Chat message content extending the certificate fields with a letter text, a privilege file id
 * and a broke flag. Parcel writing and reading follow one shared field order that also covers the
 * inherited user info and burn settings, and CREATOR sends unparcelling through the parcel
 * constructor. encode and the ByteArray constructor exchange only the nine own fields as UTF-8
 * JSON; the privilege key maps to privilegeFileId.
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
import org.json.JSONException
import org.json.JSONObject

@MessageTag(flag = 3, value = "LoveLetter")
public class LoveLetterMessage : MessageContent {

    public var recordId: String? = null
    /**
     * Null survives only in JSON form; a parcel round trip turns null into 0.
     */
    public var status: Int? = null
    public var marriedTime: String? = null

    public var receiverInfo: String? = null
    public var senderInfo: String? = null
    public var giftInfo: String? = null
    public var loveLetter:String? = null
    public var privilegeFileId:String? = null
    /**
     * Three states in memory but two in a parcel: true stays true, while false and null both come
     * back as false.
     */
    public var hasBroke:Boolean? = null

    /**
     * Reads in writeToParcel's exact order; the broke flag sits between privilegeFileId and
     * userInfo, so inserting a field means editing both methods at the same spot.
     */
    public constructor(parcel: Parcel) : this() {
        receiverInfo = parcel.readString()
        senderInfo = parcel.readString()
        giftInfo = parcel.readString()
        recordId = parcel.readString()
        status = parcel.readInt()
        marriedTime = parcel.readString()
        loveLetter = parcel.readString()
        privilegeFileId = parcel.readString()
        val brokeFlag = ParcelUtils.readIntFromParcel(parcel)
        hasBroke = brokeFlag == 1
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        val readFromParcel = ParcelUtils.readIntFromParcel(parcel)
        if (readFromParcel == 1) {
            isDestruct = true
        } else {
            isDestruct = false
        }
        destructTime = ParcelUtils.readLongFromParcel(parcel)
    }

    public constructor() {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiverInfo)
        dest.writeString(senderInfo)
        dest.writeString(giftInfo)
        dest.writeString(recordId)
        dest.writeInt(status ?: 0)
        dest.writeString(marriedTime)
        dest.writeString(loveLetter)
        dest.writeString(privilegeFileId)
        // Encodes the nullable flag as 1 only for true; e.g. hasBroke null writes 0, read back as
        // false.
        ParcelUtils.writeToParcel(dest, if (hasBroke == true) 1 else 0)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    /**
     * put removes a key whose value is null, so unset fields, including a null hasBroke, are
     * absent from the JSON and stay null after decoding. Errors from put are logged and the
     * partial object is still returned; null comes back only when UTF-8 is unsupported.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("receiver_info", receiverInfo)
            jsonObj.put("sender_info", senderInfo)
            jsonObj.put("gift_info", giftInfo)
            jsonObj.put("record_id", recordId)
            jsonObj.put("status", status)
            jsonObj.put("married_time", marriedTime)
            jsonObj.put("love_letter", loveLetter)
            jsonObj.put("privilege", privilegeFileId)
            jsonObj.put("has_broke", hasBroke)
        } catch (e: Exception) {
            LogUtils.logError("LoveLetter", e.message)
        }

        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is assigned only if its key exists. optInt and optBoolean fall back to 0 and
     * false for values they cannot convert, e.g. a status of "abc" gives 0. Invalid JSON is logged
     * and leaves the fields null.
     */
    public constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, charset("UTF-8"))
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
            if (jsonObject.has("record_id")) {
                recordId = jsonObject.optString("record_id")
            }
            if (jsonObject.has("status")) {
                status = jsonObject.optInt("status")
            }
            if (jsonObject.has("married_time")) {
                marriedTime = jsonObject.optString("married_time")
            }
            if (jsonObject.has("love_letter")){
                loveLetter = jsonObject.optString("love_letter")
            }
            if (jsonObject.has("privilege")){
                privilegeFileId = jsonObject.optString("privilege")
            }
            if (jsonObject.has("has_broke")){
                hasBroke = jsonObject.optBoolean("has_broke")
            }
        } catch (e: JSONException) {
            LogUtils.logError("LoveLetter", "JSONException " + e.message)
        }

    }

    /**
     * JvmField makes CREATOR a static field, as the Parcelable contract requires.
     */
    companion object {

        /**
         * 初始化静态变量 CREATOR
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<LoveLetterMessage> =
            object : Parcelable.Creator<LoveLetterMessage> {

                override fun createFromParcel(source: Parcel): LoveLetterMessage {
                    return LoveLetterMessage(source)
                }

                override fun newArray(size: Int): Array<LoveLetterMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
