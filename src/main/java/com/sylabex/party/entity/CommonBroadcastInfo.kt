/*
 * Describes a broadcast banner parsed by Gson from snake_case JSON keys, with duration defaulting
 * to 6000. canShow accepts only type "1" or "2", and broadcastType returns that same type string
 * for BaseBroadcastInfo.
 */
package com.sylabex.party.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.libpag.PAGFile

@Keep
data class CommonBroadcastInfo(
    val type: String,
    val scene: String? = "",
    val duration: Long = 6000,
    @SerializedName("jump_url")
    val jumpUrl: String?,
    val bg: CommonBroadcastBg,
    @SerializedName("bg_static")
    val bgStatic: String? = null,
    val content: CommonBroadcastContent,
    @SerializedName("left_icon")
    val leftIcon: CommonBroadcastIcon,
    @SerializedName("right_icon")
    val rightIcon: CommonBroadcastIcon?,
    @SerializedName("top_icon")
    val topIcon: CommonBroadcastIcon?
) : BaseBroadcastInfo {
    fun canShow(): Boolean {
        return type == "1" || type == "2"
    }
    @Transient
    var pagFile: PAGFile? = null
    override val broadcastType: String
        get() = type
}
