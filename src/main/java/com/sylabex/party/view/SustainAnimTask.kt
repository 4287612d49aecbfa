package com.sylabex.party.view

/**
 * Runs when a mic gift's sustain countdown (CountDownHelper) ends: the avatar's gift animation,
 * kept playing while gifts of the same kind arrive, stops.
 */
class SustainAnimTask(private val view: PartyAvatarGiftAnimView) : () -> Unit {
    override fun invoke() {
        view.stopAnim()
    }
}
