package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

/**
 * One chat message sent with a report as the "chat_record" JSON.
 */
data class ReportMessageEntity(
    var content: String? = "",
    var messageId: Int = 0,
    var objectName: String? = "",
    var senderUserId: String? = "",
    var sentTime: Long = 0L,
    var uid: String? = ""
) : BaseBean
