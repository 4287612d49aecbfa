/*
 * Handles the two actions in a member's profile popup: flipping the member between admin and
 * member, or asking to remove them. The role change goes straight to the family API, and on
 * success it closes the popup and posts events so other listeners can react. The removal only
 * opens a confirm dialog and hands the rest to KickMemberDialogListener.
 */
package com.sylabex.family

import android.view.View
import android.widget.TextView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import dialogs.DialogHelper
import app.eventbus.EventBus
import events.FamilyMembersChangedEvent
import events.MemberIdentityChangedEvent
import kotlinx.coroutines.GlobalScope

class MemberActionClickListener(view: TextView, val popup: ProfileMenuWindow, val member: UserInfo, val action: Int) : View.OnClickListener {
    val view: View = view

    override fun onClick(v: View) {
        with(view) {
            // 0: toggle the member's admin role, else: remove the member from the family
            when (action) {
                0 -> {
                    if (isClickable) {
                        isClickable = false
                        // The family id comes from the logged-in user, not from the member, and !!
                        // throws when that user has no family.
                        val family = LoginModel.currentUser.family!!
                        // Any identity other than admin, for example member or null, becomes
                        // admin, while admin becomes member. member.family must be non-null.
                        val identity = if (member.family!!.identity == "admin") "member" else "admin"
                        // GlobalScope ties the request to no screen lifecycle, so it runs to
                        // completion even after the popup is gone.
                        RequestHelper.request(
                            GlobalScope,
                            {
                                val familyApi = RequestHelper.api.create(FamilyApi::class.java)
                                familyApi.setMemberIdentity(linkedMapOf("family_id" to family.id, "target_user_id" to member.user_id, "identity" to identity))
                            },
                            {
                                popup.dismiss()
                                EventBus.getDefault().post(FamilyMembersChangedEvent())
                                // The event carries the new identity string computed above, not
                                // the old one.
                                EventBus.getDefault().post(MemberIdentityChangedEvent(member.user_id, identity))
                            },
                            { error -> error.message?.let { message -> ToastUtils.showToast(0, message, false) } })
                        com.google.android.gms.measurement.internal.a.s(view, 25, 500L)
                    }
                }

                else -> {
                    if (isClickable) {
                        isClickable = false
                        val family = LoginModel.currentUser.family!!
                        // Uses the popup content's own context when it is non-null, else the
                        // application context.
                        val dialogContext = popup.contentView.context ?: LiveDataUtils.getAppContext()!!
                        DialogHelper.showConfirmDialog(dialogContext, "Remove the user from Family?", null, "Cancel", "Yes", KickMemberDialogListener(family, popup, member))
                        com.google.android.gms.measurement.internal.a.s(view, 26, 500L)
                    }
                }
            }
        }
    }
}
