/*
 * Dispatches one view click to one of thirty behaviours picked by the integer action code, so one
 * listener class can serve many screens, dialogs and list items. Each branch casts target to the
 * type it expects, then closes a screen, opens a dialog, routes to a page, tracks an event or
 * calls a view model. The action and target type must match when the listener is built; a
 * mismatched pair fails with a ClassCastException only when the click happens. Any action code
 * outside 0 to 28 falls through to the partner-popup branch.
 */
package com.sylabex.ofo.business.wallet.shop

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import androidx.work.n_2

import analytics.EventHelper
import com.applovin.exoplayer2.e.i.A_2
import com.bumptech.glide.e_2
import com.didi.drouter.router.h_2
import com.google.gson.internal.b_2
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity
import com.sylabex.party.BannerReporter
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyModel
import com.sylabex.party.activity.ActivityShareContactDialog
import com.sylabex.party.activity.CreateActivityActivity
import com.sylabex.party.avatar.AvatarInfo
import com.sylabex.party.bgshop.BackgroundPreviewDialog
import com.sylabex.party.couple.ConfessedDialog
import com.sylabex.party.couple.CpCongratsDialog
import com.sylabex.party.couple.CpHomeActivity
import com.sylabex.party.couple.CpInvitationDialog
import com.sylabex.party.dailytask.PartyDailyTaskGiftDialog
import com.sylabex.party.dailytask.PartyDailyTaskRankDialog
import com.sylabex.party.dailytask.PartyDailyTaskRedeemRecordDialog
import com.sylabex.party.dialog.AllCpGiftsDialog
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.dialog.home.ChangeAvatarDialog
import com.sylabex.party.dialog.mine.PartyEditBadgeDialog
import com.sylabex.party.dialog.recall.RecallFollowersDialog
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import com.sylabex.party.findmyone.FindMyOneModel
import com.sylabex.party.findmyone.FindMyOnePostGuideDialog
import com.sylabex.party.gift.GiftSendResultDialog
import com.sylabex.party.gift.board.PartyGiftMessageView
import com.sylabex.party.gift.combo.PartyGiftComboView
import com.sylabex.party.gift.suit.SuitShopDialog
import com.sylabex.party.input.GiftSendNumInputDialog
import com.sylabex.party.input.TextInputDialog
import com.sylabex.party.input.v2.SelectionEditText
import com.sylabex.party.likebox.LikeBoxDialog
import com.sylabex.party.likebox.firstTab
import com.sylabex.party.likebox.secondTab
import com.sylabex.party.likebox.viewPager
import com.sylabex.party.medal.MedalWallActivity
import com.sylabex.party.mysterybox.BoxRainResultDialog
import com.sylabex.party.mysterybox.BoxRainResultModel
import com.sylabex.party.partner.PartnerActionListener
import com.sylabex.party.partner.PartnerHolder
import com.sylabex.party.partner.PartnerInfoPopup
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.redpacket.SuperLottoRewardInfo
import com.sylabex.party.viewmodels.PartyChatModel
import com.sylabex.party.viewmodels.PartyHomeModel
import com.sylabex.party.viewmodels.PartyUserDetailModel
import com.sylabex.ui.common.SimpleRoundProgress
import dialogs.ConfirmDialogHelper
import eventbus.AppEventBus
import dialogs.DialogUtils
import utils.RouterUtils

/**
 * Shared click listener: [action] selects the handler and [target] is the object it works on.
 */
class ClickActionListener(val target: Any, val action: Int) : View.OnClickListener {

    /**
     * The view argument is read by only some branches. Actions 9, 20 and 26 force-unwrap it, so
     * they need a non-null view. Action 24 checks for null itself.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                (target as GiftPurchaseDialog).dismiss()
            }
            1 -> {
                (target as FaceBookAlbumActivity).finish()
            }
            2 -> {
                (target as ActivityShareContactDialog).dismissAllowingStateLoss()
            }
            3 -> {
                (target as CreateActivityActivity).finish()
            }
            4 -> {
                (target as BackgroundPreviewDialog).dismissAllowingStateLoss()
            }
            5 -> {
                (target as ConfessedDialog).dismiss()
            }
            6 -> {
                (target as CpCongratsDialog).dismiss()
            }
            7 -> {
                (target as CpHomeActivity).let { activity ->
                    val virtualUserId = activity.userInfo.user_id
                    // The user id is passed in the dialog's arguments Bundle under virtual_user_id
                    // rather than through a constructor.
                    val dialog = AllCpGiftsDialog()
                    val bundle = Bundle()
                    bundle.putString("virtual_user_id", virtualUserId)
                    dialog.arguments = bundle
                    DialogUtils.showDialog(activity, dialog)
                }
            }
            8 -> {
                CpInvitationDialog.loadLoveLetter(target as CpInvitationDialog)
            }
            9 -> {
                val gift = target as Gift
                // Colorful gifts go through b_2.i with the click's context. All other gifts show
                // the detail dialog built by BannerReporter.
                if (gift.is_colorful_gift) {
                    b_2.i(view!!.context, gift, true)
                } else {
                    DialogUtils.showDialog(view!!.context, BannerReporter.newGiftDetailDialog(gift))
                }
            }
            10 -> {
                (target as PartyDailyTaskRedeemRecordDialog).dismissAllowingStateLoss()
            }
            11 -> {
                (target as PartyDailyTaskGiftDialog).dismissAllowingStateLoss()
            }
            12 -> {
                (target as PartyDailyTaskRankDialog).dismissAllowingStateLoss()
            }
            13 -> {
                (target as ChangeAvatarDialog).run {
                    // The click is tracked before any check, so it is counted even when nothing is
                    // selected or the avatar stays unchanged.
                    val event = GAEvent("click")
                    event.putString("page_name", "change_avatar")
                    EventHelper.appendParams(event, "page_element", "confirm", "campaign", "party")
                    event.track()
                    // A selectedPosition below zero, for example -1, means no avatar is picked.
                    // The handler returns here without dismissing, so the dialog stays open.
                    if (adapter.selectedPosition < 0) {
                        return
                    }
                    val avatar = LoginModel.currentUser.virtual_user_info.avatar
                    val fileid = (adapter.data[adapter.selectedPosition] as AvatarInfo).fileid
                    // An empty or null fileid also returns early, so changeAvatar is never reached
                    // with a blank id.
                    if (TextUtils.isEmpty(fileid)) {
                        return
                    }
                    // Picking the avatar the current user already has only dismisses, and no
                    // request is sent. Otherwise loading is shown and the change goes through the
                    // home view model. That model is force-unwrapped, so it must be set.
                    if (avatar == fileid) {
                        dismiss()
                    } else {
                        showLoading()
                        (homeViewModel as PartyHomeModel?)!!.changeAvatar(
                            (adapter.data[adapter.selectedPosition] as AvatarInfo).avatar_type,
                            (adapter.data[adapter.selectedPosition] as AvatarInfo).fileid
                        )
                    }
                }

            }
            14 -> {
                (target as PartyEditBadgeDialog).run {
                    // The event is recorded first. Then updateCurrentMedals gets the selected
                    // party ids in a map under party_ids. The dialog is not dismissed here.
                    A_2.C("homepage", "edit_badge_confirm", "party")
                    (viewModel as PartyUserDetailModel).updateCurrentMedals(mapOf(Pair("party_ids", selectedPartyIds)))
                }
            }
            15 -> {
                (target as RecallFollowersDialog).dismissAllowingStateLoss()
            }
            16 -> {
                (target as FindMyOneHomeActivity).finish()
            }
            17 -> {
                (target as FindMyOnePostGuideDialog).run {
                    val event = A_2.g("find_my_one", "post_submit", "party")
                    // A null source is replaced before tracking, so setSource always gets a
                    // non-null string.
                    event.setSource(source ?: "")
                    event.track()
                    // showLoading runs before updateShowStatus(true) starts the update. The dialog
                    // itself is not dismissed in this branch.
                    showLoading()
                    (viewModel as FindMyOneModel).updateShowStatus(true)
                }

            }
            18 -> {
                (target as GiftSendResultDialog).dismiss()
            }
            19 -> {
                (target as PartyGiftMessageView).run {
                    // The member profile opens only when a receiver exists and pendingCount is
                    // exactly 0. With pendingCount at, say, 2, the click does nothing.
                    receiverInfo?.let {
                        if (pendingCount == 0) {
                            PartyDialogHelper.showMemberProfileDefaultSource(context, it.virtual_uid, true)
                        }
                    }
                }
            }
            20 -> {
                (target as PartyGiftComboView).run {
                    // performCombo runs first. Then the clicked view is animated through e_2 with
                    // 0.9f and 300L, and the combo progress ring with 0.9f.
                    performCombo()
                    e_2.O(view!!, 0.9f, 300L)
                    e_2.P(binding.progressCombo as SimpleRoundProgress, 0.9f)
                }
            }
            21 -> {
                (target as SuitShopDialog).dismissAllowingStateLoss()
            }
            22 -> {
                (target as GiftSendNumInputDialog).run {
                    // The label's selected state gates sending. When it is not selected, a toast
                    // asks for a number and the dialog stays open.
                    if (!(binding.labelView as TextView).isSelected) {
                        ToastUtils.showToast("please enter number", 0, 3)
                    } else {
                        // With no giftPanel, the typed count is dropped, but the dialog is still
                        // dismissed below.
                        giftPanel?.let { holder ->
                            val text = (binding.listView as SelectionEditText).text
                            val giftDialog = holder.dialog
                            (giftDialog.binding.tvSendNum as TextView).text = text.toString()
                            // The dialog's send count is tvSendNum's text (PartyGiftDialog.sendGift
                            // parses it, 1 when it is not a number), so setting the text is all.
                        }
                        dismissAllowingStateLoss()
                    }
                }
            }
            23 -> {
                (target as TextInputDialog).run {
                    val currentSession = PartyModel.getInstance().currentSession
                    // Without a current party session there is nowhere to send, so the dialog
                    // closes and the typed text is discarded.
                    if (currentSession == null) {
                        dismiss()
                        return
                    }
                    val inputWatcher = watcher
                    val text = (binding.editText as SelectionEditText).text
                    // contentStr comes from the edit text only when the watcher's target view has
                    // non-null text. A null target text or a null from e_2.l0 both become an empty
                    // string, which the check below treats as nothing to send.
                    val contentStr = (if (inputWatcher.targetView.text != null) {
                        e_2.l0(Editable.Factory.getInstance().newEditable(text))?.toString()
                    } else {
                        null
                    }) ?: ""
                    // Empty input leaves the dialog open. Otherwise the chat activity's input box
                    // is cleared, the message goes out through messageSender, and the event is
                    // tracked with the room id of the session read above. Then the dialog closes.
                    // When listener is set it must be a PartyChatActivity, or the cast fails.
                    if (!TextUtils.isEmpty(contentStr)) {
                        listener?.let { (it as PartyChatActivity).binding.inputEdit.setText("") }
                        (chatViewModel as PartyChatModel).messageSender.send(contentStr)
                        val event = GAEvent("virtual_im")
                        event.setAction("send_party_msg")
                        event.setPartyId(currentSession.room.id)
                        event.track()
                        dismiss()
                    }
                }

            }
            24 -> {
                (target as LikeBoxDialog).run {
                    // One listener serves both tabs, so the clicked view's id decides the
                    // selection. The second tab shows page 1 and the first tab shows page 0, both
                    // with a smooth scroll. Any other id, or a null view, changes nothing.
                    if (view != null) {
                        val id = view.id
                        if (id == (binding!!.secondTab as TextView).id) {
                            (binding!!.secondTab as TextView).isSelected = true
                            (binding!!.firstTab as TextView).isSelected = false
                            (binding!!.viewPager as ViewPager2).setCurrentItem(1, true)
                        } else if (id == (binding!!.firstTab as TextView).id) {
                            (binding!!.secondTab as TextView).isSelected = false
                            (binding!!.firstTab as TextView).isSelected = true
                            (binding!!.viewPager as ViewPager2).setCurrentItem(0, true)
                        }
                    }
                }
            }
            25 -> {
                (target as MedalWallActivity).finish()
            }
            26 -> {
                (target as BoxRainResultModel).run {
                    // This branch force-unwraps view for its context.
                    val context = view!!.context
                    val dialog = BoxRainResultDialog()
                    // result goes under data and total_resource_num under its own name. bundleOf
                    // throws for value types a Bundle cannot hold, so both must be of supported
                    // types.
                    dialog.arguments = bundleOf(Pair("data", result), Pair("total_resource_num", total_resource_num))
                    DialogUtils.showDialog(context, dialog)
                }
            }
            27 -> {
                (target as ChatMessage).run {
                    // The heat room page opens on every click, before any event. The message type
                    // only picks which event is tracked. party_heat_room_tip sends a page-element
                    // event with source public_screen; any other type sends the heating_completed
                    // event.
                    RouterUtils.build("/party/heatroom").A(null)
                    if ("party_heat_room_tip" == type) {
                        val event = n_2.f()
                        event.setPageName("party_room")
                        event.setPageElement("heat_room")
                        event.setCampaign("party")
                        event.setSource("public_screen")
                        event.track()
                    } else {
                        A_2.C("public_activity_notice", "heating_completed", "party")
                    }
                }
            }
            28 -> {
                (target as SuperLottoRewardInfo).run {
                    val lottoUrl = AppConfigManager.getAppConfig().run {
                        // lotto_type picks the URL. Exactly "standard" opens the standard URL, and
                        // any other value opens the premium one. The chosen URL is then passed to
                        // the browser route under the url key.
                        if (lotto_type == "standard") {
                            super_lotto_standard_url
                        } else {
                            super_lotto_premium_url
                        }
                    }
                    (RouterUtils.build("/browser").u("url", lottoUrl) as h_2).A(null)
                }
            }
            else -> {
                (target as PartnerInfoPopup).run {
                    val title = context.getString(2131886493)
                    // The confirm dialog is shown with a PartnerActionListener bound to this
                    // popup. The popup then dismisses itself and posts a PartnerHolder event
                    // straight away, so the event is posted before the user answers, whatever the
                    // answer turns out to be.
                    ConfirmDialogHelper.show(
                        context,
                        title,
                        "Friendship will reset after breakup",
                        context.getString(2131886376),
                        context.getString(2131888868),
                        true,
                        PartnerActionListener(this)
                    )
                    dismiss()
                    AppEventBus.getInstance().post(PartnerHolder())
                }
            }
        }
    }

}
