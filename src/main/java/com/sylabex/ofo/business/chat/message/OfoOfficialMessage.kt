/*
 * Carries an official notice (text, type, title, picture, button, label, origin flag, id) as chat
 * message content. encode turns it into UTF-8 JSON and the ByteArray constructor reads it back,
 * while writeToParcel and the Parcel constructor move it between Android components. Both forms
 * hold the same data: besides the own fields, the JSON also carries the sender user object and the
 * burn-after-read flag and duration. Within each pair, the read order has to match the write
 * order.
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

@MessageTag(value = "ofo_official_msg", flag = 3)
class OfoOfficialMessage : MessageContent {
    /**
     * 消息内容
     */
    var msg: String? = null

    /**
     * 消息类型
     */
    var msg_type: String? = null

    /**
     * 消息标题
     */
    var title: String? = null

    /**
     * 消息图片
     */
    var pic: String? = null

    /**
     * 按钮名称
     */
    var button: String? = null

    /**
     * 标签
     */
    var label: String? = null

    /**
     * 是否来自后台
     */
    var is_from_backend: String? = ""

    /**
     * 消息id
     */
    var msg_id: String? = ""

    /**
     * Used for messages built locally and by the Parcel constructor, which starts from the
     * defaults set on the fields.
     */
    constructor()

    //////////////////构造函数区域
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("msg")) {
                msg = jsonObject.optString("msg")
            }
            if (jsonObject.has("msg_type")) {
                msg_type = jsonObject.optString("msg_type")
            }
            if (jsonObject.has("title")) {
                title = jsonObject.optString("title")
            }
            if (jsonObject.has("pic")) {
                pic = jsonObject.optString("pic")
            }
            if (jsonObject.has("button")) {
                button = jsonObject.optString("button")
            }
            if (jsonObject.has("label")) {
                label = jsonObject.optString("label")
            }
            if (jsonObject.has("is_from_backend")) {
                is_from_backend = jsonObject.optString("is_from_backend")
            }
            if (jsonObject.has("msg_id")) {
                msg_id = jsonObject.optString("msg_id")
            }
            // getJSONObject throws if user is not a JSON object, which skips the burn settings
            // below; fields already copied keep their values.
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")))
            }
            // getBoolean and getLong accept a matching value or a coercible string or number;
            // otherwise they throw and parsing stops here.
            if (jsonObject.has("isBurnAfterRead")) {
                setDestruct(jsonObject.getBoolean("isBurnAfterRead"))
            }
            if (jsonObject.has("burnDuration")) {
                setDestructTime(jsonObject.getLong("burnDuration"))
            }
        } catch (e: JSONException) {
            LogUtils.eTag("OrderMessage", "JSONException " + e.message)
        }
    }

    /**
     * Calls this() first so is_from_backend and msg_id start from their defaults, then reads in
     * writeToParcel order, ending with the user info, the destruct flag as 1 or 0, and the
     * duration.
     */
    constructor(`in`: Parcel) : this() {
        msg = `in`.readString()
        msg_type = `in`.readString()
        title = `in`.readString()
        pic = `in`.readString()
        button = `in`.readString()
        label = `in`.readString()
        is_from_backend = `in`.readString()
        msg_id = `in`.readString()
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
     * put drops null fields, while the default empty strings of is_from_backend and msg_id are
     * still written. user is written only when the inherited getJSONUserInfo returns a value, and
     * the burn flag and duration are always written.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("msg", msg)
            jsonObj.put("msg_type", msg_type)
            jsonObj.put("title", title)
            jsonObj.put("pic", pic)
            jsonObj.put("button", button)
            jsonObj.put("label", label)
            jsonObj.put("is_from_backend", is_from_backend)
            jsonObj.put("msg_id", msg_id)
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo())
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: Exception) {
            LogUtils.eTag("OrderMessage", e.message)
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
        dest.writeString(msg)
        dest.writeString(msg_type)
        dest.writeString(title)
        dest.writeString(pic)
        dest.writeString(button)
        dest.writeString(label)
        dest.writeString(is_from_backend)
        dest.writeString(msg_id)
        // This tail mirrors the Parcel constructor: the user info, then the destruct flag as 1 or
        // 0, then the duration.
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct()) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR = OfoOfficialMessageCreator()
    }
}
