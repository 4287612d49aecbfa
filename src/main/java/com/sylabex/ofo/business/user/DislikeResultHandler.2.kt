package com.sylabex.ofo.business.user

import com.sylabex.ofo.business.login.entity.DislikeResult

internal class DislikeResultHandler(
    private val host: UserInformationDialogFragment,
) : Function1<DislikeResult?, Unit> {
    /**
     * Same flow as follow-back, except the entrance animation flag is false and the alternate
     * animation is used.
     */
    override fun invoke(result: DislikeResult?) {
        if (host.selectedTags.isNotEmpty()) {
            host.selectedTags.removeAt(0)
        }
        // Entries left after dropping the disliked head decide whether another profile is shown.
        if (host.selectedTags.isNotEmpty()) {
            if (host.isSlideEnabled()) {
                UserInformationDialogFragment.playEntranceAnimation(host,false)
                val hostSlot = host.hostSlot
                if (hostSlot != null) {
                    val next = host.selectedTags.first()
                    val list = host.selectedTags
                    val config = hostSlot.config
                    config.shouldPostDismiss = true
                    config.useAltAnimation = true
                    config.items = list
                    UserInformationHostFragment.showUserInfo(config, next)
                }
            } else {
                UserInformationDialogFragment.applyUserInfo(host,host.selectedTags.first())
            }
        }
        // Refill once two or fewer remain, e.g. three queued, one removed.
        if (host.selectedTags.size <= 2) {
            host.getUserDetailModel().loadMoreUsers()
        }
    }
}
