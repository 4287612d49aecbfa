/*
 * Bean carrying a single virtual_user_id string, built on BaseBean.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class PartyTitleInfo(val virtual_user_id: String) : BaseBean
