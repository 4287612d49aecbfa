/*
 * Callback that asks the treasure box board to schedule its next event.
 */
package com.sylabex.party.template.board

internal class TreasureBoxNextAction(private val board: TreasureBoxAnimBoard): () -> Unit {
    override fun invoke() {
        board.scheduleNextEvent()
    }
}
