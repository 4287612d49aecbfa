/*
 * Holds a single congratulation text as a BaseBean data object.
 */
package com.sylabex.party.couple

import com.sylabex.core.platform.BaseBean

data class CongratulateText(val text: String) : BaseBean
