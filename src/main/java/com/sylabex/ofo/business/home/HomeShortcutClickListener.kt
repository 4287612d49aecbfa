/*
 * Handles taps on four shortcuts of the main home screen, and the constructor's type chooses
 * which: 0 opens the profile, 1 shows the payment dialog, 2 opens a request screen, and any other
 * value shows the preference editor dialog. Every branch debounces through the clickable flag of
 * the passed view: it clears the flag on entry, does nothing while the flag is cleared, and posts
 * a ClickableResetTask on that view 500 ms later with a different number per branch. Branches 0
 * and 2 and the default branch also send a GA "click" event tagged with page_name home, the
 * branch's element and a campaign.
 */
package com.sylabex.ofo.business.home

import android.content.Intent
import android.view.View
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.profile.EditPerferFragment
import com.sylabex.ofo.business.profile.ProfileActivity
import dialogs.DialogUtils
import app.context.AppHelper

/**
 * context is the View whose isClickable flag serves as the debounce lock, and it need not be the
 * view passed to onClick.
 */
class HomeShortcutClickListener(
    private val context: View,
    private val fragment: MainHomeFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // headImg
            0 -> {
                // The flag is cleared before any work, so a second tap within 500 ms falls through
                // without opening anything twice.
                if (context.isClickable) {
                    context.isClickable = false
                    // v is force-unwrapped, so a null view throws NullPointerException in branches
                    // 0 and 2 and the default branch; branch 1 never touches v.
                    com.bumptech.glide.e_2.N(v!!)
                    com.bumptech.glide.e_2.N(fragment.binding.avatarImage)
                    // Both static fields are assigned before startActivity, so they already hold
                    // home and personal when ProfileActivity is created.
                    ProfileActivity.defaultSource = "home"
                    MainActivity.lastReferPage = "personal"
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            ProfileActivity::class.java
                        )

                    )

                    GAEvent("click").apply {
                        putString(
                            "page_name",
                            "home"
                        )
                        putString(
                            "page_element",
                            "avatar"
                        )
                        putString(
                            "campaign",
                            "social"
                        )
                    }.track()
                    context.postDelayed(ClickableResetTask(context, 1), 500)
                }
            }
            // diamondCount
            1 -> {
                if (context.isClickable) {
                    context.isClickable = false
                    // This branch sends no GA event; only the payment dialog is shown.
                    AppHelper.showPaymentDialog(
                        fragment.requireContext(),
                        "home"
                    )
                    context.postDelayed(ClickableResetTask(context, 2), 500)
                }
            }
            // friend request
            2 -> {
                if (context.isClickable) {
                    context.isClickable = false
                    com.bumptech.glide.e_2.N(v!!)
                    GAEvent("click").apply {
                        putString(
                            "page_name",
                            "home"
                        )
                        putString(
                            "page_element",
                            "friend_request"
                        )
                        putString(
                            "campaign",
                            "social"
                        )
                    }.track()

                    // RequestNewActivity is chosen when either the visitors list or the likes tab
                    // is enabled in config; otherwise the older RequestActivity opens.
                    val targetClass =
                        if (ConfigValues.shouldShowVisitorsList() || ConfigValues.isMyLikesTabEnabled())
                            RequestNewActivity::class.java
                        else RequestActivity::class.java

                    // Index selection prefers new applications, then visitors: new_application 0
                    // and visitors 3 give 1, and a missing category list gives 0.
                    val defaultIndex = 0
                    var selectIndex = defaultIndex

                    if (selectIndex == defaultIndex) {
                        if ((fragment.homeModel.categoryListData.value?.new_application
                                ?: 0) > 0
                        ) {
                            selectIndex = 0
                        } else if ((fragment.homeModel.categoryListData.value?.visitors
                                ?: 0) > 0
                        ) {
                            selectIndex = 1
                        } else {
                            selectIndex = 0
                        }
                    }

                    // The Intent carries no extras, so the opened activity gets only its class.
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            targetClass
                        )
                    )

                    context.postDelayed(ClickableResetTask(context, 3), 500)
                }
            }
            // preference editor
            else -> {
                if (context.isClickable) {
                    context.isClickable = false
                    com.bumptech.glide.e_2.N(v!!)
                    // pageName is set on the new fragment before it is handed to
                    // showFragmentDialog.
                    EditPerferFragment().apply {
                        pageName = "home"
                    }.also {
                        DialogUtils.showFragmentDialog(it, fragment.requireContext())
                    }

                    GAEvent("click").apply {
                        putString(
                            "page_name",
                            "home"
                        )

                        putString(
                            "page_element",
                            "prefer"
                        )

                        putString(
                            "campaign",
                            "common"
                        )
                    }.track()
                    // Each branch posts its own number with the reset task: 1 for the avatar, 2
                    // for diamonds, 3 for requests and 4 here.
                    context.postDelayed(ClickableResetTask(context, 4), 500)
                }
            }
        }
    }
}
