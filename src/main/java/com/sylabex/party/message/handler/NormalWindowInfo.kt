/*
 * Holds a user id and a text content, both nullable.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean

data class NormalWindowInfo(
    val user_id: String?,
    val content: String?
) : BaseBean {
    /**
     * Produces the same text that the data class would generate by default.
     */
    override fun toString(): String {
        return "NormalWindowInfo(user_id=$user_id, content=$content)"
    }
}
