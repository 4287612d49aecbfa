package com.sylabex.party.template.board

import android.widget.AdapterViewFlipper
import android.widget.EditText
import android.widget.ImageView
import app.ui.binding.BombBoardBinding
import com.sylabex.ui.common.SimpleRoundProgress
import com.valdator.app.widget.corner.LitCornerImageView

/*
 * Reader names of the bomb board's views, mapped onto the fields BombNumberBoard2 passes to
 * BombBoardBinding. Each is the only view of its type in the binding, except the two range
 * inputs: etPlayNumber is the play panel's guess, so the start panel's pair is the other two
 * EditTexts, taken in binding order (lower bound first). Reader names that have no unique match
 * (startButton, tvOverStartGame, countdownText, hitNumberText, firstTimeText, secondTimeText)
 * are not mapped.
 */

/** Lower bound of the range typed on the start panel. */
internal val BombBoardBinding.minInput: EditText get() = etGuessNumber

/** Upper bound of the range typed on the start panel. */
internal val BombBoardBinding.maxInput: EditText get() = etDrawlotsNumber

/** Tip flipper on the waiting panel. */
internal val BombBoardBinding.flipper: AdapterViewFlipper get() = avfContent

/** Progress ring counted down by PhaseCountDownTimer. */
internal val BombBoardBinding.countdownProgress: SimpleRoundProgress get() = roundProgress

/** Board menu button. */
internal val BombBoardBinding.menuButton: ImageView get() = ivMenu

/** Avatar of the user who started the game, on the waiting panel (ivPlayer is the play panel's). */
internal val BombBoardBinding.ivWaitStartAvatar: LitCornerImageView get() = ivPlayerAvatar

/** Quit button of the game-over panel. */
internal val BombBoardBinding.ivOverQuit: ImageView get() = playQuit
