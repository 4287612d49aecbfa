/*
 * Handles clicks in an avatar review fragment, and the action number fixed at construction picks
 * the effect. Actions 0 and 1 build one ImageInfo whose thumbnail and big image both come from a
 * single id (fileid for 0, virtual_avatar for 1) and pass it to Q with the matching avatar view.
 * Action 2 sends the virtual avatar as the new "avatar" value. Any other action closes the
 * fragment.
 */
package com.sylabex.party

import android.view.View
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.party.viewmodels.PartyHomeModel
import com.sylabex.ui.viewer.ImageInfo
import dagger.hilt.android.internal.managers.j_2

class AvatarReviewClickListener(val fragment: AvatarReviewFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The context is cast to j_2?, so a non-null context of another type throws
                // ClassCastException here.
                kotlin.reflect.full.a.Q(fragment.context as j_2?, listOf(ImageInfo().apply {
                    thumbnailUrl = "https://images.example/api/sns/v1/app/simage/${fragment.avatarReadyResult.fileid}"
                    bigImageUrl = "https://images.example/api/sns/v1/app/simage/${fragment.avatarReadyResult.fileid}"
                }), fragment.binding.iconView as OfoAvatarView)
            }
            1 -> {
                kotlin.reflect.full.a.Q(fragment.context as j_2?, listOf(ImageInfo().apply {
                    thumbnailUrl = "https://images.example/api/sns/v1/app/simage/${fragment.avatarReadyResult.virtual_avatar}"
                    bigImageUrl = "https://images.example/api/sns/v1/app/simage/${fragment.avatarReadyResult.virtual_avatar}"
                }), fragment.binding.listView as OfoAvatarView)
            }
            2 -> {
                // Loading is shown before the edit request is sent, and this listener never hides
                // it.
                fragment.showLoading()
                (fragment.viewModel as PartyHomeModel).editInfo(mapOf("avatar" to fragment.avatarReadyResult.virtual_avatar))
                A_2.C("free_ai_avatar", "try_now", "party")
            }
            else -> {
                // dismissAllowingStateLoss still dismisses after the host's state has been saved,
                // where dismiss would throw.
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
