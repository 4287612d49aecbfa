/*
 * Dispatches a view's long click by type, casting target to the class that type expects. Type 0
 * shows a toast and consumes the click, 1 opens a ChatPopupWindow at the pressed view, and any
 * other value passes target and view to ReferenceDialog.q and returns its result.
 */
package com.sylabex.ofo.business.login

import android.view.View
import com.bumptech.glide.e_2
import com.sylabex.DeviceInfo
import com.sylabex.ofo.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.ofo.business.chat.views.ChatPopupWindow
import io.rong.imkit.widget.ReferenceDialog
import kotlin.jvm.internal.s_2
import kotlin.math.max

class LongClickHandler(val target: Any, val type: Int) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // A target that does not match its type throws ClassCastException at the cast.
        return when (type) {
            0 -> {
                val activity: LoginFragment = target as LoginFragment
                e_2.I(DeviceInfo.userId.toString())
                ToastUtils.showToast(activity.getString(R.string.keep_err_log_opened), R.color.color_toast_info, 2)
                true
            }
            1 -> {
                val message: ChatMessage = target as ChatMessage
                ChatPopupWindow(v.context, message).showAtAnchor(
                    v,
                    1,
                    0,
                    max(
                        0,
                        s_2.h(95f) - (v.width / 2 + v.left)
                    ),
                    -10,
                    true
                )
                true
            }
            else -> ReferenceDialog.q(
                target as ReferenceDialog,
                v
            )
        }
    }
}
