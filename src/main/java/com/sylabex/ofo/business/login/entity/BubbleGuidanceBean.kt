/*
 * Carries one optional text content, which stays null unless set.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class BubbleGuidanceBean(
    var content: String? = null
) : BaseBean
