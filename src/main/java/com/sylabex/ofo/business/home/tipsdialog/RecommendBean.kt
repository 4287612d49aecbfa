/*
 * Holds one recommended user along with a fromCard flag and a selection flag that starts as true,
 * so rows begin selected.
 */
package com.sylabex.ofo.business.home.tipsdialog

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class RecommendBean(
    var userInfo: UserInfo,
    var isSelected: Boolean = true,
    var fromCard: Boolean
) : BaseBean
