package com.sylabex.ofo.business.login

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.ofo.R
import com.sylabex.party.ranking.ToastUtils

class ClickableLinkSpan(
    val start: Int,
    val text: CharSequence,
    val end: Int,
    val host: EmailTipDialogFragment
) : ClickableSpan() {
    override fun onClick(view: View) {
        // The range is copied only when both ends lie within text. A range that starts at 0 is
        // accepted.
        if (start >= 0 && start <= text.length && end > 0 && end <= text.length) {
            com.bumptech.glide.e_2.I(text.subSequence(start, end))
            ToastUtils.toast(host.getString(R.string.copy_success), 0, 3)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The link is drawn blue with no underline.
        ds.color = Color.BLUE
        ds.isUnderlineText = false
    }
}
