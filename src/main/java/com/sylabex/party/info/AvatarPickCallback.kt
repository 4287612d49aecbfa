/*
 * Forwards a picked file path to PartyProfileFragment2.uploadAvatar for the held fragment.
 */
package com.sylabex.party.info

class AvatarPickCallback(
    private val fragment: PartyProfileFragment2
) : Function1<String, Unit> {

    override fun invoke(filePath: String) {
        PartyProfileFragment2.uploadAvatar(fragment, filePath)
    }
}
