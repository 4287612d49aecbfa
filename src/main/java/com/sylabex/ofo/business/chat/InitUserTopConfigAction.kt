/*
 * Callback object; each invocation refreshes the party user model's top config.
 */
package com.sylabex.ofo.business.chat

class InitUserTopConfigAction(
    private val fragment: OfoConversationListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getPartyUserModel().refreshUserTopConfig()
    }
}
