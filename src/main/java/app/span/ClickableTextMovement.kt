package app.span

import android.text.method.LinkMovementMethod

/**
 * The movement method of message texts: taps on their clickable spans (mentions, links) run the
 * span's click. One instance is shared by every message row ([instance]).
 */
class ClickableTextMovement : LinkMovementMethod() {
    companion object {
        @JvmField
        var instance: ClickableTextMovement? = null
    }
}
