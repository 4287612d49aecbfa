/*
 * Carries a group system notice (sender, receiver, gift, record, status, text fields) as chat
 * message content that travels two ways. encode and the ByteArray constructor turn it into UTF-8
 * JSON and back for the messaging SDK. writeToParcel and the Parcel constructor move it between
 * Android components. Each pair must stay in step field by field. The JSON form holds only the
 * eleven own fields, while the parcel also holds the user info and the destruct settings.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.JsonUtils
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
 * The tag value is the name the messaging SDK files this content type under, so it has to match
 * the name the other side sends.
 */
@MessageTag(value = "OfoGroupSystemMessage", flag = 3)
class OfoGroupSystemMessage : MessageContent {
    /**
     * 接收者信息
     */
    var receiverInfo: String? = null

    /**
     * 发送者信息
     */
    var senderInfo: String? = null

    /**
     * 礼物信息
     */
    var giftInfo: String? = null

    /**
     * 记录id
     */
    var recordId: String? = null

    /**
     * 状态
     */
    var status: Int? = null

    /**
     * 结婚时间
     */
    var marriedTime: String? = null

    /**
     * 类型
     */
    var type: String? = null

    /**
     * 文案消息
     */
    var message: String? = null
    var senderText: String? = null
    var receiverText: String? = null
    /**
     * Keeps the snake_case key as the property name; encode and the JSON constructor both use that
     * same key.
     */
    var sender_gened_id: String? = null

    /**
     *判断当前用户是不是receiver
     */
    val isReceiver: Boolean
        get() {
            // Starts false so that any exception below leaves the answer false, for example when
            // receiverInfo is null or is not valid JSON.
            var isReceiver = false
            try {
                // receiverInfo holds the text of a JSON object; Gson maps it to the login user
                // entity so that its virtual_uid can be compared with the logged-in account.
                val receiverInfoObject = JsonUtils.gson.fromJson(
                    receiverInfo,
                    com.sylabex.ofo.business.login.entity.UserInfo::class.java
                )
                isReceiver = LoginModel.isCurrentUser(receiverInfoObject.virtual_uid)
            } catch (e: Exception) {
            }
            return isReceiver
        }

    ////////////////////构造函数区域
    constructor(msg: String) {
        // Only the text is set here, and every other field stays null, so encode leaves their keys
        // out.
        message = msg
    }

    /**
     * Decodes the bytes produced by encode, copying each key only when it is present, so an absent
     * key leaves its field null rather than an empty string or 0.
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A JSONException stops parsing at the failing key; fields copied before it keep their
        // values.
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
                // optInt coerces a numeric string such as "2" to 2, and gives 0 for a value it
                // cannot read as a number.
                status = jsonObject.optInt("status")
            }
            if (jsonObject.has("married_time")) {
                marriedTime = jsonObject.optString("married_time")
            }
            if (jsonObject.has("type")) {
                type = jsonObject.optString("type")
            }
            if (jsonObject.has("message")) {
                message = jsonObject.optString("message")
            }
            if (jsonObject.has("sender_text")) {
                senderText = jsonObject.optString("sender_text")
            }
            if (jsonObject.has("receiver_text")) {
                receiverText = jsonObject.optString("receiver_text")
            }
            if (jsonObject.has("sender_gened_id")) {
                sender_gened_id = jsonObject.optString("sender_gened_id")
            }
        } catch (e: JSONException) {
            com.google.android.gms.measurement.internal.a.B(
                e,
                StringBuilder("JSONException "),
                "OfoGroupSystemMessage"
            )
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a new field must go at
     * the same position in both methods. The last three reads are the user info, the destruct flag
     * as 1 or 0, and the destruct time.
     */
    constructor(`in`: Parcel) {
        receiverInfo = `in`.readString()
        senderInfo = `in`.readString()
        giftInfo = `in`.readString()
        recordId = `in`.readString()
        // status comes back as a plain int, so a null status, written as 0, returns as 0 and not
        // as null.
        status = `in`.readInt()
        marriedTime = `in`.readString()
        type = `in`.readString()
        message = `in`.readString()
        senderText = `in`.readString()
        receiverText = `in`.readString()
        sender_gened_id = `in`.readString()
        setUserInfo(ParcelUtils.readFromParcel(`in`, UserInfo::class.java))
        setDestruct(
            ParcelUtils.readIntFromParcel(`in`) == 1
        )
        setDestructTime(
            ParcelUtils.readLongFromParcel(`in`).toLong()
        )
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds the JSON that the ByteArray constructor reads back. JSONObject.put with a null value
     * removes the key, so null fields are left out and decode back to null.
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
            jsonObj.put("type", type)
            jsonObj.put("message", message)
            jsonObj.put("sender_text", senderText)
            jsonObj.put("receiver_text", receiverText)
            jsonObj.put("sender_gened_id", sender_gened_id)
        } catch (e: Exception) {
            LogUtils.logError("OfoGroupSystemMessage", e.message)
        }
        try {
            val dataStr = jsonObj.toString()
            return dataStr.toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel，注意 Parcel 对象的分配回收管理
     * @param flags 对象如何被写入的附加标志。
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiverInfo)
        dest.writeString(senderInfo)
        dest.writeString(giftInfo)
        dest.writeString(recordId)
        // writeInt needs a value, so a null status is written as 0.
        dest.writeInt(status ?: 0)
        dest.writeString(marriedTime)
        dest.writeString(type)
        dest.writeString(message)
        dest.writeString(senderText)
        dest.writeString(receiverText)
        dest.writeString(sender_gened_id)
        // The user info and the destruct settings follow the own fields, matching the tail of the
        // Parcel constructor; the destruct flag is written as 1 or 0.
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct()) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR = OfoGroupSystemMessageCreator()
    }
}
