/*
 * Chat message content for a certificate record: receiver, sender and gift info strings, a record
 * id, a status code and a married time. writeToParcel and the parcel constructor carry these plus
 * the inherited user info and burn settings in one fixed order, with CREATOR rebuilding instances
 * from a parcel. encode and the ByteArray constructor exchange only the six own fields as UTF-8
 * JSON with snake_case keys, so user info and burn settings do not travel that way.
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

@MessageTag(flag = 3, value = "LoveCertificate")
public class LoveCertificateMessage : MessageContent {
    public var recordId: String? = null
    /**
     * Nullable, but parcels store it as a plain int: a null status is written as 0 and comes back
     * as 0, not null.
     */
    public var status: Int? = null
    public var marriedTime: String? = null


    public var receiverInfo: String? = null
    public var senderInfo: String? = null
    public var giftInfo: String? = null

    /**
     * Order must mirror writeToParcel field by field; a mismatch shifts every later read.
     */
    public constructor(parcel: Parcel) : this() {
        receiverInfo = parcel.readString()
        senderInfo = parcel.readString()
        giftInfo = parcel.readString()
        recordId = parcel.readString()
        status = parcel.readInt()
        marriedTime = parcel.readString()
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
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    /**
     * Keys whose values are null are left out of the JSON by put. Logged failures still yield the
     * partial object; null is returned only if UTF-8 encoding is unavailable.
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
        } catch (e: Exception) {
            LogUtils.logError("LoveCertificate", e.message)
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
     * Sets a field only when its key is present; a status that cannot be read as a number becomes
     * 0 through optInt. A malformed JSON string is logged and leaves all six own fields null.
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
        } catch (e: JSONException) {
            LogUtils.logError("LoveCertificate", "JSONException " + e.message)
        }

    }

    /**
     * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism requires
     * to rebuild instances.
     */
    companion object {

        /**
         * 初始化静态变量 CREATOR
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<LoveCertificateMessage> =
            object : Parcelable.Creator<LoveCertificateMessage> {

                override fun createFromParcel(source: Parcel): LoveCertificateMessage {
                    return LoveCertificateMessage(source)
                }

                override fun newArray(size: Int): Array<LoveCertificateMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
