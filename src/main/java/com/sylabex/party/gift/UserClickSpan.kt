/*
 * Styles a user name inside broadcast text and handles taps on it. The mode decides which user of
 * the BroadcastInfo a tap opens; the drawing is the same in every mode.
 */
package com.sylabex.party.gift

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.party.entity.BroadcastInfo
import router.Router2

/**
 * Unified clickable span for user mentions in broadcasts.
 */
class UserClickSpan(private val info: BroadcastInfo, private val mode: Int) : ClickableSpan() {
    companion object {
        /**
         * In both methods the NORMAL and ACTIONBAR constants of a pair behave the same; only
         * sender versus receiver changes the outcome.
         */
        const val SENDER_NORMAL = 0
        const val RECEIVER_NORMAL = 1
        const val SENDER_ACTIONBAR = 2
        const val RECEIVER_ACTIONBAR = 3
    }

    /**
     * All five branches make the same change. They keep the default link styling from super except
     * for two things: the color, set to opaque #FFFFC700, and the underline, turned off.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (mode) {
            SENDER_NORMAL -> {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFFFC700")
                ds.isUnderlineText = false
            }
            RECEIVER_NORMAL -> {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFFFC700")
                ds.isUnderlineText = false
            }
            SENDER_ACTIONBAR -> {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFFFC700")
                ds.isUnderlineText = false
            }
            RECEIVER_ACTIONBAR -> {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFFFC700")
                ds.isUnderlineText = false
            }
            else -> {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFFFC700")
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * Picks the virtual_uid for the /party/user route: sender_info for SENDER_NORMAL and
     * SENDER_ACTIONBAR, receiver_info for RECEIVER_NORMAL and RECEIVER_ACTIONBAR, and user_info
     * for any other mode value.
     */
    override fun onClick(widget: View) {
        when (mode) {
            SENDER_NORMAL -> {
                Router2.build("/party/user")
                    .u("id", info.sender_info.virtual_uid)
                    .A(null)
            }
            RECEIVER_NORMAL -> {
                Router2.build("/party/user")
                    .u("id", info.receiver_info.virtual_uid)
                    .A(null)
            }
            SENDER_ACTIONBAR -> {
                Router2.build("/party/user")
                    .u("id", info.sender_info.virtual_uid)
                    .A(null)
            }
            RECEIVER_ACTIONBAR -> {
                Router2.build("/party/user")
                    .u("id", info.receiver_info.virtual_uid)
                    .A(null)
            }
            else -> {
                Router2.build("/party/user")
                    .u("id", info.user_info.virtual_uid)
                    .A(null)
            }
        }
    }
}
