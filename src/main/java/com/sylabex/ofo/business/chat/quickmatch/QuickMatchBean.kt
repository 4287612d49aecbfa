/*
 * Holds one matched user's profile as nine nullable string properties, each defaulting to an empty
 * string, and marks it as a BaseBean.
 */
package com.sylabex.ofo.business.chat.quickmatch

import com.sylabex.core.platform.BaseBean

data class QuickMatchBean(
    var nickname: String? = "",
    var user_id: String? = "",
    var avatar: String? = "",
    var online: String? = "",
    var age: String? = "",
    var bio: String? = "",
    var gened_id: String? = "",
    var group_id: String? = "",
    var ip_country: String? = ""
) : BaseBean {
    /**
     * Prints all nine properties in declaration order, with a null shown as "null", e.g. a null
     * nickname gives "QuickMatchBean(nickname=null, user_id=, ...)" under the defaults.
     */
    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append("QuickMatchBean(")
        sb.append("nickname=").append(nickname)
        sb.append(", user_id=").append(user_id)
        sb.append(", avatar=").append(avatar)
        sb.append(", online=").append(online)
        sb.append(", age=").append(age)
        sb.append(", bio=").append(bio)
        sb.append(", gened_id=").append(gened_id)
        sb.append(", group_id=").append(group_id)
        sb.append(", ip_country=").append(ip_country)
        sb.append(')')
        return sb.toString()
    }
}
