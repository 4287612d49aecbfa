package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

/**
 * The "notification_capability" push: who it is about and where tapping it leads. type "im"
 * opens the private chat with gened_id; any other type follows route.
 */
data class NotificationCapabilityBean(
    var user_id: String = "",
    var gened_id: String = "",
    var group_id: String = "",
    var notification_type: String = "",
    var route: String = "",
    var source: String = "",
    /** Sent as a private message when the banner's single button is tapped. */
    var im_msg: String? = null,
) : BaseBean
