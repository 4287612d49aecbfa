/*
 * Handles clicks for many screens with one listener: the type number picks a branch, and that
 * branch casts target and payload to the classes it needs, then edits the screen, sends analytics,
 * opens a screen or dialog, or toggles the mic. Types 0 to 7 share one guard: a click is dropped
 * while the view is not clickable, the view is made unclickable, and a runnable built from the
 * same view is posted after lastClickTime milliseconds. Any other type, which the chat layout
 * constructor sets to 8, uses lastClickTime as a timestamp instead and rejects clicks within one
 * second of the last accepted one.
 */
package com.sylabex.ofo.business.login.steps

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.app.k_2
import androidx.work.n_2
import analytics.Analytics
import app.context.AppHelper
import app.events.EnterRoomEvent
import app.router.Router2
import app.router.ViewFinder
import app.util.ToastAndJsonUtils
import com.applovin.exoplayer2.e.i.A_2
import com.google.android.gms.measurement.internal.a
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.AvatarLauncher
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.adapter.PartyRoomAdapter
import com.sylabex.party.couple.ClickableEnabler
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.discover.HomeDiscoverFragment
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.gift.PartyGiftDialog
import com.sylabex.party.gift.ViewClickableRunnable
import com.sylabex.party.gift.fragments.PartyBagChildFragment
import com.sylabex.party.gift.fragments.PartyGiftSubTypeChildFragment
import com.sylabex.party.likebox.ClickableRunnable
import com.sylabex.party.likebox.LikeBoxBuyOption
import com.sylabex.party.likebox.LikeBoxPurchaseDialog
import com.sylabex.party.likebox.LikeBoxPurchaseOptionAdapter
import com.sylabex.party.medal.ClickableViewRunnable
import com.sylabex.party.medal.MedalDetailDialog
import com.sylabex.party.medal.MedalWallActivity
import com.sylabex.party.message.custom.GiftMessageProvider
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.roomtheme.PartyThemeAdapter
import com.sylabex.party.roomtheme.PartyThemeInfoItem
import com.sylabex.party.view.PartyChatLayout
import com.sylabex.party.viewmodels.PartyChatModel
import com.sylabex.third.voice.VoiceCallManager
import org.greenrobot.eventbus.EventBus

/**
 * The primary constructor takes any type number; target and payload must match the classes its
 * branch casts to, or that branch throws ClassCastException on the first click.
 */
class ThrottledClickListener(

    val view: View,
    val target: Any,
    val payload: Any,

    val type: Int,
) : View.OnClickListener {

    /**
     * Fixes the type at 8, which falls into the else branch of onClick, so this listener always
     * does the mic toggle.
     */
    constructor(view: PartyChatLayout, target: PartySession, payload: PartyChatModel
    ) : this(view, target, payload, 8) {
        // The property initializer has already set 500 by the time this body runs, so this
        // overwrites it; a timestamp of zero lets the first click pass the one-second check.
        lastClickTime = 0L
    }

    // Re-enable delay for types 0-7; time of the last mic toggle for the chat layout.
    var lastClickTime = 500L



    /**
     * The lint suppression covers the full adapter refreshes in types 4 and 7.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(clickedView: View) {
        when (type) {
            0 -> {
                if (!view.isClickable) {
                    return
                }

                // Set before any work, so a second tap during the same handling is dropped by the
                // check above.
                view.isClickable = false
                val fragment = target as StepInOneFragment
                (fragment.binding!!.statusPanel as EditText).apply {
                    text.clear()
                }
                // Payload is the clear button beside the field; it is hidden once the text is
                // emptied.
                val clearBtn = payload as ImageView
                clearBtn.visibility = View.GONE
                view.postDelayed(ClickableResetTask(this.view, 7), this.lastClickTime)
            }
            1 -> {
                if (!view.isClickable) {
                    return
                }

                view.isClickable = false
                // Entering a room needs the voice call manager to be idle; otherwise a toast is
                // shown and nothing else happens, though the delayed runnable is still posted.
                if (VoiceCallManager.getInstance().isIdle()) {

                    val gaEvent = A_2.g("party_list", "party_card", "party")
                    gaEvent.putString(
                        "tab",
                        (target as PartyRoomAdapter).tab
                    )
                    gaEvent.putString(
                        "party_id", (payload as PartyRoom).id
                    )
                    gaEvent.putString(
                        "room_heat", payload.heat_score.toString()
                    )
                    gaEvent.putInt(
                        payload.affiliations_count, "online_members"
                    )
                    // Falls back to "World" when the room has no host or the host has no country.
                    gaEvent.putString(
                        "flag_name", payload.host?.v_country ?: "World"
                    )
                    // False when the room has no host; otherwise true only if the host's virtual
                    // uid is the logged-in user.
                    gaEvent.putBoolean(
                        "is_host", payload.host?.let { LoginModel.isCurrentUser(it.virtual_uid) } ?: false
                    )
                    gaEvent.putString(
                        "icon_right", AvatarLauncher.getIconRight(payload)
                    )
                    // When label_list is null the safe call yields null, and toString turns it
                    // into the text "null" rather than throwing.
                    gaEvent.putString(
                        "party_tag", payload.label_list?.map { it.label_name }.toString()
                    )
                    gaEvent.track()

                    val tab = (target as PartyRoomAdapter).tab

                    // Only heated rooms opened from the Popular tab change lastRoomId.
                    if (tab == "Popular" && payload.heating) {
                        PartyModel.getInstance().lastRoomId = "1"
                    }
                    // The enter-room event is posted before the route is built.
                    EventBus.getDefault().post(EnterRoomEvent())

                    val post = Router2.build("/party/room").t("data", payload).u(
                        "fromParam",
                        (target as PartyRoomAdapter).tabSource
                    ).u("tab", tab).u(
                        "rec_source", payload.rec_source
                    ).u("rec_score", payload.recScore.toString())
                        .u("rec_tag", payload.label_list?.map { it.label_name }.toString())
                    // Filter tags are added only for the Popular tab and only when the list has at
                    // least one entry; the builder's b field must hold a Bundle for this cast.
                    if (tab == "Popular" && !payload.filter_tags.isNullOrEmpty()) {
                        (post.b as Bundle).putIntegerArrayList(
                            "filter_tags", payload.filter_tags
                        )
                    }
                    post.A(null)

                } else {
                    ToastAndJsonUtils.showToast(
                        (target as PartyRoomAdapter).getContext(),
                        AppHelper.getApplication().getString(2131886553)
                    )
                }
                view.postDelayed(ClickableResetTask(this.view, 18), this.lastClickTime)
            }
            2 -> {
                if (!view.isClickable) {
                    return
                }
                this.view.isClickable = false
                val fragment = this.target as HomeDiscoverFragment
                val application = AppHelper.getApplication()

                // The conversation opens by the user's gened_id, and "PRIVATE".lowercase() gives
                // the type string "private".
                val intent =
                    Intent(application, OfoConversationActivity::class.java).apply {
                        putExtra(
                            "targetId",
                            (this@ThrottledClickListener.payload as UserInfo).gened_id
                        )
                        putExtra("ConversationType", "PRIVATE".lowercase())
                    }
                fragment.startActivity(intent)

                val chatEvent =
                    "chat"

                // The analytics event records both sides of the chat: the logged-in user's id and
                // the clicked user's id.
                val gaEvent = a.f(
                    "discover",
                    chatEvent
                )
                gaEvent.putString(
                    "my_uid", LoginModel.currentUser.user_id
                )
                gaEvent.putString(
                    "other_uid", (this.payload as UserInfo).user_id
                )
                gaEvent.track()

                this.view.postDelayed(ClickableEnabler(this.view, 19), this.lastClickTime)
            }
            3 -> {
                if (!view.isClickable) {
                    return
                }
                view.isClickable = false
                val partyGiftDialog = target as PartyGiftDialog
                // The gift is looked up again by id in whichever child fragment is showing; any
                // other fragment gives null, and then nothing is sent.
                val fragment = partyGiftDialog.getCurrentFragment()
                val gift =
                    if (fragment is PartyGiftSubTypeChildFragment) {
                        (partyGiftDialog.getCurrentFragment() as PartyGiftSubTypeChildFragment).findGiftById(
                            (payload as Gift).id
                        )
                    } else if (fragment is PartyBagChildFragment) {
                        (partyGiftDialog.getCurrentFragment() as PartyBagChildFragment).findGiftById((payload as Gift).id)
                    } else {
                        null
                    }

                // The count to send is what the medal still needs: requiredProcess 10 and
                // userProcess 7 give 3, so sendGift(3) runs.
                gift?.medal_info?.run {
                    requiredProcess - userProcess
                }?.toInt()?.apply {
                    // return@apply leaves only this lambda, so a count of zero or less skips
                    // sending but the delayed runnable below still runs.
                    if (this <= 0) {
                        return@apply
                    }
                    val selectedUsers = partyGiftDialog.giftSendTargetAdapter.getSelectedUsers()
                    // Sending needs exactly one selected recipient; none and more than one each
                    // show a different toast.
                    if (selectedUsers.isEmpty()) {
                        ToastUtils.showToast(partyGiftDialog.getString(2131887433), 0, 3)
                    } else if (selectedUsers.size > 1) {
                        ToastUtils.showToast(partyGiftDialog.getString(2131887432), 0, 3)
                    } else {
                        // Inside apply, this is the remaining count computed above.
                        partyGiftDialog.sendGift(this)
                    }
                }
                view.postDelayed(ViewClickableRunnable(view, 1), lastClickTime)
            }
            4 -> {
                if (!view.isClickable) return
                view.isClickable = false
                val option = payload as LikeBoxBuyOption
                val dialog = target as LikeBoxPurchaseDialog
                // The dialog keeps the selected box id; the adapter is redrawn in full so both the
                // old and the new selection repaint before the price text is updated.
                dialog.selectedBoxId = option.boxId
                (dialog.binding.optionRv.adapter as LikeBoxPurchaseOptionAdapter).notifyDataSetChanged()
                dialog.updatePriceText()
                view.postDelayed(ClickableRunnable(view, 0), lastClickTime)
            }
            5 -> {
                if (!view.isClickable) {
                    return
                }
                view.isClickable = false

                val dialog = MedalDetailDialog()
                // The medal goes to the dialog as a Serializable argument under KEY_MEDAL.
                dialog.arguments = Bundle().apply {
                    putSerializable("KEY_MEDAL", payload as Medal)
                }

                val gaEvent = n_2.r()
                gaEvent.setPageName("medal_preview")
                gaEvent.setCampaign("medal")
                // The medal id is sent under the gift_id key, with its type alongside.
                gaEvent.putString("gift_id", (payload as Medal).id)
                gaEvent.putString(
                    "medal_type",
                    (payload as Medal).type
                )
                gaEvent.track()

                ViewFinder.showDialog(
                    target as MedalWallActivity, dialog
                )
                view.postDelayed(ClickableRunnable(view, 29), lastClickTime)
            }
            6 -> {
                if (!view.isClickable) {
                    return
                }
                view.isClickable = false
                val userInfo = payload as UserInfo
                // Opens the profile of the user shown in the gift message, by virtual uid, using
                // the provider's context.
                PartyDialogHelper.showMemberProfileDefaultSource(
                    (target as GiftMessageProvider).context, userInfo.virtual_uid, true
                )
                view.postDelayed(ClickableViewRunnable(view, 5), lastClickTime)
            }
            7 -> {
                if (!view.isClickable) {
                    return
                }
                view.isClickable = false
                val partyThemeInfoItem = target as PartyThemeInfoItem

                // Clicking the theme that is already selected changes nothing; only the delay
                // below runs.
                if (!partyThemeInfoItem.selected) {
                    val partyThemeAdapter = payload as PartyThemeAdapter
                    // The callback fires before the flags change, with the clicked item's theme
                    // info.
                    partyThemeAdapter.onThemeClick?.invoke(partyThemeInfoItem.themeInfo)
                    // The adapter data is cast to a list of theme items so that every selected
                    // flag can be cleared, leaving exactly one selected after the next line.
                    val tempList = partyThemeAdapter.data as List<PartyThemeInfoItem>
                    tempList.forEach { temp ->
                        temp.selected = false
                    }
                    partyThemeInfoItem.selected = true
                    partyThemeAdapter.notifyDataSetChanged()
                }

                view.postDelayed(ClickableViewRunnable(view, 18), lastClickTime)
            }
            else -> {
                // Mic toggle, throttled to one click per second.
                if (System.currentTimeMillis() - this.lastClickTime < 1000) {
                    // The toast uses the view's own context, which the cast here requires to be a
                    // PartyChatLayout.
                    val host = view as PartyChatLayout
                    ToastAndJsonUtils.showToast(host.context, host.context.getString(2131887322))
                    // lastClickTime is not updated on a rejected click, so the window runs from
                    // the last accepted one: accepted at 10,000 ms, a tap at 10,600 is refused and
                    // one at 11,000 passes.
                    return
                }

                // Stamped before the mic lookups, so a click that ends in the admin-mute toast or
                // finds no mic status still starts a new one-second window.
                this.lastClickTime = System.currentTimeMillis()
                val session = target as PartySession

                val currentUserMicStatus =
                    session.findMicStatus(LoginModel.currentUser.virtual_uid)
                // The user must hold a mic slot in the session; without one the click does nothing
                // further.
                if (currentUserMicStatus != null) {

                    if (currentUserMicStatus.isAdminMute) {
                        ToastUtils.showToast(clickedView.context.getString(2131887688), 0, 3)
                    } else {
                        val chatModel = payload as PartyChatModel

                        val room = chatModel.room

                        // Looked up again in the chat model's room, and that record decides the
                        // toggle.
                        val currentUserMicStatus =
                            room.findMicStatus(LoginModel.currentUser.virtual_uid)
                        if (currentUserMicStatus != null) {
                            // A currently muted user is about to unmute, so willUnmute is just the
                            // current mute flag.
                            val willUnmute = currentUserMicStatus.isMute
                            Analytics.logEvent(
                                k_2.f("click", "page_name", "party_room"),
                                "page_element",
                                if (willUnmute) "open_mic" else "close_mic",
                                "campaign",
                                "party"
                            )

                            // The new mute state is the opposite of willUnmute: muted true gives
                            // muteLocal(false, true), and only a return of 0 posts false to
                            // stateLive, so the observed state changes only when the call reports
                            // zero.
                            if (room.audioManager.muteLocal(!willUnmute, true) == 0) {
                                chatModel.stateLive.postValue(!willUnmute)
                            }
                        }
                    }
                }
            }
        }
    }
}
