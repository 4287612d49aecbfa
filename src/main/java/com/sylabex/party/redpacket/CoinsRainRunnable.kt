/*
 * Runs one of two posted tasks chosen by kind. Kind 0 drops one coin onto a CoinsRainView and
 * posts itself again after 250 ms. Any other kind refreshes the coin balance shown in the send
 * dialog.
 */
package com.sylabex.party.redpacket

import android.widget.FrameLayout
import com.sylabex.bill.PaymentManager

class CoinsRainRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val view = target as CoinsRainView
                // Adds one drop and schedules the next one until the limit is reached
                if (view.dropCount <= 34) {
                    // Width and height are cached on the first run only, while viewWidth is still
                    // 0.
                    if (view.viewWidth == 0) {
                        view.viewWidth = view.width
                        view.rainHeight = view.height + 500
                    }
                    val pool = view.dropPool
                    val drop = if (pool.isEmpty()) {
                        view.RainDrop(view.context)
                    } else {
                        pool.poll() as CoinsRainView.RainDrop
                    }
                    // A tap disables the drop, so a reused drop from the pool must be enabled
                    // again here.
                    drop.clickTarget.isEnabled = true
                    val params = FrameLayout.LayoutParams(-2, -2)
                    // topMargin falls in -500..-301, so each drop starts above the top edge;
                    // leftMargin needs viewWidth above 300, or nextInt throws.
                    params.topMargin = view.random.nextInt(200) - 500
                    params.leftMargin = view.random.nextInt(view.viewWidth - 300)
                    drop.layoutParams = params
                    view.container.addView(drop)
                    view.animateFall(drop)
                    drop.clickListener = DropClickListener(view, drop)
                    view.dropCount++
                    view.container.postDelayed(CoinsRainRunnable(view, 0), 250L)
                }
            }
            else -> {
                val dialog = target as PartySendRedPacketDialog
                dialog.binding.counterText.text = PaymentManager.accountInfo.coins.toString()
            }
        }
    }
}
