/*
 * Drives the bomb number game's screens from a BombNumberInfo. Step 0 shows the start panel, 1 and
 * any other unlisted step show the play view, 2 ends the game, 3 shows a guess result, 4
 * dispatches the hit animation and 5 shows the game-over panel. Steps chain through
 * SchedulerHolder.threadUtil.postDelayed: a hit runs 3, then 4 and 5, and a miss runs 3 and then
 * the play view again. The starter, matched by the uid in start_virtual_user_info, gets the
 * controls, and other users get waiting views. The companion tracks input watchers so each new
 * start panel can detach the previous ones.
 */
package com.sylabex.party.template.board

import android.annotation.SuppressLint
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.View
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.entity.BombNumberInfo
import com.sylabex.party.ranking.ToastUtils
import image.loadImageSimple
import kotlin.jvm.internal.Ref
import kotlin.math.max
import res.getResString
import app.thread.SchedulerHolder
import java.lang.ref.WeakReference

// Runs one phase of the bomb number game on the board, picked by [step].
internal class BombNumberTask(
    private val board: BombNumberBoard2,
    private val bombInfo: BombNumberInfo,
    private val step: Int,
) : Runnable {

    @SuppressLint("SetTextI18n")
    override fun run() {
        when (step) {
            0 -> {
                board.binding.root.visibility = View.VISIBLE

                // Earlier timers and panels are cleared through cancelTimers and hideViews before
                // this phase's panel is made visible.
                board.cancelTimers()
                board.hideViews()
                if (LoginModel.isCurrentUser(bombInfo.start_virtual_user_info?.virtual_uid)) {
                    board.binding.clStart.visibility = View.VISIBLE
                    val realMiniNum = 1
                    val realMaxNum = 1000
                    val minInputListener = ResetToMinTextWatcher(board, Ref.IntRef().apply {
                        element = realMiniNum
                    })
                    val maxInputListener = ResetToMaxTextWatcher(board, Ref.IntRef().apply {
                        element = realMaxNum
                    })

                    // The old watchers come off before setText, so resetting the text to 1 and
                    // 1000 does not fire them. The new watchers go on only afterwards, so the
                    // reset does not reach them either.
                    lastMinWatcher?.get()?.let { board.binding.minInput.removeTextChangedListener(it) }
                    lastMaxWatcher?.get()?.let { board.binding.maxInput.removeTextChangedListener(it) }
                    board.binding.minInput.setText(realMiniNum.toString())
                    board.binding.maxInput.setText(realMaxNum.toString())
                    board.binding.minInput.addTextChangedListener(minInputListener)
                    board.binding.maxInput.addTextChangedListener(maxInputListener)
                    lastMinWatcher = WeakReference(minInputListener)
                    lastMaxWatcher = WeakReference(maxInputListener)

                    board.binding.minInput.onFocusChangeListener = BoardFocusListener(board, 0)
                    board.binding.maxInput.onFocusChangeListener = BoardFocusListener(board, 1)
                    // These codes match BoardClickListener: 0 stops the game, and 1 (set below)
                    // checks the range and starts it.
                    board.binding.stopButton.setOnClickListener(BoardClickListener(board, 0))

                    // The start window is 60 minus timing_gap, floored at 0. A gap of 15 gives 45
                    // and the text 45000, and a gap of 75 gives 0.
                    val correctDelay = max(60L - bombInfo.timing_gap, 0L)
                    board.binding.countdownText.text = (correctDelay * DateUtils.SECOND_IN_MILLIS).toString()
                    board.startCountdown(bombInfo, true)

                    board.binding.startButton.setOnClickListener(BoardClickListener(board, 1))
                } else {
                    // Other users see the starter's avatar and a flipper cycling three waiting
                    // tips while a countdown runs with the non-starter flag.
                    board.binding.clWaitStart.visibility = View.VISIBLE
                    loadImageSimple(bombInfo.start_virtual_user_info?.avatar, board.binding.ivWaitStartAvatar)
                    board.binding.flipper.setAdapter(
                        TextListAdapter(
                            board.container.activity,
                            arrayListOf(
                                getResString(topfun.R.string.bomb_wait_tip_1),
                                getResString(topfun.R.string.bomb_wait_tip_2),
                                getResString(topfun.R.string.bomb_wait_tip_3),
                            )
                        )
                    )
                    board.binding.flipper.startFlipping()
                    board.startCountdown(bombInfo, false)
                }
            }

            1 -> {
                board.binding.root.visibility = View.VISIBLE
                board.cancelTimers()
                board.showPlayView(bombInfo)
            }

            2 -> {
                board.stopRun("game over")
                // A game that ends without force shows a toast to everyone. A forced end posts the
                // stopped message only from the starter, and other users get nothing.
                if (!bombInfo.force) {
                    ToastUtils.showToast(getResString(topfun.R.string.bomb_stop))
                } else if (LoginModel.isCurrentUser(bombInfo.start_virtual_user_info?.virtual_uid)) {
                    board.partyState?.sendNormalMessage(
                        getResString(topfun.R.string.bomb_stopped),
                        true
                    )
                }
            }

            3 -> {
                board.cancelTimers()
                board.binding.etPlayNumber.visibility = View.VISIBLE

                // The guess is shown disabled so it cannot be edited while the result is on
                // screen.
                board.binding.etPlayNumber.setEnabled(false)
                board.binding.etPlayNumber.setText("${bombInfo.guess_number}")
                board.binding.clPlayLoading.visibility = View.GONE
                board.playTimer?.cancel()

                if (bombInfo.hit_target) {
                    board.binding.clPlayNumberRange.visibility = View.GONE
                    board.binding.clPlayHitTarget.visibility = View.VISIBLE
                    board.binding.etPlayNumber.background = board.container.rootView.context.getDrawable(topfun.R.drawable.bomb_act_play_success)
                    board.binding.hitNumberText.text = "${bombInfo.guess_number}"

                    // Both delays count from now, so the animation dispatch (step 4) comes 1500 ms
                    // before the over panel (step 5).
                    SchedulerHolder.threadUtil.postDelayed(
                        delay = 500L,
                        runnable = BombNumberTask(board, bombInfo, 4)
                    )
                    SchedulerHolder.threadUtil.postDelayed(
                        delay = 2000L,
                        runnable = BombNumberTask(board, bombInfo, 5)
                    )
                } else {
                    board.binding.clPlayNumberRange.visibility = View.VISIBLE
                    board.binding.clPlayHitTarget.visibility = View.GONE
                    board.binding.etPlayNumber.background = board.container.rootView.context.getDrawable(topfun.R.drawable.bomb_act_play_fail)
                    // After a miss, step 6 falls to the else branch and returns to the play view
                    // after 3 seconds.
                    SchedulerHolder.threadUtil.postDelayed(
                        delay = 3000L,
                        runnable = BombNumberTask(board, bombInfo, 6)
                    )
                }
            }

            4 -> {
                board.container.dispatchMessage(bombInfo, "show_bomb_game_anim")
            }

            5 -> {
                board.hideViews()

                board.binding.clOver.visibility = View.VISIBLE
                if (LoginModel.isCurrentUser(bombInfo.start_virtual_user_info?.virtual_uid)) {
                    board.binding.ivOverQuit.visibility = View.VISIBLE
                    // Quit uses action 3, which announces the close. Restart uses action 4, which
                    // falls through to tryStartGame.
                    board.binding.ivOverQuit.setOnClickListener(BoardClickListener(board, 3))
                    board.binding.tvOverStartGame.visibility = View.VISIBLE
                    board.binding.tvOverStartGame.setOnClickListener(BoardClickListener(board, 4))
                } else {
                    board.binding.tvOverStartGame.visibility = View.GONE
                    board.binding.ivOverQuit.visibility = View.GONE
                }
                board.binding.menuButton.setOnClickListener(PartyCpMenuClickListener(23))
                // The old game timer is cancelled before it is replaced, so the previous countdown
                // does not keep running next to the new one.
                board.gameTimer?.cancel()
                board.gameTimer = PhaseCountDownTimer(board, 1).also { it.start() }
            }

            else -> {
                board.showPlayView(bombInfo)
            }
        }
    }

    private companion object {
        // Watchers added by the latest start panel, removed before the next one adds its own.
        var lastMinWatcher: WeakReference<TextWatcher>? = null
        var lastMaxWatcher: WeakReference<TextWatcher>? = null
    }
}
