/*
 * Holds title, content, otherUserInfo, pictureRank and pictureNum; the two Ints default to -1 and
 * the rest to null.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class SuperLikeGuidedPopup(
    var title:String?=null,
    var content: String?=null,
    var otherUserInfo: UserInfo?=null,
    var pictureRank: Int=-1,
    var pictureNum: Int=-1
):BaseBean
