/*
 * Gson model of party tags: an optional pinned value plus a tag list that defaults to empty.
 */
package com.sylabex.party.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PartyTagListResult(
    @SerializedName("pinned")
    val pinned: String? = null,
    @SerializedName("tags")
    val tags: List<String> = emptyList()
)
