/*
 * Runs against a PartySendSuitDialog. Every mode calls showRightsDetail() and then sets
 * isAutoPlaying to false, in that order.
 */
package com.sylabex.party.gift.suit

internal class ResetStateRunnable(private val dialog: PartySendSuitDialog, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                dialog.showRightsDetail()
                dialog.isAutoPlaying = false
            }
            else -> {
                dialog.showRightsDetail()
                dialog.isAutoPlaying = false
            }
        }
    }
}
