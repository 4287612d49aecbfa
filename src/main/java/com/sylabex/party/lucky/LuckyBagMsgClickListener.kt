package com.sylabex.party.lucky

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartySession
import com.sylabex.party.likebox.ClickableRunnable
import app.ui.binding.AvatarCardBinding
import kotlinx.coroutines.GlobalScope

class LuckyBagMsgClickListener(
    private val clContent: ConstraintLayout,
    private val manager: PartySession?,
    private val msg: LuckyBagMsg,
    private val binding: AvatarCardBinding,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The 500 ms latch also applies with a null session, where no request is made. A failed
        // request shows its message (LuckyBagErrorHandler).
        if (clContent.isClickable) {
            clContent.isClickable = false
            manager?.let { session ->
                // The bag's status decides whether its dialog opens (see LuckyBagStatusResultHandler).
                RequestHelper.request(
                    GlobalScope,
                    { requestLuckyBagStatus(session, msg) },
                    { result -> result?.let { LuckyBagStatusResultHandler(binding, msg).invoke(it) } },
                    LuckyBagErrorHandler,
                )
            }
            clContent.postDelayed(
                ClickableRunnable(clContent, 19),
                500
            )
        }
    }
}
