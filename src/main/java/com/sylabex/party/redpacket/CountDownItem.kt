/*
 * Wraps a single reassignable content string in a BaseBean data class.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class CountDownItem(
    var content: String
): BaseBean
