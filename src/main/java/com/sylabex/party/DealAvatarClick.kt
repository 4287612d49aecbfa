/*
 * Turns an invocation into a performClick on the fragment's avatar view, so its click listener
 * runs.
 */
package com.sylabex.party

class DealAvatarClick(private val fragment: PartyUserDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.avatarView.performClick()
    }
}
