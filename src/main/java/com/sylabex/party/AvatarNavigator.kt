package com.sylabex.party

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.avatar.AvatarFactoryActivity
import com.sylabex.party.avatar.AvatarStatusInfo
import com.sylabex.party.couple.ConfessedDialog
import com.sylabex.party.couple.PartyLoverLetterModel
import com.sylabex.party.dailyreward.DailyRewardPairHolder
import com.sylabex.party.dialog.BlindGiftFileCallback
import com.sylabex.party.dialog.BlindGiftReward
import com.sylabex.party.dialog.BlindGiftRewardDialog
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.gift.GiftAnimPreviewDialog
import com.sylabex.party.gift.suit.GiveawayDialog
import com.sylabex.party.util.DataPreLoader
import tracker.ActivityTracker

/** Opens the party's reward, letter, preview and avatar screens, and the small bubble helpers. */
object AvatarNavigator {

    /** Shows dialog with args over the activity behind context (nothing when it is gone). */
    @JvmStatic
    fun show(context: Context?, dialog: DialogFragment, args: Bundle, tag: String) {
        var activity = context
        while (activity is android.content.ContextWrapper && activity !is Activity) activity = activity.baseContext
        val host = activity as? FragmentActivity ?: return
        if (host.isFinishing || host.isDestroyed) return
        dialog.arguments = args
        dialog.show(host.supportFragmentManager, tag)
    }

    /** A room invite that arrived but was not shown; reason says why (e.g. "off_app"). */
    @JvmStatic
    fun reportInviteFiltered(user: UserInfo?, room: PartyRoom?, reason: String, page: String) {
        GAEvent("party_invite_filtered").apply {
            putString("other_user_id", user?.user_id)
            putString("party_id", room?.id)
            putString("reason", reason)
            putString("page_name", page)
        }.track()
    }

    /** The love letter the user received, answered in ConfessedDialog; page is where it showed. */
    @JvmStatic
    fun showLoverLetter(activity: Activity, model: PartyLoverLetterModel, page: String) {
        show(activity, ConfessedDialog(), Bundle().apply {
            putSerializable("key_party_lover_letter_model", model)
            putString("key_page", page)
        }, "ConfessedDialog")
    }

    /** Shows the blind gift reward once its animation file is downloaded (at once if it is). */
    @JvmStatic
    fun showBlindGiftReward(reward: BlindGiftReward) {
        val file = DataPreLoader.instance.getLocalFile(reward.resId)
        if (file != null) {
            showBlindGiftReward(reward, file)
        } else {
            DataPreLoader.instance.addListener(BlindGiftFileCallback(reward))
            DataPreLoader.instance.preload(reward.resId, reward.md5)
        }
    }

    @JvmStatic
    fun showBlindGiftReward(reward: BlindGiftReward, file: java.io.File?) = showBlindGiftRewardDialog(reward)

    /** BlindGiftRewardDialog over the current screen; it finds the downloaded file itself. */
    @JvmStatic
    fun showBlindGiftRewardDialog(reward: BlindGiftReward) {
        show(ActivityTracker.getCurrentActivity(), BlindGiftRewardDialog(), Bundle().apply {
            putSerializable("k", reward)
        }, "BlindGiftRewardDialog")
    }

    /** The avatar factory at AI avatar status (2 to 4), with the avatar's files and product. */
    @JvmStatic
    fun openAvatarFactory(context: Context, status: Int, info: AvatarStatusInfo?, source: String) {
        val intent = Intent(context, AvatarFactoryActivity::class.java)
        intent.putExtra("status", status)
        intent.putExtra("rawFileId", info?.raw_fileid ?: "")
        intent.putExtra("fileId", info?.fileid ?: "")
        intent.putExtra("productId", info?.product_id ?: "")
        intent.putExtra("sourceFrom", source)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The giveaway gifts of a showcased suit, offered to the user uuid. */
    @JvmStatic
    fun showGiveawayDialog(activity: Activity, uuid: String?, source: String, giveaway: List<*>) {
        show(activity, GiveawayDialog(), Bundle().apply {
            putString("uuid", uuid)
            putString("source_from", source)
            putSerializable("giveaway", ArrayList(giveaway))
        }, "GiveawayDialog")
    }

    /** Plays the gift animation fileId as a preview. */
    @JvmStatic
    fun showGiftPreview(
        context: Context,
        fileId: String?,
        giveaway: List<*>? = null,
        showSkip: Boolean = false,
        source: String? = null
    ) {
        show(context, GiftAnimPreviewDialog(), Bundle().apply {
            putString("fileid", fileId ?: "")
            if (source != null) putString("source_from", source)
            putBoolean("showSkip", showSkip)
            if (giveaway != null) putSerializable("giveaway", ArrayList(giveaway))
        }, "GiftAnimPreviewDialog")
    }

    /** Hides a guide bubble. */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Bobs a reward bubble up and down until cancelled; the (bubble, animator) pair is kept in
     * DailyRewardPairHolder so the next refresh can stop it.
     */
    @JvmStatic
    fun animateBubble(view: View) {
        (DailyRewardPairHolder.EMPTY_PAIR.second as? android.animation.Animator)?.cancel()
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -8f * view.resources.displayMetrics.density, 0f)
        animator.duration = 1200L
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        DailyRewardPairHolder.EMPTY_PAIR = Pair(view, animator)
    }

    /** The host-support tip was just added to the window over the reward entry: it fades in. */
    @JvmStatic
    fun markAttached(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(200L).start()
    }

    /** What stands before a room's name on a card: its host's country flag and a space, as the room lists show it. */
    @JvmStatic
    fun prefixFor(room: PartyRoom): String =
        room.host?.v_country_emoji?.takeIf { it.isNotEmpty() }?.let { "$it " } ?: ""
}
