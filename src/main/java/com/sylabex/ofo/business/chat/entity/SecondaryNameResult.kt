package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

/**
 * One page of secondary names; a non-empty next is the cursor of the following page.
 */
class SecondaryNameResult(
    var names: List<SecondaryName> = listOf(),
    var next: String = ""
) : BaseBean
