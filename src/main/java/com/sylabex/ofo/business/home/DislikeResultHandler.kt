/*
 * Applies a dislike response. If the server reports no first photo, it clears that flag on the
 * shared current user and stores the returned fileid as the avatar. It then inserts
 * abnormal-picture cards and passes boost exposure to BoostHelper.
 */
package com.sylabex.ofo.business.home

import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.DislikeResult

class DislikeResultHandler(
    private val fragment: HomeFragment
) : (DislikeResult) -> Unit {

    override fun invoke(result: DislikeResult) {
        if (!result.has_first_photo) {
            LoginModel.currentUser.has_first_photo = false
            LoginModel.currentUser.avatar = result.fileid
        }
        fragment.insertAbnormalPictureCards(result.users_who_deal_with_abnormal_pictures)
        BoostHelper.showBoostGuidance(result.boost_exposure, fragment.adapter)
    }
}
