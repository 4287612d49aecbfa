/*
 * Carries an upcoming-activity notice through the RongCloud IM SDK as four optional strings:
 * activity info, show id, message text and party id. encode() turns them into UTF-8 JSON for
 * sending, and the ByteArray constructor reads that JSON back, so both must use the same keys. The
 * Parcel constructor and writeToParcel move the same strings plus the inherited user info and
 * burn-after-read settings between components, and they must read and write in the same order. The
 * JSON form carries only the four strings.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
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
 * The counted and persisted flags are combined, so the SDK stores these messages and counts them
 * as unread.
 */
@MessageTag(
    value = "upcoming_activity_msg",
    flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED
)
class ActivityNoticeMessage : MessageContent {
    var activity_info: String? = null
    var show_id: String? = null
    var msg //消息
            : String? = null
    var party_id: String? = null

    constructor()

    /**
     * 将消息属性赋值给 MessageContent 的 data 属性，从而实现 MessageContent 子类消息类型的序列化。
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // Android's JSONObject.put drops the key when the value is null, so unset fields are
            // simply absent from the output.
            jsonObj.put("activity_info", activity_info)
            jsonObj.put("show_id", show_id)
            jsonObj.put("msg", msg)
            jsonObj.put("party_id", party_id)
        } catch (e: Exception) {
            LogUtils.logError(TAG, e.message)
        }
        try {
            // Null is returned only when UTF-8 encoding fails.
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 消息类型的 construct 方法，此处解析 data 获得相应消息属性的终点就是反序列化的时候。
     * init 里面的参数是消息内容携带的二进制，可以通过解析转换成其他格式。
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val jsonObj = JSONObject(jsonStr)
            // Each key is read only if it is present, so a missing key leaves the field null
            // rather than an empty string.
            if (jsonObj.has("activity_info")) {
                activity_info = jsonObj.optString("activity_info")
            }
            if (jsonObj.has("show_id")) {
                show_id = jsonObj.optString("show_id")
            }
            if (jsonObj.has("msg")) {
                msg = jsonObj.optString("msg")
            }
            if (jsonObj.has("party_id")) {
                party_id = jsonObj.optString("party_id")
            }
        } catch (e: JSONException) {
            com.google.android.gms.measurement.internal.a.B(e, StringBuilder("JSONException "), TAG)
        }
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 序列化
     *
     * @param parcel parcel
     * @param flags flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written in the same order the Parcel constructor reads: four strings, user info, the
        // destruct flag as 1 or 0, then the destruct time.
        parcel.writeString(activity_info)
        parcel.writeString(show_id)
        parcel.writeString(msg)
        parcel.writeString(party_id)
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)
    }

    constructor(parcel: Parcel) : this() {
        activity_info = parcel.readString()
        show_id = parcel.readString()
        msg = parcel.readString()
        party_id = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel)
    }

    companion object {
        private const val TAG = "ActivityNoticeMessage"

        @JvmField
        val CREATOR = ActivityNoticeMessageCreator()
    }
}
