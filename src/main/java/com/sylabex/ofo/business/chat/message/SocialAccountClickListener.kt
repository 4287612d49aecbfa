/*
 * Opens the social-account editor when one of four platform buttons in a friend greeting is
 * tapped, then reports which platform was chosen. Index picks the platform: 0 TikTok, 1 Snapchat,
 * 2 Facebook, any other value Instagram. The four branches differ only in the type argument and
 * the reported name. The editor is shown as a dialog over the top activity from LiveDataUtils.
 */
package com.sylabex.ofo.business.chat.message

import android.view.View

import androidx.core.os.bundleOf

import com.sylabex.ofo.business.profile.EditSocialFragment
import com.sylabex.ofo.util.LiveDataUtils

import dialog.showDialog

class SocialAccountClickListener(val provider: CustomMessageItemProvider, val friendGreeting: FriendGreeting, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                EditSocialFragment().apply {
                    // Only type changes between branches; pageName is always "im". With nickname
                    // "Ann" the title reads "Fill in my account to view Ann's".
                    arguments = bundleOf(
                        "type" to "tiktok_account",
                        "pageName" to "im",
                        "title" to "Fill in my account to view ${friendGreeting.nickname}'s"
                    )
                    LiveDataUtils.getTopActivity().showDialog(this)
                }
                // The report follows the dialog request, once per tap, with the same lowercase
                // platform name that prefixes the type.
                CustomMessageItemProvider.reportSocialAccountClick("tiktok")
            }

            1 -> {
                EditSocialFragment().apply {
                    arguments = bundleOf(
                        "type" to "snapchat_account",
                        "pageName" to "im",
                        "title" to "Fill in my account to view ${friendGreeting.nickname}'s"
                    )
                    LiveDataUtils.getTopActivity().showDialog(this)
                }
                CustomMessageItemProvider.reportSocialAccountClick("snapchat")
            }

            2 -> {
                EditSocialFragment().apply {
                    arguments = bundleOf(
                        "type" to "facebook_account",
                        "pageName" to "im",
                        "title" to "Fill in my account to view ${friendGreeting.nickname}'s"
                    )
                    LiveDataUtils.getTopActivity().showDialog(this)
                }
                CustomMessageItemProvider.reportSocialAccountClick("facebook")
            }

            else -> {
                EditSocialFragment().apply {
                    arguments = bundleOf(
                        "type" to "instagram_account",
                        "pageName" to "im",
                        "title" to "Fill in my account to view ${friendGreeting.nickname}'s"
                    )
                    LiveDataUtils.getTopActivity().showDialog(this)
                }
                CustomMessageItemProvider.reportSocialAccountClick("instagram")
            }
        }
    }
}
