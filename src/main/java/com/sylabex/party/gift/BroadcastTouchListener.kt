/*
 * Lets the user drag a broadcast banner upward, swipe it away, or tap it. A press counts only if
 * it lands inside the hit view's on-screen rectangle, which is trimmed for the avatar or for the
 * common broadcast layout. The down coordinates and a handling flag are kept in shared Ref holders
 * that the move and up steps read. On release, a large enough upward total calls cancelCallback;
 * otherwise a small finger travel calls clickCallback.
 */
package com.sylabex.party.gift

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.sylabex.party.view.CommonBroadcastView
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef
import kotlin.math.abs
import kotlin.math.min

/**
 * Touch listener that drags the broadcast view upward and handles swipe-away and click.
 */
class BroadcastTouchListener(
    private val totalMoveY: IntRef,
    private val broadcastView: PartyBroadcastView,
    private val hitView: View,
    private val isHandlingTouch: BooleanRef,
    private val downY: FloatRef,
    private val downRawX: FloatRef,
    private val downRawY: FloatRef,
    private val cancelCallback: () -> Unit,
    private val clickCallback: () -> Unit
) : View.OnTouchListener {

    /**
     * A null event has a null action, so it falls to the last branch, which returns the current
     * handling flag.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                totalMoveY.element = 0
                event!!
                val rect = Rect()
                
                // For CommonBroadcastView, use the actual touch target view
                val targetView = if (hitView is CommonBroadcastView) {
                    hitView.touchTargetView
                } else {
                    hitView
                }
                
                // Fills rect in screen coordinates, matching the raw coordinates tested below. If
                // the view is hidden the rect stays empty, and no press is accepted.
                targetView.getGlobalVisibleRect(rect)
                
                if (!rect.isEmpty) {
                    // Shrink the hit area of the avatar
                    if (targetView === broadcastView.binding.layoutBigPrize.ivAvatar) {
                        // Takes 12 dp off each side, 6 dp off the top and 20 dp off the bottom of
                        // the avatar's rectangle, so presses near its edges fall outside.
                        val marginX = broadcastView.dpToPx(12)
                        val marginTop = broadcastView.dpToPx(6)
                        val marginBottom = broadcastView.dpToPx(20)
                        rect.left += marginX
                        rect.right -= marginX
                        rect.top += marginTop
                        rect.bottom -= marginBottom
                    } else if (hitView is CommonBroadcastView) {
                        // The bottom trim is 48 dp while the type 2 layout is visible and 10 dp
                        // otherwise.
                        val includedRoot = hitView.binding.layoutCommonBroadcastType2.root
                        val marginBottom =
                            broadcastView.dpToPx(if (includedRoot.visibility == View.VISIBLE) 48 else 10)
                        rect.bottom -= marginBottom
                    }
                }

                // Returning true sends the rest of the gesture here. Rejecting a press clears the
                // flag, so the move and up steps ignore that gesture.
                if (rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    isHandlingTouch.element = true
                    downY.element = event.y
                    downRawX.element = event.rawX
                    downRawY.element = event.rawY
                    return true
                } else {
                    isHandlingTouch.element = false
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isHandlingTouch.element) {
                    return false
                }

                // Move the broadcast view upward with the finger; downward moves are ignored.
                val moveY = event!!.y
                val curMinVisibleX = broadcastView.binding.clBroadcast1.left
                val curMaxVisibleX = broadcastView.binding.clBroadcast1.right
                val curMinVisibleY = broadcastView.binding.clBroadcast1.top
                
                // Upward offsets are negative and are kept; downward ones become 0. For example, a
                // finger 30 px above the press gives -30 and the top moves up 30 px, while one 30
                // px below gives 0.
                val deltaY = (moveY - downY.element).toInt()
                val containerMinVisibleY = min(deltaY, 0)
                val containerMaxVisibleY = curMinVisibleY + containerMinVisibleY

                // The clamped offset is added on every move event, so this is a sum of per-event
                // offsets, not one net distance: moves at -10 and -15 leave -25.
                totalMoveY.element += containerMinVisibleY

                val rect = Rect(
                    curMinVisibleX,
                    containerMaxVisibleY,
                    curMaxVisibleX,
                    containerMaxVisibleY + broadcastView.binding.clBroadcast1.measuredHeight
                )
                // Positions the banner directly at the shifted top, keeping its measured height and
                // its left and right edges.
                broadcastView.binding.clBroadcast1.layout(rect.left, rect.top, rect.right, rect.bottom)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isHandlingTouch.element) {
                    return false
                }

                val upX = event!!.rawX
                val upY = event.rawY

                // Only ACTION_UP with totalMoveY below -20 px counts as a swipe away. A cancel
                // never triggers either callback.
                if (event.actionMasked == MotionEvent.ACTION_UP && totalMoveY.element < -20) {
                    cancelCallback()
                } else {
                    // A click needs the raw travel from the down point to stay under 20 px on both
                    // axes.
                    val moveX = abs(upX - downRawX.element)
                    val moveYAbs = abs(upY - downRawY.element)
                    if (event.actionMasked == MotionEvent.ACTION_UP && moveX < 20 && moveYAbs < 20) {
                        clickCallback()
                    }
                }
                isHandlingTouch.element = false
                return isHandlingTouch.element
            }
            else -> return isHandlingTouch.element
        }
    }
}
