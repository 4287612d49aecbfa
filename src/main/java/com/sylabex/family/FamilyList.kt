/*
 * One page of families, a has-more flag, and optional text for the create-family prompt.
 */
package com.sylabex.family

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

data class FamilyList(
    val list: List<Family>? = null,
    @SerializedName("has_next") val hasNext: Boolean,
    @SerializedName("create_intro_text") val createText: String? = null
) : BaseBean
