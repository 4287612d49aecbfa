/*
 * Merges a fetched user list into the host's selectedTags, replacing an empty list with a mutable
 * copy and otherwise appending the result.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.business.login.entity.UserInfo

internal class SelectedTagsUpdater(
    private val host: UserInformationDialogFragment,
) : Function1<List<UserInfo>?, Unit> {
    override fun invoke(result: List<UserInfo>?) {
        val existing = host.selectedTags
        if (existing.isNullOrEmpty()) {
            host.selectedTags = result!!.toMutableList()
        } else {
            // Example: existing [a] plus result [b, c] gives [a, b, c].
            host.selectedTags.addAll(result!!.toMutableList())
        }
    }
}
