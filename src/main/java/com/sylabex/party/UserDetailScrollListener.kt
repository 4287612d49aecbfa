/*
 * Restyles the user detail header as the page scrolls vertically. The three header icons turn from
 * white to dark once scrollY passes half the card's height. Below the full height the card
 * background fades in from transparent white. At or beyond it the background is opaque white and
 * the nickname is shown.
 */
package com.sylabex.party

import android.graphics.Color
import android.view.View
import kotlin.math.abs

class UserDetailScrollListener(
    val fragment: PartyUserDetailFragment
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        with(fragment.binding) {
            // Before layout the height is 0, and skipping that case avoids dividing by zero in the
            // alpha step.
            if (cardLayout.height > 0) {
                // Example with a card height of 400: scrollY 201 tints the icons dark, and 200
                // leaves them white.
                this.badgeImage.drawable.setTint(
                    if (scrollY > cardLayout.height / 2) {
                        Color.parseColor("#FF141C2F")
                    } else {
                        Color.WHITE
                    }
                )
                scan.drawable.setTint(
                    if (scrollY > cardLayout.height / 2) {
                        Color.parseColor("#FF141C2F")
                    } else {
                        Color.WHITE
                    }
                )
                addFriends.drawable.setTint(
                    if (scrollY > cardLayout.height / 2) {
                        Color.parseColor("#FF141C2F")
                    } else {
                        Color.WHITE
                    }
                )
                // At or past the full height the nickname appears; it is empty when userInfo is
                // null.
                if (scrollY >= cardLayout.height) {
                    cardLayout.setBackgroundColor(
                        Color.WHITE
                    )
                    rankText.setText(fragment.userInfo?.nickname ?: "")
                } else {
                    // Below the full height the title is cleared.
                    rankText.setText("")
                    // Fade the header in proportionally to the scrolled distance
                    val alpha: Float = abs(scrollY * 1.0f) / cardLayout.height
                    val r = Color.red(Color.WHITE)
                    val g = Color.green(Color.WHITE)
                    val b = Color.blue(Color.WHITE)
                    // Only the alpha changes, since r, g and b stay white. With a height of 400
                    // and scrollY 100, alpha is 0.25 and a is 255 × 0.25 = 63.75, truncated to 63.
                    // abs keeps alpha non-negative when scrollY is negative.
                    val a: Int = (Color.alpha(Color.WHITE) * alpha).toInt()
                    val colorStr = Color.argb(a, r, g, b)
                    cardLayout.setBackgroundColor(
                        colorStr,
                    )
                }
            }
        }
    }

}
