package com.sylabex.ofo.business.user

import com.sylabex.ofo.business.login.entity.DislikeResult
import com.sylabex.ofo.business.login.entity.UserInfo

class DislikeResultListener(private val fragment: NewUserInformationDialogFragment) : Function1<DislikeResult?, Unit> {
    override fun invoke(result: DislikeResult?) {
        // Drops the user just acted on; the guard avoids removeAt on an empty list.
        if (fragment.photoList.isNotEmpty()) {
            fragment.photoList.removeAt(0)
        }
        if (fragment.photoList.isNotEmpty()) {
            NewUserInformationDialogFragment.showNextUser(fragment, fragment.photoList[0] as UserInfo)
        }
        // With two or fewer users left, more are fetched, even if a profile was just shown.
        if (fragment.photoList.size <= 2) {
            fragment.userDetailViewModel.getOfoHomeList()
        }
    }
}
