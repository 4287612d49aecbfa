package com.sylabex.party.couple

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * price and bagNum are non-null Ints; toString lists all six fields and must track new ones.
 */
data class Ring(
    @c_2("r_id") val id: String,
    val thumbnail: String,
    @c_2("fileid") val fileId: String,
    val price: Int,
    @c_2("bag_num") val bagNum: Int,
    val name: String
) : BaseBean {

    override fun toString(): String = "Ring(id=$id, thumbnail=$thumbnail, fileId=$fileId, price=$price, bagNum=$bagNum, name=$name)"
}
