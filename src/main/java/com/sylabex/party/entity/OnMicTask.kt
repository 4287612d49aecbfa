/*
 * Describes a task with a reward; under Gson, id comes from the "enum" key and onMicSeconds from
 * "required_process".
 */
package com.sylabex.party.entity

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

data class OnMicTask(
    @SerializedName("enum")
    val id: String,
    val name: String,
    @SerializedName("required_process")
    val onMicSeconds: Int,
    val reward: Int,
) : BaseBean
