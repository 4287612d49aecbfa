/*
 * Carries a command, made of an action name and a params string, through the RongCloud IM SDK.
 * Unlike the activity notice, its JSON form also holds the inherited user info and burn-after-read
 * settings. encode() and the ByteArray constructor must therefore agree on the keys "user",
 * "isBurnAfterRead" and "burnDuration". The Parcel path writes and reads action, params, user
 * info, destruct flag and destruct time in one fixed order.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import com.blankj.utilcode.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

/**
 * MessageTag.NONE sets neither the counted flag nor the persisted flag.
 */
@MessageTag(
    value = "cmd",
    flag = MessageTag.NONE
)
class CmdMessage : MessageContent {
    var action: String? = null
    var params: String? = null

    constructor()

    /**
     * Copies every top-level key into a map; nested objects and arrays stay as their org.json
     * types rather than being converted.
     */
    private fun parseJsonToMap(jsonObj: JSONObject): HashMap<String, Any> {
        val resultMap = HashMap<String, Any>()
        val it = jsonObj.keys()
        while (it.hasNext()) {
            val key = it.next()
            val obj = jsonObj[key]
            resultMap[key] = obj
        }
        return resultMap
    }


    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("action", action)
            jsonObj.put("params", params)
            // The user key is written only when inherited user JSON exists; the destruct flag and
            // time are always written.
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: Exception) {
            LogUtils.eTag("OrderMessage", e.message)
        }
        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeString(params)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     *
     * @param parcel 实现了Parcelable接口对象
     */
    constructor(parcel: Parcel) : this() {
        action = parcel.readString()
        params = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        // The destruct flag comes back from the int that writeToParcel stored, with 1 meaning
        // true.
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel)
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
            if (jsonObj.has("action")) {
                action = jsonObj.optString("action")
            }
            if (jsonObj.has("params")) {
                params = jsonObj.optString("params")
            }
            if (jsonObj.has("user")) {
                userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            }
            // getBoolean and getLong throw on values they cannot convert, and the catch then skips
            // the keys after that one. Fields already assigned keep their values: for example, an
            // unreadable isBurnAfterRead leaves action, params and user set but destructTime
            // unread.
            if (jsonObj.has("isBurnAfterRead")) {
                isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }
            if (jsonObj.has("burnDuration")) {
                destructTime = jsonObj.getLong("burnDuration")
            }
        } catch (e: JSONException) {
            LogUtils.eTag("OrderMessage", "JSONException " + e.message)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CmdMessageCreator()
    }
}
