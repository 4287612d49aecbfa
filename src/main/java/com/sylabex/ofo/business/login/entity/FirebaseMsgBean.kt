package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

/**
 * A friend or friend-request message, as a push data payload brings it (read with Gson) or as the
 * app builds it when a request is accepted. The friend_* fields describe the other user;
 * applicant_user_id, leave_message and copywriting come with a request, type names the action
 * (such as "accept_request_be_friend"), localPhotos are the friend's photos known on the device.
 */
data class FirebaseMsgBean(
    var applicant_user_id: String? = null,
    var leave_message: String? = null,
    var friend_user_id: String? = "",
    var friend_nickname: String = "",
    var friend_age: String = "",
    var friend_country: String = "",
    var friend_country_name: String = "",
    var friend_photo: String? = "",
    var copywriting: String? = null,
    var friend_gened_id: String = "",
    var type: String? = "",
    var user_group: RequestGroupInfo? = null,
    var title: String? = "",
    var body: String? = "",
    var localPhotos: List<String?> = emptyList(),
    var is_superlike: Boolean = false,
    var avatar_status: String = "0",
    var applicant_gened_id: String? = null,
    /** The avatar push's payload (manga_avatar), JSON of an AvatarPushInfo. */
    var info: String? = null,
    /** The applicant's tags, parsed from the push's "applicant_tag" JSON text apart from Gson. */
    var applicant_tag_: List<com.sylabex.ofo.business.user.entity.TagItem>? = null,
) : BaseBean
