/*
 * Handles taps on the user detail screen by action code. With 0, the fragment's activity, the user
 * and a homepage_card tag go to a helper; with 1, the user's family detail opens; any other code
 * shows MyPartnersDialog. Every branch clears isClickable before acting and posts an
 * EnableClickRunnable 500 ms later with its own code, even when nothing is shown for lack of an
 * activity or context.
 */
package com.sylabex.party

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.context.AppHelper
import views.ViewFinder
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.partner.MyPartnersDialog

class PartyUserDetailClickListener(
    val view: ConstraintLayout,
    val fragment: PartyUserDetailFragment,
    val userInfo: UserInfo,
    val action: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (action) {
            0 -> { // goto cp home
                if (view.isClickable) {
                    view.isClickable = false
                    fragment.activity?.let {
                        com.google.gson.internal.b_2.o(
                            it,
                            userInfo,
                            "homepage_card"
                        )
                    }
                    view.postDelayed(EnableClickRunnable(view, 0), 500)
                }
            }

            1 -> { // goto family detail
                if (view.isClickable) {
                    view.isClickable = false
                    // The context falls back from the fragment's, to the current one, to the
                    // application context; the cast holds for an Activity or the Application, both
                    // ContextWrapper subclasses.
                    val context: Context =
                        fragment.context ?: LiveDataUtils.getCurrentContext() ?: AppHelper.getAppContext()
                    // family!! throws NullPointerException for a user with no family, so this
                    // action needs a user who has one.
                    AppHelper.startFamilyDetail(
                        context as ContextWrapper,
                        userInfo.family!!,
                        "homepage"
                    )
                    view.postDelayed(EnableClickRunnable(view, 2), 500)
                }
            }

            else -> { // goto 我的伴侣 show couple dialog
                if (view.isClickable) {
                    view.isClickable = false
                    fragment.context?.also { context ->
                        val partners = userInfo.partnerList ?: arrayListOf()
                        // A null partnerList becomes an empty list, so the dialog always gets a k
                        // argument beside the user under k-user.
                        MyPartnersDialog().apply {
                            arguments = bundleOf("k" to partners, "k-user" to userInfo)
                        }.also { ViewFinder.showDialog(context, it) }
                    }
                    view.postDelayed(EnableClickRunnable(view, 6), 500)
                }
            }
        }
    }

}
