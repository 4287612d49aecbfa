/*
 * Mutable bean pairing content with an index list, a route type and an optional UserInfo.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class ReplaceInfo(var content : String, var index : MutableList<Int>, var routeType : String, var user_info: UserInfo?) : BaseBean
