/*
 * Runs a turn-based number game board for a party room, in which players take turns entering
 * numbers while a left and right range is shown. createView inflates the layout once. onAttached
 * binds its views into a BombBoardBinding, sets up a keyboard-tracking popup and subscribes to
 * view-model results. handleMessage turns incoming game messages into BombNumberTask or
 * BombBoardVisibilityTask runs posted through ThreadUtil, and those call back into showPlayView,
 * startCountdown, stopRun and the timer fields. createView must run before onAttached, and
 * onAttached before anything that reads binding or partyState, since both are filled in there.
 */
package com.sylabex.party.template.board

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.BombBoardBinding
import app.party.container.ContainerItem
import image.loadImageSimple
import app.thread.ThreadUtil
import util.ViewBindingUtil

import com.blankj.utilcode.util.KeyboardUtils
import com.valdator.app.widget.corner.LitCornerImageView
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.PopupLayoutListener
import com.sylabex.ofo.util.SimplePopupWindow
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.entity.BombNumberInfo
import com.sylabex.party.view.MaxLimitRecyclerView
import com.sylabex.party.viewmodels.BombNumberViewModel
import com.sylabex.ui.common.SimpleRoundProgress

import androidx.emoji2.text.QueuedJob

import kotlin.math.max

class BombNumberBoard2 : ContainerItem() {

    lateinit var rootView: View
    /**
     * Resolved through the container on first access only, so the view model is not requested
     * until a message or onAttached first reads viewModel.
     */
    val lazyViewModel: Lazy<BombNumberViewModel> = kotlin.lazy {
        container.getViewModel(BombNumberViewModel::class.java)
    }
    lateinit var binding: BombBoardBinding
    /**
     * Built on the first showPlayView that gets past its player checks, then reused so later
     * rounds only refresh its contents.
     */
    var adapter: FamilyMultiTypeAdapter? = null
    /**
     * startTimer and playTimer are cancelled before a new timer is stored in them, so each slot
     * holds at most one running timer; cancelTimers and onDestroy cancel all three.
     */
    var startTimer: BombTimer? = null
    var playTimer: PhaseCountDownTimer? = null
    var gameTimer: PhaseCountDownTimer? = null
    val viewModel get() = lazyViewModel.value

    /**
     * Inflates only while rootView is still unset, so repeated calls return the same view;
     * attachToRoot is false and the container adds the view itself.
     */
    override fun createView(): View {
        if (!::rootView.isInitialized) {
            rootView = LayoutInflater.from(container.rootView.context).inflate(R.layout.bomb_board, parentView, false)
        }
        return rootView
    }

    /**
     * handleMessage has a branch for each of these eight names.
     */
    override fun getMessageNames(): ArrayList<String> {
        return arrayListOf(
            "bomb_try_start_game", "show_bomb_try_start_game", "show_bomb_start_game", "bomb_game_over", "bomb_game_continue", "bomb_game_close",
            "fold_bomb_game_board", "unfold_bomb_game_board"
        )
    }

    fun onDestroy() {
        startTimer?.cancel()
        playTimer?.cancel()
        gameTimer?.cancel()
    }

    override fun onShow() {
    }

    /**
     * Must follow createView, because rootView is lateinit and reading it earlier throws. On
     * success it assigns binding and returns from inside the run block, so reaching the throw
     * after the block means one lookup failed.
     */
    override fun onAttached() {
        partyState = PartyModel.getInstance().currentSession
        val view = rootView
        // id is updated before each lookup, so when the throw is reached it still holds the id
        // that was not found and the message names exactly that view.
        var id = R.id.avf_content
        // Every view of the layout must be present; otherwise the missing id is reported below
        run bind@{
            val avfContent = ViewBindingUtil.findChildViewById(id, view) as AdapterViewFlipper? ?: return@bind
            id = R.id.cl_over
            val clOver = ViewBindingUtil.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.cl_play
            val clPlay = ViewBindingUtil.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.cl_play_hit_target
            val clPlayHitTarget = ViewBindingUtil.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.cl_play_loading
            val clPlayLoading = ViewBindingUtil.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.cl_play_number_range
            val clPlayNumberRange = ViewBindingUtil.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.cl_start
            val clStart = ViewBindingUtil.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.cl_wait_start
            val clWaitStart = ViewBindingUtil.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.et_play_number
            val etPlayNumber = ViewBindingUtil.findChildViewById(id, view) as EditText? ?: return@bind
            id = R.id.et_guess_number
            val etGuessNumber = ViewBindingUtil.findChildViewById(id, view) as EditText? ?: return@bind
            id = R.id.et_drawlots_number
            val etDrawlotsNumber = ViewBindingUtil.findChildViewById(id, view) as EditText? ?: return@bind
            id = R.id.fl_loading
            val flLoading = ViewBindingUtil.findChildViewById(id, view) as FrameLayout? ?: return@bind
            id = R.id.iv_bomb
            // Found only to check that it exists; the binding does not keep it.
            ViewBindingUtil.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.iv_cancel
            val ivCancel = ViewBindingUtil.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.iv_guess_result_bg
            ViewBindingUtil.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.iv_guess_result_ok
            val ivGuessResultOk = ViewBindingUtil.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.iv_guess_result_fail
            val ivGuessResultFail = ViewBindingUtil.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.iv_menu
            val ivMenu = ViewBindingUtil.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.iv_player
            val ivPlayer = ViewBindingUtil.findChildViewById(id, view) as LitCornerImageView? ?: return@bind
            id = R.id.iv_over_bg
            ViewBindingUtil.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.iv_player_avatar
            val ivPlayerAvatar = ViewBindingUtil.findChildViewById(id, view) as LitCornerImageView? ?: return@bind
            id = R.id.play_quit
            val playQuit = ViewBindingUtil.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.round_progress
            val roundProgress = ViewBindingUtil.findChildViewById(id, view) as SimpleRoundProgress? ?: return@bind
            id = R.id.rv_users
            val rvUsers = ViewBindingUtil.findChildViewById(id, view) as MaxLimitRecyclerView? ?: return@bind
            id = R.id.tv_blue_victory
            val tvBlueVictory = ViewBindingUtil.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tv_blue_victory_title
            val tvBlueVictoryTitle = ViewBindingUtil.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tv_bomb_number
            val tvBombNumber = ViewBindingUtil.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tv_guess_result_tip
            ViewBindingUtil.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tv_player_name
            val tvPlayerName = ViewBindingUtil.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tv_right_number
            val tvRightNumber = ViewBindingUtil.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tv_left_number
            val tvLeftNumber = ViewBindingUtil.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tv_red_victory
            ViewBindingUtil.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tv_red_victory_title
            val tvRedVictoryTitle = ViewBindingUtil.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tv_start_hint
            val tvStartHint = ViewBindingUtil.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tv_start_hint_title
            val tvStartHintTitle = ViewBindingUtil.findChildViewById(id, view) as TextView? ?: return@bind

            // The root is cast to ConstraintLayout, so a layout with a different root type fails
            // here with a ClassCastException and not with the missing-view message.
            binding = BombBoardBinding(
                view as ConstraintLayout,
                avfContent,
                clOver,
                clPlay,
                clPlayHitTarget,
                clPlayLoading,
                clPlayNumberRange,
                clStart,
                clWaitStart,
                etPlayNumber,
                etGuessNumber,
                etDrawlotsNumber,
                flLoading,

                ivCancel,
                ivGuessResultOk,
                ivGuessResultFail,
                ivMenu,
                ivPlayer,
                ivPlayerAvatar,
                playQuit,
                roundProgress,

                rvUsers,
                tvBlueVictory,
                tvBlueVictoryTitle,
                tvBombNumber,
                tvPlayerName,
                tvRightNumber,
                tvLeftNumber,

                tvRedVictoryTitle,
                tvStartHint,
                tvStartHintTitle
            )

            // Invisible popup that follows the soft keyboard to report its height
            val boardRoot: View = binding.root
            // BoardHolder gets this board and is handed to PopupLayoutListener as its callback, so
            // layout changes of the popup content reach the board through it.
            val listener = BoardHolder(this@BombNumberBoard2)
            val activity = container.activity
            val popupWindow = SimplePopupWindow(activity)
            // The popup is set up only when this check on the activity passes; otherwise the board
            // works without it.
            if (ActivityCompatHelper.assertValidRequest(activity)) {
                val contentLayout = LinearLayout(activity)
                contentLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                contentLayout.viewTreeObserver.addOnGlobalLayoutListener(PopupLayoutListener(activity, contentLayout, false, listener))
                popupWindow.contentView = contentLayout
                popupWindow.setSoftInputMode(21)
                popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                // Zero width with full height and a transparent background keeps the popup from
                // covering the board while its content still spans the window height.
                popupWindow.width = 0
                popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Showing is deferred by posting to the board root, so it runs after the current
                // work on that view's queue.
                boardRoot.post(QueuedJob(activity, 29, popupWindow, boardRoot))
                // The keyboard popup goes with the activity.
                activity.lifecycle.addObserver(com.sylabex.ofo.util.PopupDismissObserver(popupWindow))
            }

            val vm = viewModel
            LiveDataUtils.observe(container.activity, vm.boardEvent) {
            }

            // Errors are shown only for results whose id matches the current room, so results for
            // another room stay silent.
            LiveDataUtils.observe(container.activity, vm.startResult) {
                if (partyState?.room?.id.equals(it.id)) {
                    if (!it.isSuccess()) {
                        Toast.makeText(container.activity, it.errmsg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    var partyState: PartySession? = null

    /**
     * Returns true only when a payload is not a BombNumberInfo or there is no session for a start
     * request; every other handled or unknown message returns false.
     */
    override fun handleMessage(value: Any?, message: String): Boolean {
        when (message) {
            "show_bomb_start_game" -> {
                // A payload of any other type ends handling here, before anything is logged or
                // posted.
                val param = value as? BombNumberInfo ?: return true
                // Only this branch hides the soft keyboard before posting its task.
                KeyboardUtils.hideSoftInput(container.activity)
                logMessage(
                    "BombNumberBoard",
                    "showStartView: startIsMe: ${LoginModel.isCurrentUser(param.start_virtual_user_info?.virtual_uid)}, " +
                            "allPlayer: ${param.all_player_virtual_user_info?.map { it.virtual_uid }}, " +
                            "currPlayer: ${param.curr_player_idx}, left: ${param.left}, right: ${param.right}"
                )
                // Message names map to task modes: show_bomb_try_start_game posts 0,
                // show_bomb_start_game 1, bomb_game_over 2 and bomb_game_continue 3.
                ThreadUtil.post(BombNumberTask(this, param, 1))
            }
            "show_bomb_try_start_game" -> {
                val param = value as? BombNumberInfo ?: return true
                logMessage(
                    "BombNumberBoard",
                    "showPreStartView: startIsMe: ${LoginModel.isCurrentUser(param.start_virtual_user_info?.virtual_uid)}"
                )
                ThreadUtil.post(BombNumberTask(this, param, 0))
            }
            "bomb_try_start_game" -> {
                // partyState is set in onAttached, so a start request that arrives before
                // attachment is dropped.
                if (partyState == null) {
                    return true
                }
                logMessage("BombNumberBoard", "tryStartGame: ${partyState!!.room.id}")
                val id = partyState!!.room.id
                viewModel.tryStartGame(id)
            }
            "bomb_game_over" -> {
                val param = value as? BombNumberInfo ?: return true
                logMessage(
                    "BombNumberBoard",
                    "showGameOver: startIsMe: ${LoginModel.isCurrentUser(param.start_virtual_user_info?.virtual_uid)}"
                )
                ThreadUtil.post(BombNumberTask(this, param, 2))
            }
            "bomb_game_continue" -> {
                val param = value as? BombNumberInfo ?: return true
                logMessage(
                    "BombNumberBoard",
                    "showContinueView: startIsMe: ${LoginModel.isCurrentUser(param.start_virtual_user_info?.virtual_uid)}, " +
                            "allPlayer: ${param.all_player_virtual_user_info?.map { it.virtual_uid }}, " +
                            "currPlayer: ${param.curr_player_idx}, guessNum: ${param.guess_number}, hitTarget: ${param.hit_target}, " +
                            "left: ${param.left}, right: ${param.right}"
                )
                ThreadUtil.post(BombNumberTask(this, param, 3))
            }
            "bomb_game_close" -> {
                // Visibility modes: bomb_game_close posts 0, fold_bomb_game_board 1 and
                // unfold_bomb_game_board 2.
                ThreadUtil.post(BombBoardVisibilityTask(this, 0))
            }
            "fold_bomb_game_board" -> {
                ThreadUtil.post(BombBoardVisibilityTask(this, 1))
            }
            "unfold_bomb_game_board" -> {
                ThreadUtil.post(BombBoardVisibilityTask(this, 2))
            }
            else -> {
                return false
            }
        }
        return false
    }

    /**
     * Replaces any running start timer with a new one whose length shrinks by timing_gap.
     */
    fun startCountdown(param: BombNumberInfo, firstBombRound: Boolean) {
        startTimer?.cancel()
        // Example: timing_gap 45 gives (60 − 45) × 1000 = 15000; timing_gap 70 gives max(−10, 0) =
        // 0, so endTime is never negative.
        val endTime = max(60 - param.timing_gap, 0L) * 1000
        startTimer = BombTimer(firstBombRound, this@BombNumberBoard2, endTime).apply {
            start()
        }
    }

    /**
     * Exits without touching any view when param is null or has no players, so the earlier screen
     * stays as it was.
     */
    fun showPlayView(param: BombNumberInfo?) {
        param ?: return
        val allPlayer = param.all_player_virtual_user_info
        if (allPlayer == null || allPlayer.isEmpty()) {
            return
        }
        // Every panel is hidden first, then only the play panel is shown, so a panel from an
        // earlier phase cannot stay visible.
        hideViews()

        binding.clPlayNumberRange.visibility = View.VISIBLE
        binding.clPlayHitTarget.visibility = View.GONE
        binding.clPlay.visibility = View.VISIBLE
        binding.etPlayNumber.background = container.activity.getDrawable(R.drawable.bomb_number_input_bg)
        // The input is cleared on each call so a number typed in the previous turn is not carried
        // over.
        binding.etPlayNumber.setText("")

        // Only the player who started the game gets the quit button and its click listener.
        if (LoginModel.isCurrentUser(param.start_virtual_user_info?.virtual_uid)) {
            binding.playQuit.visibility = View.VISIBLE
            binding.playQuit.setOnClickListener(BoardClickListener(this, 2))
        } else {
            binding.playQuit.visibility = View.GONE
        }

        // The player shown is the one after curr_player_idx, wrapping around. Example: with 3
        // players, index 2 gives (2 + 1) % 3 = 0, the first player, and index 0 gives 1.
        val currUser = allPlayer[(param.curr_player_idx + 1) % allPlayer.size]
        loadImageSimple(currUser.avatar, binding.ivPlayer)
        binding.tvPlayerName.text = currUser.nickname
        // Only the device whose user is that player gets an enabled input with focus and editor
        // listeners; everyone else sees the loading panel and no input.
        if (LoginModel.isCurrentUser(currUser.virtual_uid)) {
            binding.etPlayNumber.isEnabled = true
            binding.etPlayNumber.visibility = View.VISIBLE
            binding.clPlayLoading.visibility = View.GONE
            binding.etPlayNumber.setHint(R.string.bomb_number_type_your_no)
            binding.etPlayNumber.onFocusChangeListener = BoardFocusListener(this@BombNumberBoard2, 2)
            binding.etPlayNumber.setOnEditorActionListener(BombNumberEditorListener(this@BombNumberBoard2, param))
        } else {
            binding.clPlayLoading.visibility = View.VISIBLE
            binding.etPlayNumber.visibility = View.GONE
        }
        binding.ivMenu.setOnClickListener(PartyCpMenuClickListener(22))

        var left = param.left.toString()
        var right = param.right.toString()
        binding.tvLeftNumber.setText(left)
        binding.tvRightNumber.setText(right)

        // Cancelling first keeps two play countdowns from driving roundProgress at once when a new
        // turn arrives.
        playTimer?.cancel()
        binding.roundProgress.setMax(14000)
        playTimer = PhaseCountDownTimer(this@BombNumberBoard2, 0).apply {
            start()
        }

        // allPlayer is already known to be non-empty here, so the empty fallback list is not
        // reached.
        val list = param.all_player_virtual_user_info ?: ArrayList()
        if (null == adapter) {
            val layoutManager = LinearLayoutManager(container.activity, LinearLayoutManager.HORIZONTAL, false)
            binding.rvUsers.setLayoutManager(layoutManager)
            adapter = FamilyMultiTypeAdapter(8)
            binding.rvUsers.setAdapter(adapter)
        }
        adapter?.C(ArrayList<Any>(list))
    }

    /**
     * Hides the whole board root, tells the container to dismiss the game entry, then hides panels
     * and stops timers; it can be called in any phase.
     */
    fun stopRun(reason: String) {
        logMessage("BoardBombNumber", "stopRun because: $reason")
        binding.root.visibility = View.GONE
        // Dispatched through the container with a null payload, so other items that handle this
        // name react to the board closing.
        container.dispatchMessage(null, "dismiss_bomb_game_entry")
        hideViews()
        cancelTimers()
    }

    /**
     * Hides the panels only; the board root and timers stay as they are.
     */
    fun hideViews() {
        binding.clWaitStart.visibility = View.GONE
        binding.clPlay.visibility = View.GONE
        binding.clWaitStart.visibility = View.GONE
        binding.clStart.visibility = View.GONE
        binding.clOver.visibility = View.GONE
    }

    /**
     * Same cancellation as onDestroy, used by stopRun so stopping the game also ends every
     * countdown.
     */
    fun cancelTimers() {
        startTimer?.cancel()
        playTimer?.cancel()
        gameTimer?.cancel()
    }

    // Joins the non-empty parts and writes them to the log under the given tag
    private fun logMessage(tag: String, vararg message: String) {
        // Parts are joined with no separator, so callers add their own spacing; empty parts are
        // skipped.
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        // Nothing is logged when the tag is empty or every part was empty.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, tag, text)
        }
    }

}
