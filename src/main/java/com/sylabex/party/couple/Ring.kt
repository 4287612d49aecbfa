package com.sylabex.party.couple

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Describes a ring item; SerializedName maps the JSON keys r_id, fileid and bag_num to id, fileId
 * and bagNum, other fields keep their names.
 */
data class Ring(
    @SerializedName("r_id") val id: String,
    val thumbnail: String,
    @SerializedName("fileid") val fileId: String,
    val price: Int,
    @SerializedName("bag_num") val bagNum: Int,
    val name: String
) : BaseBean {

    override fun toString(): String = "Ring(id=$id, thumbnail=$thumbnail, fileId=$fileId, price=$price, bagNum=$bagNum, name=$name)"
}
