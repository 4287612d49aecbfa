package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

/**
 * Every field except userInfo has a default, so userInfo must always be supplied. has_first_photo
 * defaults to true, unlike the other flags, which default to false.
 */
data class FollowResult(
    var is_friend_and_not_receive: Boolean = false,
    var has_first_photo: Boolean = true,
    var is_free_super_like: Boolean = false,
    var fileid: String = "",
    var users_who_deal_with_abnormal_pictures: PicturesAbnormal? = null,
    var avatar: String = "",
    var title: String = "",
    var content: String = "",
    var user_group: RequestGroupInfo? = null,
    var guided_popup: SuperLikeGuidedPopup? = null,
    var guiding_bubbles: String = "",
    var accost_guided_bubble: String = "",
    var boost_exposure: BoostExposureBean? = null,

    var userInfo: UserInfo,
    var fromSource : Int = 0,

    var msg: String? = null,
    var superLikeResultType: Int= 0,
    // A failed request reported to the observers as a result: result -1, the error's code and
    // message (OfoHomeModel does so for the guided super like).
    var result: Int = 0,
    var errorCode: Int = 0,
    var errorMessage: String? = null,
) : BaseBean
