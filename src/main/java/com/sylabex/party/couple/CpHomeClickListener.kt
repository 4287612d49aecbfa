/*
 * Handles two taps on the couple home screen, chosen by action. Action 0 opens the lover popup for
 * the married user, and any other value finishes the activity. Each branch first clears
 * isClickable and posts a ClickableResetTask 500 ms later, so repeat taps are ignored until the
 * view is clickable again.
 */
package com.sylabex.party.couple

import android.view.View
import android.widget.ImageView
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.party.LoverPopupWindow

class CpHomeClickListener(private val view: ImageView, private val activity: CpHomeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The isClickable check is what drops a second tap that arrives before the reset
                // task runs.
                if (view.isClickable) {
                    view.isClickable = false
                    // The !! calls throw when lover_info or married_user_info is null.
                    // The popup hangs under the menu button that opens it.
                    LoverPopupWindow(
                        activity,
                        activity.userInfo.lover_info!!.married_user_info!!.user_id,
                        activity.userInfo.lover_info!!.married_user_info!!.avatar
                    ).showAt(activity.binding.ivMenu, 2, 4, 0, kotlin.jvm.internal.s_2.h(3.0f), true)
                    view.postDelayed(ClickableResetTask(view, 26), 500)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // The reset is still posted after finish(). It is tied to the view, not to the
                    // activity's lifetime.
                    activity.finish()
                    view.postDelayed(ClickableResetTask(view, 28), 500)
                }
            }
        }
    }

}
