/*
 * Writes a whole-second countdown into one of two fragment text views, so it has to run on the
 * main thread.
 */
package com.sylabex.party.template.board

class CountdownTextUpdater(
    private val showFirst: Boolean,
    private val fragment: BombNumberBoard2,
    private val millisUntilFinish: Long
) : Runnable {

    override fun run() {
        if (showFirst) {
            // Integer division truncates, so 5999 ms shows "5" and anything under 1000 ms shows
            // "0".
            fragment.binding.countdownText.text = (millisUntilFinish / 1000).toString()
        } else {
            // The game-over page's own countdown, on its start-again text.
            fragment.binding.tvOverStartGame.text = (millisUntilFinish / 1000).toString()
        }
    }

}
