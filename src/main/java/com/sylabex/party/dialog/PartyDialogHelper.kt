/*
 * Static helpers for the party room's dialogs: toggling a seat's mute, collecting recent chat for
 * a report, opening member profiles, and opening charisma and wealth level web pages. The mute
 * helper reads the current session from PartyModel and runs the admin mute call on GlobalScope, so
 * it returns before that call finishes. The web page helpers build their URLs from app config and
 * route them to the browser screen, logging instead of throwing when no activity can open it. The
 * object is also a CompletionCallback whose onComplete does nothing.
 */
package com.sylabex.party.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.chat.entity.ReportMessageEntity
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.CompletionCallback
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.MicStatus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import navigation.AppRouter
import dialogs.DialogUtils as DialogLauncher

object PartyDialogHelper : CompletionCallback {
  // An admin-muted seat is unmuted right away; muting asks first unless the user turned the check off.
  @JvmStatic
  fun handleMicMuteClick(micStatus: MicStatus, micIndex: Int, context: Context, callback: com.google.gson.internal.bind.n_2?) {
    // With no current session there is no room to act on, so the click is ignored.
    val session = PartyModel.getInstance().currentSession ?: return
    val isAdminMute = micStatus.isAdminMute
    val room = session.room
    if (isAdminMute) {
      val id = room.id
      // The unmute coroutine is not awaited, and the analytics event is sent only when a callback
      // was passed.
      GlobalScope.launch { MemberProfileDialog.adminMute(id, micIndex, false) }
      if (callback != null) {
        val event = androidx.work.n_2.f()
        event.setPage("party_room")
        event.setEvent("mic_setting")
        event.putParam("type", "unmute_mic")
        event.setModule("party")
        event.send()
      }
      return
    }
    // While this preference is unset or false, a confirm dialog is shown with MuteMicCallback
    // holding the session, seat index and callback, and nothing is muted here in that case.
    if (!com.facebook.appevents.cloudbridge.d_2.l("sp_key_no_show_party_mute_mic_check", false)) {
      com.google.gson.internal.b_2.k(
        context,
        context.getString(2131887533),
        null,
        context.getString(R.string.no_show_dialog_again),
        context.getString(R.string.cancel),
        context.getString(R.string.confirm),
        MuteMicCallback(session, micIndex, callback),
        false,
        false)
      return
    }
    // The check was turned off, so the seat is muted straight away.
    val id = room.id
    GlobalScope.launch { MemberProfileDialog.adminMute(id, micIndex, true) }
    if (callback != null) {
      com.google.gson.internal.bind.n_2.e()
    }
  }

  // Walks the chat from newest to oldest and collects at most 10 plain text messages.
  @JvmStatic
  fun getLast10NormalTextMessages(partySession: PartySession): ArrayList<ReportMessageEntity> {
    val arrayList = ArrayList<ReportMessageEntity>()
    val messages = partySession.chatManager.messages
    // Indexes run from the last message down, so the list is newest first; with 25 messages of
    // which 12 qualify, the loop stops after the tenth match and never reads the older messages,
    // and with fewer than 10 matches the whole chat is scanned.
    for (i in messages.size - 1 downTo 0) {
      val chatMessage = messages[i] as ChatMessage
      if (chatMessage.isNormalTextMessage() && chatMessage.message != null) {
        val textContent: String = chatMessage.textContent
        val id = chatMessage.id.toInt()
        val senderId: String = chatMessage.senderId
        val chatTime = chatMessage.chatTime
        arrayList.add(ReportMessageEntity(textContent, id, "", senderId, chatTime, ""))
      }
      if (arrayList.size >= 10) break
    }
    val message = "chatContents size: ${arrayList.size}, report message: $arrayList"
    val builder = StringBuilder()
    if (!TextUtils.isEmpty(message)) {
      builder.append(message)
    }
    val content = builder.toString()
    // The tag is a constant and the message always has content because it includes the size, so
    // this line always logs.
    if (!TextUtils.isEmpty("getLast10NormalTextMsg") && !TextUtils.isEmpty(content)) {
      LogUtils.log(3, 2, "getLast10NormalTextMsg", content)
    }
    return arrayList
  }

  @JvmStatic
  fun showMemberProfile(context: Context, id: String, source: String, showAction: Boolean) {
    // An empty id shows nothing.
    if (!TextUtils.isEmpty(id)) {
      val dialog = MemberProfileDialog()
      // The dialog gets its id, action flag, suit and source from these arguments, and currentSuit
      // is always null from this helper.
      dialog.arguments = bundleOf(
        "id" to id,
        "showAction" to showAction,
        "currentSuit" to null,
        "source" to source)
      DialogLauncher.show(context, dialog)
    }
  }

  @JvmStatic
  fun showMemberProfileDefaultSource(context: Context, id: String, showAction: Boolean) {
    // Passes an empty source.
    showMemberProfile(context, id, "", showAction)
  }

  override fun onComplete(i: Int) {}

  @JvmStatic
  fun openCharismaLevelPage(context: Context, id: String) {
    val charismaLvUrl = AppConfigManager.getAppConfig().charisma_lv_url
    val baseUrl = if (charismaLvUrl != null) charismaLvUrl else ""
    // A missing or empty config URL opens nothing.
    if (baseUrl.length == 0) return
    // The user id is joined with & when the URL already has a query and with ? otherwise: lv?a=1
    // becomes lv?a=1&target_user_id=42, while lv becomes lv?target_user_id=42.
    val url = if (baseUrl.contains("?", false)) baseUrl + "&target_user_id=" + id else baseUrl + "?target_user_id=" + id
    try {
      AppRouter.build("/browser").putExtra("url", url).start(context)
    } catch (e: ActivityNotFoundException) {
      val message = "startLevelH5 failed: ${e.message}"
      val builder = StringBuilder()
      if (!TextUtils.isEmpty(message)) {
        builder.append(message)
      }
      val content = builder.toString()
      if (!TextUtils.isEmpty("MemberProfileDialog") && !TextUtils.isEmpty(content)) {
        LogUtils.log(5, 2, "MemberProfileDialog", content)
      }
    }
  }

  @JvmStatic
  fun openWealthLevelPage(context: Context, id: String, other_id: String) {
    val wealthLvUrl = AppConfigManager.getAppConfig().wealth_lv_url
    if (wealthLvUrl == null || wealthLvUrl.length == 0) return
    // source=wealth_level is joined with ? or & as on the charisma page, and both uids then always
    // follow with & because the query now exists: w becomes
    // w?source=wealth_level&virtual_uid=1&other_virtual_uid=2.
    val url = (if (wealthLvUrl.contains("?", false)) wealthLvUrl + "&source=wealth_level" else wealthLvUrl + "?source=wealth_level") +
      "&virtual_uid=" + id + "&other_virtual_uid=" + other_id
    try {
      AppRouter.build("/browser").putExtra("url", url).start(context)
    } catch (e: ActivityNotFoundException) {
      val message = "startWealthLevelH5 failed: ${e.message}"
      val builder = StringBuilder()
      if (!TextUtils.isEmpty(message)) {
        builder.append(message)
      }
      val content = builder.toString()
      if (!TextUtils.isEmpty("MemberProfileDialog") && !TextUtils.isEmpty(content)) {
        LogUtils.log(5, 2, "MemberProfileDialog", content)
      }
    }
  }
}
