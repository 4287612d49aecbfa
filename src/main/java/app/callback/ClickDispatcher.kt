/*
 * Turns one View click into one of many unrelated actions: the kind given at construction picks a
 * branch in onClick, and that branch casts the stored target to the type it expects and acts on
 * it. Many branches only close something by finishing an activity or dismissing a dialog. Others
 * log analytics, start a diamond purchase, save edited family text, open a party room route or
 * open a member profile. Because the target is untyped, a kind paired with the wrong object fails
 * with a ClassCastException only when the click happens, and any kind outside 0 to 28 takes the
 * chat popup branch.
 */
package app.callback

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.app.k_2
import androidx.work.n_2
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import app.helper.AppHelper
import app.router.Router
import app.shield.CrashShield
import app.web.AuthWebDialog
import com.applovin.exoplayer2.e.i.A_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.FacebookButtonBase
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.inmobi.media.i9
import com.inmobi.media.s4_2
import com.inmobi.media.u7_2
import com.valdator.app.ad.dialog.AdRewardResultDialog
import com.valdator.app.ad.dialog.ReceiveDiamondsDialog
import com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity
import com.valdator.app.ad.ui.PartyACRewardedAdActivity
import com.valdator.app.ad.ui.AdWebLauncher
import com.valdator.app.ad.ui.RewardedAdActivityV2
import com.sylabex.bill.BuyAccostSuccessDialog
import com.sylabex.bill.BuyAccostTimesDialog
import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.PaymentWalletFragment
import com.sylabex.bill.StartPayDialog
import com.sylabex.config.AppConfigManager
import com.sylabex.debug.SentryTestActivity
import com.sylabex.family.CreateFamilyActivity
import com.sylabex.family.EditFamilyActivity
import com.sylabex.family.EditFamilyIntroDialog
import com.sylabex.family.EditFamilyNameDialog
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.chat.dialog.CoverDialogFragment
import com.sylabex.ofo.business.chat.dialog.ProfileCardCoverPreviewDialogFragment
import com.sylabex.ofo.business.chat.family.FamilyAvatarView
import com.sylabex.ofo.business.chat.family.FamilyConversationActivity
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.business.chat.views.ChatPopupWindow
import com.sylabex.party.BannerReporter
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.PartyRoom

/**
 * Click listener whose behaviour on [target] is chosen by [kind].
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The branch is fixed at construction. Only kinds 0, 4 to 6 and 16 use the clicked view;
        // the rest act on the target alone.
        when (kind) {
            0 -> {
                val button = target as FacebookButtonBase
                // The class-level guard skips the whole click when FacebookButtonBase is flagged
                // as crashing, and any throwable from inside goes to CrashShield instead of
                // reaching the view system.
                if (!CrashShield.isObjectCrashing(FacebookButtonBase::class.java)) {
                    try {
                        val context = button.context
                        // This per-instance check gates only the analytics log, so a flagged
                        // button still passes the click to its listeners below.
                        if (!CrashShield.isObjectCrashing(button)) {
                            try {
                                val logger = AppEventsLogger.newLogger(context)
                                val eventName = button.analyticsButtonTappedEventName
                                // The tap is logged only when automatic app-event logging is
                                // enabled, but the logger is created and the event name read
                                // either way.
                                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                                    logger.logEvent(eventName, null)
                                }
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(button, e)
                            }
                        }
                        val internalListener = button.internalOnClickListener
                        // Only one listener receives the click: the SDK's own handler wins over the
                        // app's listener, and when both are null nothing happens.
                        if (internalListener != null) {
                            internalListener.onClick(view)
                        } else {
                            button.externalOnClickListener?.onClick(view)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(FacebookButtonBase::class.java, e)
                    }
                }
            }
            1 -> (target as AuthWebDialog).cancel()
            2 -> (target as DeviceAuthDialog).t()
            3 -> {
                val helper = target as ToolTipPopup
                // This uses the same class-level pattern as kind 0: a flagged ToolTipPopup ignores
                // the click, and a failing dismiss is reported instead of thrown.
                if (!CrashShield.isObjectCrashing(ToolTipPopup::class.java)) {
                    try {
                        helper.dismiss()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ToolTipPopup::class.java, e)
                    }
                }
            }
            4 -> i9.a(target as i9, view)
            5 -> s4_2.a(target as s4_2, view)
            6 -> u7_2.a(target as u7_2, view)
            // Dialog kinds use dismissAllowingStateLoss so that a click arriving after the host
            // saved its state still closes the dialog instead of throwing.
            7 -> (target as AdRewardResultDialog).dismissAllowingStateLoss()
            8 -> (target as ReceiveDiamondsDialog).dismissAllowingStateLoss()
            // Kinds 9, 10, 11, 17, 18, 19, 23 and 28 each just finish their activity.
            9 -> (target as OfficialMsgRewardedAdActivity).finish()
            10 -> (target as PartyACRewardedAdActivity).finish()
            11 -> (target as RewardedAdActivityV2).finish()
            12 -> (target as BuyAccostTimesDialog).dismissAllowingStateLoss()
            13 -> (target as BuyAccostSuccessDialog).dismissAllowingStateLoss()
            14 -> {
                val fragment = target as PaymentWalletFragment
                val adapter = fragment.productAdapter
                // Nothing happens when the wallet has no adapter or nothing is selected
                // (selectedPosition below 0). A selected index must be a valid position in
                // adapter.data.
                if (adapter != null) {
                    val selected = adapter.selectedPosition
                    if (selected >= 0) {
                        val product = adapter.data[selected] as DiamondProduct
                        val skuDetails = product.skuDetails
                        // For a product without skuDetails, the branch ends after the A_2.C call
                        // and no purchase starts.
                        if (skuDetails == null) {
                            A_2.C("wallet", "payment_without_response", "recharge")
                        } else {
                            // The event carries skuDetails.a() as dollars, the diamond count as
                            // coins and the wallet coins as total_balance. Source is added only
                            // when the fragment has a non-empty one.
                            val event = k_2.f("click", "page_name", "payment")
                            event.putString("dollars", skuDetails.a())
                            event.putString("coins", product.diamonds.toString())
                            event.putString("campaign", "recharge")
                            event.putLong(PaymentManager.wallet.coins, "total_balance")
                            val source = fragment.source
                            if (!source.isNullOrEmpty()) {
                                event.putString("source", source)
                            }
                            event.track()
                            val clickEvent = n_2.f()
                            clickEvent.setPageName("wallet")
                            clickEvent.setPageElement("payment")
                            clickEvent.setCampaign("recharge")
                            clickEvent.track()
                            // payment_url wins, and third_pay_h5_url is read only when payment_url
                            // is empty.
                            var paymentUrl = AppConfigManager.getConfig().payment_url
                            if (paymentUrl.isEmpty()) {
                                paymentUrl = AppConfigManager.getConfig().third_pay_h5_url
                            }
                            val productId = product.product_id ?: ""
                            // The web payment path needs all three: H5 pay enabled on the
                            // fragment, a non-empty URL and a non-empty product id. A null id
                            // becomes empty and forces the other path.
                            if (fragment.enableH5Pay && paymentUrl.isNotEmpty() && productId.isNotEmpty()) {
                                // appendQueryParameter keeps any query already on the URL and adds
                                // source=coin_purchase after it.
                                val url = Uri.parse(paymentUrl).buildUpon()
                                    .appendQueryParameter("source", "coin_purchase").build().toString()
                                val intent = AdWebLauncher.newIntent(fragment.requireContext(), url, product)
                                // Launching through the fragment's result launcher sends the
                                // payment outcome back to the fragment. The second tracked event
                                // fires only after the launch call.
                                fragment.payResultLauncher.launch(intent)
                                val payEvent = n_2.m()
                                payEvent.setPageName("wallet")
                                payEvent.setPageElement("payment")
                                payEvent.setCampaign("recharge")
                                payEvent.track()
                            } else {
                                val context = fragment.context
                                // A detached fragment has no context, and the purchase click is
                                // then dropped.
                                if (context != null) {
                                    n_2.s(context, product)
                                }
                            }
                        }
                    }
                }
            }
            15 -> {
                val banner = target as PartyActivitiesBanner
                // The banner is reported with wallet as its placement before the separate event,
                // tagged with the banner name, is tracked.
                BannerReporter.onBannerClick(banner, "wallet")
                val event = A_2.g("wallet", "activity_banner", "party")
                event.putString("activity_name", banner.name)
                event.track()
            }
            16 -> {
                val dialog = target as StartPayDialog
                val event = n_2.f()
                event.setPageName("payment_method")
                event.setPageElement("unfold")
                event.setCampaign("recharge")
                event.track()
                // This kind needs a non-null view, because the clicked control hides itself before
                // the dialog reloads.
                view!!.visibility = View.GONE
                // The dialog's list reloads with every pay method shown.
                dialog.loadPayMethods(true)
            }
            17 -> (target as SentryTestActivity).finish()
            18 -> (target as CreateFamilyActivity).finish()
            19 -> (target as EditFamilyActivity).finish()
            20 -> {
                val dialog = target as EditFamilyIntroDialog
                val binding = dialog.binding!!
                // Whitespace-only input trims to empty and is ignored, so no loading state and no
                // update start. The dialog must hold a binding and a family id at this point.
                val intro = binding.editText.text.toString().trim()
                if (intro.isNotEmpty()) {
                    dialog.showLoading()
                    dialog.familyViewModel.updateFamily(dialog.familyId!!, intro = intro)
                }
            }
            21 -> {
                val dialog = target as EditFamilyNameDialog
                val binding = dialog.binding!!
                // This has the same rule as kind 20: an empty trimmed name does nothing, and
                // binding and familyIdArg must be set.
                val name = binding.editText.text.toString().trim()
                if (name.isNotEmpty()) {
                    dialog.showLoading()
                    dialog.familyViewModel.updateFamily(dialog.familyIdArg!!, name)
                }
            }
            22 -> {
                val room = target as PartyRoom
                // The route gets the room under data and fixed values marking the family tab and
                // party list as origin. recScore is turned into text, so 0.5 becomes "0.5".
                Router.build("/party/room")
                    .t("data", room)
                    .u("fromParam", "family_party_list")
                    .u("tab", "family")
                    .u("rec_source", room.rec_source)
                    .u("rec_score", room.recScore.toString())
                    .A(null)
            }
            23 -> (target as BasicWebActivity).finish()
            // The click is forwarded to the ImageView with this resource id inside the holder, so
            // that view's own listener runs. The id must exist in the holder's layout.
            24 -> (target as BaseViewHolder).getView<ImageView>(2131363694).performClick()
            25 -> {
                val fragment = target as CoverDialogFragment
                // This acts only when the cover dialog sits inside the preview dialog, and then
                // the parent preview dialog is dismissed.
                if (fragment.parentFragment is ProfileCardCoverPreviewDialogFragment) {
                    val parentFragment = fragment.parentFragment
                    (parentFragment as ProfileCardCoverPreviewDialogFragment).dismissAllowingStateLoss()
                }
            }
            26 -> (target as ProfileCardCoverPreviewDialogFragment).dismissAllowingStateLoss()
            27 -> {
                val avatarView = target as FamilyAvatarView
                // A profile opens only when the avatar has mic status and the voice helper's
                // current session has a room. The family id comes from that room, not from the
                // avatar.
                if (avatarView.micStatus != null) {
                    val room = FamilyVoiceHelper.getInstance().session?.room
                    if (room != null) {
                        val context = avatarView.context
                        // micStatus is read again here, so the user id falls back to empty text if
                        // it became null since the check.
                        val userId = avatarView.micStatus?.userId ?: ""
                        AppHelper.showFamilyMemberProfile(context, userId, room.familyId)
                    }
                }
            }
            28 -> (target as FamilyConversationActivity).finish()
            else -> (target as ChatPopupWindow).dismiss()
        }
    }
}
