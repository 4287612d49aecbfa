/*
 * Holds the same three nullable string ids as AvatarPushInfo in a different order, each defaulting
 * to empty.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarStatusInfo(
    val raw_fileid: String? = "",
    val product_id: String? = "",
    val fileid: String? = "",
) : BaseBean {
    /**
     * Prints the fields in declaration order.
     */
    override fun toString(): String {
        return "AvatarStatusInfo(raw_fileid=$raw_fileid, product_id=$product_id, fileid=$fileid)"
    }

}
