/*
 * A CountDownTimer whose behaviour is chosen by kind. Kind 0 runs five one-second ticks that
 * rewrite a PartyBoxRainDialog's subtitle with a falling counter, then dismisses the dialog. Kind
 * 1 drives a CountdownController: it stores the remaining time and forwards each tick and the
 * finish to lambdas from the caller. The private constructor's fields are shared across kinds, so
 * in kind 1 hasMeRef holds the tick lambda and counterRef holds the finish lambda.
 */
package com.sylabex.party.mysterybox

import android.os.CountDownTimer
import com.sylabex.third.floatingview.CountdownController
import kotlin.jvm.internal.Ref

class BoxRainCountdownTimer private constructor(
    val kind: Int,
    val dialog: Any?,
    val hasMeRef: Any?,
    val counterRef: Any?,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    constructor(dialog: PartyBoxRainDialog, hasMeRef: Ref.BooleanRef, counterRef: Ref.IntRef) : this(0, dialog, hasMeRef, counterRef, 5000L, 1000L)

    constructor(controller: CountdownController, onTick: (Long) -> Unit, onFinish: () -> Unit, millisInFuture: Long, countDownInterval: Long) : this(1, controller, onTick, onFinish, millisInFuture, countDownInterval)

    override fun onFinish() {
        when (this.kind) {
            0 -> (this.dialog as PartyBoxRainDialog).dismissAllowingStateLoss()
            else -> {
                val controller = this.dialog as CountdownController
                // remainingMillis is zeroed before the finish lambda runs, and status is set only
                // after it, so the lambda still sees the old status.
                controller.remainingMillis = 0L
                (this.counterRef as () -> Unit).invoke()
                controller.status = 2
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (this.kind) {
            0 -> {
                val dialog = this.dialog as PartyBoxRainDialog
                val subtitleView = dialog.binding.subtitleView as android.widget.TextView
                subtitleView.text = if ((this.hasMeRef as Ref.BooleanRef).element) {
                    // Post-decrement shows the current count, then lowers it: a counter of 5 shows
                    // 5 on this tick and 4 on the next.
                    dialog.getString(2131886415, (this.counterRef as Ref.IntRef).element--)
                } else {
                    dialog.getString(2131887302, (this.counterRef as Ref.IntRef).element--)
                }
            }
            else -> {
                (this.dialog as CountdownController).remainingMillis = millisUntilFinished
                (this.hasMeRef as (Long) -> Unit).invoke(millisUntilFinished)
            }
        }
    }
}
