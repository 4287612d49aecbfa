/*
 * Moves the host's queue of user cards forward after a follow result arrives. It drops the head
 * entry, then shows the next entry either through the slide animation and host slot or directly.
 * When the queue runs low, it asks for more entries. The result value itself is never read.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.business.login.entity.FollowResult

internal class FollowBackResultHandler(
    private val host: UserInformationDialogFragment,
) : Function1<FollowResult?, Unit> {
    override fun invoke(result: FollowResult?) {
        if (host.selectedTags.isNotEmpty()) {
            host.selectedTags.removeAt(0)
        }
        if (host.selectedTags.isNotEmpty()) {
            if (host.isSlideEnabled()) {
                UserInformationDialogFragment.playEntranceAnimation(host,true)
                val hostSlot = host.hostSlot
                if (hostSlot != null) {
                    val next = host.selectedTags.first()
                    val list = host.selectedTags
                    val config = hostSlot.config
                    config.shouldPostDismiss = true
                    config.useAltAnimation = false
                    config.items = list
                    config.showUserInfo(next)
                }
            } else {
                UserInformationDialogFragment.applyUserInfo(host,host.selectedTags.first())
            }
        }
        // Example: three queued entries drop to two after the removal, and the next one is shown;
        // because 2 <= 2, a further list is requested.
        if (host.selectedTags.size <= 2) {
            host.getUserDetailModel().getOfoHomeList()
        }
    }
}
