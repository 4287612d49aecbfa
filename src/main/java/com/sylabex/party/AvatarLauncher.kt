package com.sylabex.party

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.sylabex.party.activitynotice.PartyANShareDialog
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import com.sylabex.party.dialog.TopContributorsDialog
import com.sylabex.party.entity.ActivityNoticeInfo
import com.sylabex.party.entity.Gift
import gift.dialog.GiftIntroDialog

/** Starts the party's avatar upload, room, gift intro and activity-notice share screens. */
object AvatarLauncher {

    /**
     * The in-app browser route of the title help page for a user: [url], or the title FAQ page the
     * app config names when it is empty, with the user's gender and virtual uid as parameters.
     */
    @JvmStatic
    fun buildRoute(url: String, gender: String, virtualUid: String): String {
        val page = url.ifEmpty { com.sylabex.config.AppConfigManager.getAppConfig().title_faq_url }
        val target = android.net.Uri.parse(page).buildUpon()
            .appendQueryParameter("gender", gender)
            .appendQueryParameter("virtual_uid", virtualUid)
            .build().toString()
        return "/browser?url=" + android.net.Uri.encode(target)
    }

    /** The AI avatar photo upload; showTakePicDialog opens the camera choice at once. */
    @JvmStatic
    fun openUploadPhoto(context: Context, source: String, showTakePicDialog: Boolean) {
        val intent = Intent(context, AvatarUploadPhotoActivity::class.java)
        intent.putExtra("sourceFrom", source)
        intent.putExtra("showTakePicDialog", showTakePicDialog)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun launch(context: Context, source: String, showTakePicDialog: Boolean) =
        openUploadPhoto(context, source, showTakePicDialog)

    /**
     * Analytics "icon_right" of a party card: which badge the card's right corner shows — the
     * room theme's list icon ("theme_<id>"), else the like-box indicator ("like_box"), else the
     * gift-grab label ("gift_grab"); "" when the corner is empty.
     */
    @JvmStatic
    fun getIconRight(room: com.sylabex.party.entity.PartyRoom?): String {
        if (room == null) return ""
        val theme = room.themeInfo
        return when {
            theme != null && !theme.partyListIconFileId.isNullOrEmpty() -> "theme_" + theme.id
            room.hasLikeBox -> "like_box"
            room.showGiftGrabLabel -> "gift_grab"
            else -> ""
        }
    }

    /** The party room roomId. */
    @JvmStatic
    fun launchPartyRoom(context: Context, roomId: String?) {
        com.didi.drouter.router.h_2.y("/party/room").u("id", roomId).A(context)
    }

    /** The intro sheet of a gift. */
    @JvmStatic
    fun showGiftIntro(context: Context, gift: Gift) {
        val dialog = GiftIntroDialog()
        dialog.gift = gift
        AvatarNavigator.show(context, dialog, Bundle(), "GiftIntroDialog")
    }

    @JvmStatic
    fun createTopContributorsDialog(virtualUserId: String?): DialogFragment =
        TopContributorsDialog.newInstance(virtualUserId)

    /** The share sheet of an activity notice. */
    @JvmStatic
    fun showActivityNotice(context: Context, info: ActivityNoticeInfo, source: String) {
        AvatarNavigator.show(context, PartyANShareDialog(), Bundle().apply {
            putSerializable("info", info)
            putString("source", source)
        }, "PartyANShareDialog")
    }

    @JvmStatic
    fun show(context: Context, info: ActivityNoticeInfo, source: String) = showActivityNotice(context, info, source)
}
