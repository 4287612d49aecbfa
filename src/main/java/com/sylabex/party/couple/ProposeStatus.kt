package com.sylabex.party.couple

import com.sylabex.core.platform.BaseBean

/**
 * Identity and status pair returned by clickProposeLetter.
 */
data class ProposeStatus(val identity: String, val status: Int) : BaseBean {
    override fun toString(): String = "ProposeStatus(identity=$identity, status=$status)"
}
