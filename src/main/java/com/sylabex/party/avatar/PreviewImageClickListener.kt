/*
 * Handles clicks on the preview screen by type. Type 0 builds the /party/room route and passes the
 * user's party id, source, a fixed fromParam and uid through u; a null userInfo passes nulls. Any
 * other value asks the view model for the avatar status and tracks a manga_avatar click.
 */
package com.sylabex.party.avatar

import android.view.View
import util.Router2

class PreviewImageClickListener(
    val activity: PreviewImageActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                Router2
                    .build("/party/room")
                    .u("id", activity.userInfo?.new_party)
                    .u("from", activity.fromSource)
                    .u("fromParam", "avatar_identity_homepage")
                    .u("friend_uid", activity.userInfo?.real_uid)
                    .A(null)
            }
            else -> {
                activity.viewModel.getAvatarStatus()
                PreviewImageActivity.trackAvatarClick("manga_avatar", null)
            }
        }
    }
}
