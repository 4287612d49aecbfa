/*
 * One Gson-mapped notification toggle; the JSON key switch_type fills switchType, and value is
 * mutable.
 */
package com.sylabex.ofo.business.notification

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class NotificationSwitch(
    val name: String,
    @SerializedName("switch_type") val switchType:Int,
    var value: Boolean,
    val desc:String?
) : BaseBean
