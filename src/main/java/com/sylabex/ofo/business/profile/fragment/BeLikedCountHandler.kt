package com.sylabex.ofo.business.profile.fragment

import androidx.core.view.isVisible
import app.context.AppHelper
import com.sylabex.ofo.business.chat.entity.BeLikedCount

internal class BeLikedCountHandler(
    private val fragment: ProfileEditFragment,
) : (BeLikedCount) -> Unit {
    override fun invoke(data: BeLikedCount) {
        // The count is kept on the fragment and also formatted into the liked row's text.
        fragment.beLikedCount = data.count
        fragment.binding.likedLl.isVisible = true
        fragment.binding.ageText.text =
            AppHelper.appContext().getString(R.string.profile_to_like_content, data.count)
    }
}
