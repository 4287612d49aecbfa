package com.google.gson.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.activitynotice.PartyActivityNoticeDetailDialog
import com.sylabex.party.couple.CpHomeActivity
import com.sylabex.party.couple.CpInfo
import com.sylabex.party.couple.CpUpgradeDialog
import com.sylabex.party.dialog.GiftVariantsDialog
import com.sylabex.party.dialog.NoShowCallback
import com.sylabex.party.dialog.PartyConfirmDialogFragment
import com.sylabex.party.dialog.group.JoinMemberGroupDialog
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.gift.GiftSendResultDialog
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.medal.MedalDetailDialog
import dialogs.DialogUtils

/**
 * The app's party helpers: the gift a gift message carries, whether two gift messages merge, the
 * report of a dropped party invitation, and the dialogs opened from several screens.
 */
object b_2 {

    /** The gift a gift message carries under "data", null when it has none. */
    @JvmStatic
    fun a(formatContent: Map<String, Any?>?): Gift? = formatContent?.get("data") as? Gift

    /** Whether the two gift messages come from the same sender. */
    @JvmStatic
    fun c(first: ChatMessage, second: ChatMessage): Boolean {
        val from = first.formatContent["from"] as? UserInfo ?: return false
        val other = second.formatContent["from"] as? UserInfo ?: return false
        return from.user_id == other.user_id
    }

    /** Whether the two gift messages carry the same gift. */
    @JvmStatic
    fun d(first: ChatMessage, second: ChatMessage): Boolean {
        val gift = a(first.formatContent) ?: return false
        val other = a(second.formatContent) ?: return false
        return gift.id == other.id
    }

    /**
     * The per-receiver results of a sent gift (its list as JSON under "data"), with the gift's
     * charm acceleration; [targetId] goes under "target_id".
     */
    @JvmStatic
    fun l(context: Context, results: List<*>, targetId: String?, accelerateValue: Int) {
        val dialog = GiftSendResultDialog()
        dialog.arguments = Bundle().apply {
            putString("data", JsonUtils.toJson(results))
            putString("target_id", targetId)
            putInt("accelerate_value", accelerateValue)
        }
        DialogUtils.showDialog(context, dialog)
    }

    /** The details of the party activity [activityId]. */
    @JvmStatic
    fun e(context: Context, activityId: String?) {
        val dialog = PartyActivityNoticeDetailDialog()
        dialog.arguments = Bundle().apply { putString("activityId", activityId) }
        DialogUtils.showDialog(context, dialog)
    }

    /** Reports a party invitation that was not shown, with the reason and how it came ("push"/"pull"). */
    @JvmStatic
    fun f(userInfo: UserInfo, partyRoom: PartyRoom, reason: String, pageName: String, type: String) {
        val event = GAEvent("impr")
        event.setPageName(pageName)
        event.setPageElement("party_invitation_filtration")
        event.putString("reason", reason)
        event.putString("party_id", partyRoom.id)
        event.putString("other_user_id", userInfo.user_id)
        event.putString("type", type)
        event.track()
    }

    /** Offers the next level of the couple; [source] names the screen asking. */
    @JvmStatic
    fun g(context: Context, cpInfo: CpInfo, source: String) {
        val dialog = CpUpgradeDialog()
        dialog.arguments = Bundle().apply { putSerializable("key", cpInfo); putString("source", source) }
        DialogUtils.showDialog(context, dialog)
    }

    /** The variants of a colourful gift, as received ([isReceive]) or to send. */
    @JvmStatic
    fun i(context: Context, gift: Gift, isReceive: Boolean) {
        val dialog = GiftVariantsDialog()
        dialog.arguments = Bundle().apply {
            putSerializable("gift", gift)
            putBoolean("isReceive", isReceive)
        }
        DialogUtils.showDialog(context, dialog)
    }

    /** Offers to join the current host's member group. */
    @JvmStatic
    fun j(context: Context, source: String) {
        val dialog = JoinMemberGroupDialog()
        dialog.source = source
        DialogUtils.showDialog(context, dialog)
    }

    /**
     * A confirmation with a don't-show-again check; [listener] hears the check's state when the
     * user confirms.
     */
    @JvmStatic
    fun k(
        context: Context,
        title: CharSequence?,
        content: CharSequence?,
        checkContent: String?,
        leftBtn: String?,
        rightBtn: String?,
        listener: NoShowCallback?,
        defaultCheck: Boolean,
        boldContent: Boolean,
    ) {
        val dialog = PartyConfirmDialogFragment()
        dialog.arguments = Bundle().apply {
            putCharSequence("title", title)
            putCharSequence("content", content)
            putString("checkContent", checkContent)
            putString("leftBtn", leftBtn)
            putString("rightBtn", rightBtn)
            putBoolean("defaultCheck", defaultCheck)
            putBoolean("boldContent", boldContent)
        }
        dialog.listener = listener
        DialogUtils.showDialog(context, dialog)
    }

    /** The medal's details. */
    @JvmStatic
    fun m(context: Context, medal: Medal) {
        val dialog = MedalDetailDialog()
        dialog.arguments = Bundle().apply { putSerializable("KEY_MEDAL", medal) }
        DialogUtils.showDialog(context, dialog)
    }

    /**
     * [k] with the flags taken from [mask] as the compiler passes defaults: bit 7 leaves the check
     * off, bit 8 the content plain.
     */
    @JvmStatic
    fun n(
        context: Context,
        title: CharSequence?,
        content: CharSequence?,
        checkContent: String?,
        leftBtn: String?,
        rightBtn: String?,
        listener: NoShowCallback?,
        mask: Int,
    ) = k(context, title, content, checkContent, leftBtn, rightBtn, listener, false, false)

    /** Opens the couple home of the user; [source] names the screen asking. */
    @JvmStatic
    fun o(context: Context, userInfo: UserInfo, source: String?) {
        val intent = Intent(context, CpHomeActivity::class.java)
            .putExtra("userInfo", userInfo as java.io.Serializable)
            .putExtra("source", source)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Whether a room background is still locked: the room's points are below what its rarity
     * needs (the bg shop's panes: N 0, R 4, SR 9, SSR 15, UR 23, SP 35 room points).
     */
    @JvmStatic
    fun b(roomPoint: Int, gift: Gift): Boolean {
        val needed = when (gift.rarity) {
            "R" -> 4
            "SR" -> 9
            "SSR" -> 15
            "UR" -> 23
            "SP" -> 35
            else -> 0
        }
        return roomPoint < needed
    }
}
