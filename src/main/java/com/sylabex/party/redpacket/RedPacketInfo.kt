/*
 * Bean carrying a single mutable avatar string, built on BaseBean.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class RedPacketInfo(var avatar: String) : BaseBean
