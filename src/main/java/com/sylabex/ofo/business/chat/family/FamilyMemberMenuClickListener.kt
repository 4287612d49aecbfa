/*
 * Handles a tap in the family member profile dialog. Action 0 opens the member's family detail
 * page, and any other action opens a popup menu anchored to the dialog's crown icon with
 * deputy-setting and removal rows. Both branches first make the listener's view unclickable, so
 * repeat taps are ignored, and then post a DelayedViewRunnable for that view 500 ms later.
 */
package com.sylabex.ofo.business.chat.family

import app.context.AppHelper
import com.sylabex.compat.DensityUtils
import com.sylabex.family.MemberActionClickListener
import com.sylabex.family.ProfileMenuWindow
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.ContextProvider

import android.content.ContextWrapper
import android.view.View
import android.widget.TextView

class FamilyMemberMenuClickListener(
    val view: View,
    val dialog: FamilyMemberProfileDialog,
    val userInfo: UserInfo,
    val actionType: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // The guard reads the view passed to the constructor, not the tapped v; while that
                // view is unclickable, a further tap does nothing.
                if (view.isClickable) {
                    view.isClickable = false
                    // Falls back from the dialog's context to the current context and then to the
                    // application context. The cast on the next call throws if the chosen context
                    // is not a ContextWrapper, and family!! throws if the member has no family.
                    val context = dialog.context
                        ?: ContextProvider.currentContext()
                        ?: AppHelper.appContext()
                    AppHelper.startFamilyDetail(context as ContextWrapper, userInfo.family!!, "member_profile")
                    view.postDelayed(DelayedViewRunnable(view, 2), 500)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    val context = dialog.requireContext()
                    val menuWindow = ProfileMenuWindow(context)
                    // The menu's rows: the deputy setting (thirdView) and member removal (extra).
                    // Only the chief may change a member's deputy role
                    if (LoginModel.userInfo.family!!.identity == "chief") {
                        (menuWindow.binding.thirdView as TextView).visibility = View.VISIBLE
                        val deputySettingTv = menuWindow.binding.thirdView as TextView
                        // Both labels get the same action-0 listener; only the text differs,
                        // chosen by whether the target member is currently an admin.
                        if (userInfo.family!!.identity == "admin") {
                            deputySettingTv.setText(2131888623)
                            deputySettingTv.setOnClickListener(
                                MemberActionClickListener(deputySettingTv, menuWindow, userInfo, 0),
                            )
                        } else {
                            deputySettingTv.setText(2131888750)
                            deputySettingTv.setOnClickListener(
                                MemberActionClickListener(deputySettingTv, menuWindow, userInfo, 0),
                            )
                        }
                    } else {
                        (menuWindow.binding.thirdView as TextView).visibility = View.GONE
                    }
                    // The removal row gets its listener for every caller, chief or not.
                    val removeMemberTv = menuWindow.binding.extra as TextView
                    removeMemberTv.setOnClickListener(
                        MemberActionClickListener(removeMemberTv, menuWindow, userInfo, 1),
                    )
                    menuWindow.showAt(dialog.binding.crownIcon, 2, 4, DensityUtils.dp2px(dialog, 5f), 0, true)
                    view.postDelayed(DelayedViewRunnable(view, 3), 500)
                }
            }
        }
    }
}
