/*
 * Runnable that changes the board by mode. Mode 0 logs a close entry and ends the game through
 * stopRun, 1 hides the board's root view, and any other mode shows it again.
 */
package com.sylabex.party.template.board

import android.text.TextUtils
import android.view.View
import com.sylabex.ofo.util.LogUtils

internal class BombBoardVisibilityTask(
    private val board: BombNumberBoard2,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val messages = arrayOf("BOMB_GAME_CLOSE")
                val builder = StringBuilder()
                val first = messages[0]
                if (!TextUtils.isEmpty(first)) {
                    builder.append(first)
                }
                // The array holds one non-empty entry, so the logged message is always
                // BOMB_GAME_CLOSE.
                val message = builder.toString()
                if (!TextUtils.isEmpty("BombNumberBoard") && !TextUtils.isEmpty(message)) {
                    LogUtils.writeLog(3, 2, "BombNumberBoard", message)
                }
                board.stopRun("game close")
            }

            1 -> {
                board.binding.root.visibility = View.GONE
            }

            else -> {
                board.binding.root.visibility = View.VISIBLE
            }
        }
    }
}
