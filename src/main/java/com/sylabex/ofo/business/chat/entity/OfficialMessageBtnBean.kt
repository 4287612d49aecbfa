package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

/**
 * The button of an official message card, parsed from its "button" JSON.
 */
class OfficialMessageBtnBean(
    var btn_text: String? = null,
    var jump_url: String? = null
) : BaseBean
