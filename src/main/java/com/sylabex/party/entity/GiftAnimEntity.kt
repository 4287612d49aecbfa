/*
 * Parcelable reference to a gift animation file, with an md5 string.
 */
package com.sylabex.party.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean
import kotlinx.parcelize.Parcelize

/**
 * Gson reads the JSON key file_id into fileId.
 */
@Parcelize
data class GiftAnimEntity(
    @SerializedName("file_id")
    val fileId: String,
    val md5: String
) : BaseBean, Parcelable
