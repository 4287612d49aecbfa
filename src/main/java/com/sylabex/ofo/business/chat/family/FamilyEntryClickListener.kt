/*
 * Opens the current user's family detail page (type 0) or family member dialog (any other type)
 * with source "family_group". The view is made unclickable before opening, so taps are ignored
 * until the DelayedViewRunnable posted 500 ms later runs.
 */
package com.sylabex.ofo.business.chat.family

import android.view.View
import com.sylabex.family.FamilyMemberDialog
import com.sylabex.ofo.business.login.LoginModel
import app.context.AppHelper

class FamilyEntryClickListener(val view: View, val activity: FamilyConversationActivity, val type: Int) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        when(type) {
            0 -> if (view.isClickable) {
                view.isClickable = false
                // With no family nothing opens, but the view is still locked and the delayed
                // runnable still posted.
                LoginModel.currentUser.family?.let {
                    com.sylabex.family.FamilyDetailActivity.openFamilyDetail(activity, it, "family_group")
                }
                view.postDelayed(DelayedViewRunnable(view, 0), (500))
            }
            else -> if (view.isClickable) {
                view.isClickable = false
                LoginModel.currentUser.family?.let { FamilyMemberDialog.show(activity,it.id, "family_group") }
                view.postDelayed(DelayedViewRunnable(view, 1), (500))
            }
        }

    }
}
