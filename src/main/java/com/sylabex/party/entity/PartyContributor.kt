/*
 * Bean pairing a user with a diamond contribution count and a rank. All three fields are vars, and
 * equals and hashCode read them on every call.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class PartyContributor(
    var contribute_diamonds: Int,
    var rank: Int,
    var user_info: UserInfo)

 :BaseBean {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyContributor) return false

        if (contribute_diamonds != other.contribute_diamonds) return false
        if (rank != other.rank) return false
        // This relies on UserInfo's own equals.
        if (user_info != other.user_info) return false

        return true
    }

    /**
     * For example, contribute_diamonds 10 and rank 2 give (10*31+2)*31 = 9672, and the hash of
     * user_info is then added to that.
     */
    override fun hashCode(): Int {
        var result = contribute_diamonds
        result *= 31
        result += rank
        result *= 31
        result += user_info.hashCode()
        return result

    }

    override fun toString(): String {
        return "PartyContributor(contribute_diamonds=" + contribute_diamonds + ", rank=" + rank +
                ", user_info=" + user_info + ")"
    }

}
