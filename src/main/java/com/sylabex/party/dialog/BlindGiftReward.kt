/*
 * Holds the reward popup data parsed from JSON, with JsonFieldName mapping keys such as
 * window_file_id to fields; the dialog uses resId to find the animation file.
 */
package com.sylabex.party.dialog

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class BlindGiftReward(
    @field:JsonFieldName("window_type")
    val windowType: Int,
    @field:JsonFieldName("window_file_id")
    val resId: String,
    @field:JsonFieldName("window_md5")
    val md5: String,
    val avatar: String,
    val title: String,
    @field:JsonFieldName("sub_title")
    val subTitle: String,
    @field:JsonFieldName("codex_coin")
    val coinsText: String
) : BaseBean
