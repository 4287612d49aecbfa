/*
 * Removes the host's conversation through IMCenter, using its conversation type and target id; no
 * callback is passed.
 */
package com.sylabex.ofo.business.chat

import io.rong.imkit.IMCenter

internal class RemoveCurrentConversation(
    private val host: UserProfileDialogFragment,
) : () -> Unit {
    override fun invoke() {
        IMCenter.getInstance()
            .removeConversation(host.conversationType, host.targetId, null)
    }
}
