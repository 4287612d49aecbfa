/*
 * Handles taps on the bomb number board. The action code fixed at construction picks what a tap
 * does: 0 and 2 stop the room's game, 1 checks the entered range and starts a game, 3 tells the
 * room the game is closed, and any other code asks the view model to try a new game.
 * BombNumberTask attaches these listeners with codes 0, 1, 3 and 4.
 */
package com.sylabex.party.template.board

import android.view.View
import androidx.work.n_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.VoiceEngineHolder
import com.sylabex.party.ranking.ToastUtils
import res.getResString

internal class BoardClickListener(
    private val board: BombNumberBoard2,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                board.partyState?.apply {
                    // Because apply is inline, this return leaves onClick itself, so a room
                    // without an id stops nothing.
                    board.viewModel.stopGame(this.room?.id ?: return)
                }
            }

            1 -> {
                if (board.partyState == null) {
                    board.stopRun("partySession null")
                } else {
                    // runCatching catches a NumberFormatException from empty or non-numeric input
                    // and logs it, so the app does not crash. No toast is shown in that case.
                    runCatching {
                        val left: Int = board.binding.minInput.text.toString().toInt()
                        val right: Int = board.binding.maxInput.text.toString().toInt()
                        if (left < 1 || left > 1000 || right < 1 || right > 1000) {
                            ToastUtils.showToast(getResString(topfun.R.string.range_error))
                        } else if (right - left <= 1) {
                            ToastUtils.showToast(getResString(topfun.R.string.act_bells_ok))
                        } else {
                            // The analytics event is sent only for a range that passed both
                            // checks, just before startGame.
                            val event: GAEvent = n_2.f()
                            event.setPageName("party_room")
                            event.setPageElement("bomb_number_start")
                            event.setCampaign("party")
                            event.setPartyId(board.partyState!!.room.id)
                            event.send()
                            board.viewModel.startGame(left, right, board.partyState!!.room.id)
                        }
                    }.run {
                        exceptionOrNull()?.run {
                            LogUtils.logError("BombNumberBoard", "startGame error: ${this.message}, left: ${board.binding.minInput.text}, right: ${board.binding.maxInput.text}")
                        }
                    }
                }
            }

            2 -> {
                board.partyState?.apply {
                    board.viewModel.stopGame(this.room?.id ?: return)
                }
            }

            3 -> {
                board.partyState?.apply {
                    val message = VoiceEngineHolder.getInstance().rtmClient.createMessage("bomb_number_close")
                    val map = HashMap<String, Any?>()
                    map["info"] = JsonUtils.toJson2(LoginModel.currentUser.virtualLite)
                    this.chatManager?.sendChatMessage(message, map, true)
                    this.sendNormalMessage(getResString(topfun.R.string.bomb_stopped), true)
                }
            }

            else -> {
                board.partyState?.also {
                    // A room without an id sends an empty string instead of skipping the call.
                    board.viewModel.tryStartGame(it.room?.id ?: "")
                }
            }
        }
    }
}
