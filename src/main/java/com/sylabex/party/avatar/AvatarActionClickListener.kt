/*
 * Handles the buttons of the avatar result screen, choosing by the action code given at
 * construction. Codes 0 and 1 close the screen and relaunch the avatar flow. Code 2 saves, either
 * through a confirm dialog or straight through onBuyClick. Code 3 applies the avatar and opens the
 * profile, and any other code opens the image preview. Each branch reads its state only from the
 * held AvatarFactoryActivity, and the tracked branches send their analytics before they act.
 */
package com.sylabex.party.avatar

import analytics.Analytics
import android.os.Bundle
import android.view.View
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.AvatarLauncher
import com.sylabex.party.PartyStringHolder
import common.Router
import dialogs.DialogUtils
import app.eventbus.EventBus

/**
 * One instance serves one button, and action stays fixed for its lifetime, so a listener built
 * with code 2 runs the save path on every click.
 */
public class AvatarActionClickListener(public val activity: AvatarFactoryActivity, public val action: Int) :
    View.OnClickListener {
    public override fun onClick(v: View) {
        val activity = this.activity
        when (action) {
            0 -> {
                // finish() only schedules the close, so activity is still a usable context for the
                // launch that follows; this relaunch passes "try_again" as its source.
                activity.finish()
                AvatarLauncher.launch(activity, "try_again", true)
            }
            1 -> {
                activity.finish()
                val gAEvent2 = GAEvent("click")
                gAEvent2.put("page_name", "manga_avatar_fail")
                Analytics.putAndTrack(gAEvent2, "page_element", "try_again", "campaign", "avatar")
                AvatarLauncher.launch(activity, "manga_avatar_fail", true)
            }
            2 -> {
                val gAEvent3 = GAEvent("click")
                gAEvent3.put("page_name", "manga_avatar_success")
                gAEvent3.put("page_element", "save")
                Analytics.putAndTrack(gAEvent3, "source", activity.source, "campaign", "avatar")
                // When d_2.j returns true for this key, an impression is logged and the confirm
                // dialog is shown; otherwise the purchase starts at once with no dialog.
                if (d_2.j("show_buy_ai_avatar_check", true)) {
                    Analytics.putAndTrack(
                        Analytics.create("impr", "page_name", "manga_avatar_success", "page_element", "buy_avatar"),
                        "source", activity.source, "campaign", "avatar"
                    )
                    val ephemeral = activity.getString(2131886287)
                    val buyButtonText = activity.getString(2131886586)
                    val buyOkayText = activity.getString(2131886376)
                    val buyCancelText = activity.getString(2131886492)
                    val hideCallback = AvatarFactoryHelper(activity)
                    try {
                        val dialog = AvatarConfirmDialogFragment()
                        val bundle = Bundle()
                        // The strings are not placed in the order they were read: the first is the
                        // title, the second goes in as the content, and the third and fourth
                        // become the left and right buttons.
                        bundle.putCharSequence("title", ephemeral)
                        bundle.putString("leftBtn", buyOkayText)
                        bundle.putString("rightBtn", buyCancelText)
                        bundle.putString("content", buyButtonText)
                        dialog.factoryInfo = hideCallback
                        dialog.arguments = bundle
                        DialogUtils.show(activity, dialog)
                    } catch (e: Exception) {
                    }
                } else {
                    activity.onBuyClick()
                }
            }
            3 -> {
                val gAEvent4 = GAEvent("click")
                gAEvent4.put("page_name", "buy_manga_avatar_success")
                gAEvent4.put("page_element", "try_now")
                gAEvent4.put("source", activity.source)
                gAEvent4.put("campaign", "avatar")
                gAEvent4.track()
                val eventBus = EventBus.getDefault()
                val fileId = activity.fileId
                val partyStringHolder = PartyStringHolder()
                partyStringHolder.text = fileId
                // The current fileId is wrapped in a PartyStringHolder and posted to the default
                // EventBus before wearAvatar runs and before the profile is opened.
                eventBus.post(partyStringHolder)
                activity.wearAvatar()
                // Opens the own profile page, clearing the activities above it.
                Router.build("/party/user")
                    .u("id", LoginModel.currentUser.virtual_uid)
                    .s(603979776, "router_start_activity_flags")
                    .A(null)
            }
            else -> {
                // Picks which file to preview: a pendingAvatar value of exactly 2 shows rawFileId,
                // while null or any other value, such as 0 or 1, shows fileId.
                val state = activity.getAvatarViewModel().pendingAvatar.getValue()
                PreviewImageActivity.start(
                    activity,
                    if (state == null || state != 2) activity.fileId else activity.rawFileId,
                    null,
                    false,
                    null,
                    activity.source
                )
            }
        }
    }
}
