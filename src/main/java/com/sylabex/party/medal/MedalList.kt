/*
 * Holds one page of medals plus a flag, read from has_next, that says whether more pages follow.
 */
package com.sylabex.party.medal

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.Medal

data class MedalList(
    var list: List<Medal>,
    @SerializedName("has_next") var hasNext: Boolean
) : BaseBean
