/*
 * Parcelable language entry holding a code, a name and a mutable selected flag.
 */
package com.sylabex.party.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean
import kotlinx.parcelize.Parcelize

/**
 * Gson reads the JSON key lang_name into name, and selected starts false.
 */
@Parcelize
data class LanguageListItem(
    val code: String, @SerializedName("lang_name") val name: String,
    var selected: Boolean = false
) : BaseBean, Parcelable
