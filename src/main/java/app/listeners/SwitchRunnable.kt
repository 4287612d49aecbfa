package app.listeners

import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.AppGlobalsHolder
import app.thread.TimeUtils
import billing.BillingResponse
import app.browser.JsEvaluateCallback
import com.android.billingclient.api.Purchase
import com.facebook.appevents.cloudbridge.d_2
import com.inmobi.media.b2_2
import com.inmobi.media.b9
import com.inmobi.media.c9
import com.inmobi.media.h9
import com.inmobi.media.j8_2
import com.inmobi.media.k6_2
import com.inmobi.media.l9
import com.inmobi.media.n6_2
import com.inmobi.media.p3_2
import com.inmobi.media.pb
import com.inmobi.media.rb
import com.inmobi.media.s0_2
import com.inmobi.media.v7_2
import com.inmobi.media.w0_2
import com.inmobi.media.z1_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.valdator.app.browser.LitWebView
import com.sylabex.bill.ActionRunnable
import com.sylabex.bill.BuyDiamond
import com.sylabex.bill.OfoPurchase
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.PurchaseConfirmFragment
import com.sylabex.compat.BaseActivity
import com.sylabex.compat.DensityUtils
import com.sylabex.family.EditFamilyIntroDialog
import com.sylabex.family.EditFamilyNameDialog
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.party.ranking.ToastUtils
import android.graphics.Bitmap
import android.view.View
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.FamilyChatState
import com.sylabex.ofo.business.chat.family.MembersLoadCallback
import com.sylabex.ofo.business.chat.family.SessionErrorReporter
import com.sylabex.ofo.business.chat.quickmatch.QuickMatchBean
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.business.home.adapter.CardStackAdapter
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.report.ReportActivity
import com.sylabex.ofo.business.match.fragments.MatchingFragment
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.activity.ActivityBean
import com.sylabex.party.activity.ActivityTemplate
import com.sylabex.party.couple.LoverCertificateDialog
import com.sylabex.party.entity.Gift
import com.sylabex.party.gift.board.PartyGiftMessageView
import com.sylabex.party.gift.suit.PartySendSuitDialog
import events.AppEventBus
import app.image.ViewExtensionsKt
import io.agora.rtm.ErrorInfo
import io.agora.rtm.RtmChannelMember
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import kotlin.jvm.internal.Ref
import events.PayFailEvent
import org.json.JSONObject
import tracker.ActivityTracker
import ui.DialogHelper

/**
 * Runs one of several deferred actions, chosen by [type], on the two captured values.
 */
class SwitchRunnable(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // obj holds [second] and obj2 holds [first]. Every branch casts obj2 as its first argument
        // and obj as its second.
        val obj = second
        val obj2 = first
        // Each code expects fixed argument types, and a mismatched pair throws ClassCastException.
        // Codes 0 to 28 have their own branch. Any other value goes to the else branch, which
        // expects a String? and a PartySendSuitDialog.
        when (type) {
            0 -> {
                j8_2.a(obj2, obj as j8_2)
                return
            }
            1 -> {
                k6_2.a(obj2 as k6_2, obj as h9)
                return
            }
            2 -> {
                l9.a(obj2 as b9, obj as c9)
                return
            }
            3 -> {
                n6_2.a(obj2 as n6_2, obj as b2_2)
                return
            }
            4 -> {
                p3_2.a(obj2 as WindowInsets, obj as Context)
                return
            }
            5 -> {
                pb.a(obj2 as pb, obj as rb)
                return
            }
            6 -> {
                s0_2.a(obj2 as s0_2, obj as ApplicationExitInfo)
                return
            }
            7 -> {
                v7_2.a(obj2 as z1_2, obj as v7_2)
                return
            }
            8 -> {
                w0_2.c.a(obj2 as Context, obj as w0_2.c)
                return
            }
            9 -> {
                InMobiSdk.c(obj2 as SdkInitializationListener, obj as String)
                return
            }
            10 -> {
                val litWebView: WebView = obj2 as LitWebView
                val str = obj as String
                // The start time is taken just before the script is evaluated and is passed to the
                // callback together with the script.
                val currentTimeMillis = System.currentTimeMillis()
                litWebView.evaluateJavascript(str, JsEvaluateCallback(str, currentTimeMillis))
                return
            }
            11 -> {
                val billingResult = obj2 as BillingResponse
                val list = obj as List<Purchase>?
                val objArr = arrayOf("onPurchasesUpdated:" + billingResult.debugMessage + " code:" + billingResult.responseCode)
                val sb = StringBuilder()
                val str2 = objArr[0]
                if (!TextUtils.isEmpty(str2)) {
                    sb.append(str2)
                }
                val sb2 = sb.toString()
                // The tag is a non-empty literal, so in effect only an empty message suppresses
                // the log line.
                if (!TextUtils.isEmpty("PaymentManager") && !TextUtils.isEmpty(sb2)) {
                    LogUtils.writeLog(3, 2, "PaymentManager", sb2)
                }
                val responseCode = billingResult.responseCode
                // Purchases are handled only for code 0 with a non-null list. A code 0 with a null
                // list falls through to the final else, like any code other than 7.
                if (responseCode == 0 && list != null) {
                    for (purchase in list) {
                        // Only the first entry of purchase.c() is used as the product id. An empty
                        // result throws here.
                        val findProduct = PaymentManager.findProduct(purchase.c()[0])
                        // A purchase with no known product is skipped entirely: no dialog, no
                        // event, no pending record and no consume.
                        if (findProduct == null) {
                            continue
                        }
                        // If the current dialog already holds a purchase with the same a() value,
                        // it is kept and only logged, so repeated updates for one order never
                        // stack dialogs.
                        if (PaymentManager.loadingDialog?.purchase?.a() == purchase.a()) {
                            val objArr3 = arrayOf("show same pay confirm dialog")
                            val sb5 = StringBuilder()
                            val str4 = objArr3[0]
                            if (!TextUtils.isEmpty(str4)) {
                                sb5.append(str4)
                            }
                            val sb6 = sb5.toString()
                            if (!TextUtils.isEmpty("PaymentManager") && !TextUtils.isEmpty(sb6)) {
                                LogUtils.writeLog(3, 2, "PaymentManager", sb6)
                            }
                        } else {
                            // Any other dialog is released before the new one replaces it.
                            PaymentManager.releaseDialog()
                            val purchaseConfirmFragment = PurchaseConfirmFragment()
                            // The field is set before showing, because showDialog reads
                            // PaymentManager.loadingDialog rather than the local value.
                            PaymentManager.loadingDialog = purchaseConfirmFragment
                            purchaseConfirmFragment.purchase = purchase
                            val objArr2 = arrayOf("current Activity:" + ActivityTracker.currentActivity())
                            val sb3 = StringBuilder()
                            val str3 = objArr2[0]
                            if (!TextUtils.isEmpty(str3)) {
                                sb3.append(str3)
                            }
                            val sb4 = sb3.toString()
                            if (!TextUtils.isEmpty("PaymentManager") && !TextUtils.isEmpty(sb4)) {
                                LogUtils.writeLog(3, 2, "PaymentManager", sb4)
                            }
                            DialogHelper.showDialog(ActivityTracker.currentActivity(), PaymentManager.loadingDialog!!)
                        }
                        // The event, the pending record and the consume run whether the dialog was
                        // new or reused.
                        val gAEvent = GAEvent("google_pay_success")
                        gAEvent.putString("order_id", purchase.a())
                        gAEvent.track()
                        val ofoPurchase = OfoPurchase()
                        ofoPurchase.product_id = purchase.c()[0]
                        ofoPurchase.orderId = purchase.a()
                        ofoPurchase.payload = BuyDiamond.Payload()
                        val payload = ofoPurchase.payload
                        if (payload != null) {
                            payload.token = purchase.b()
                        }
                        ofoPurchase.purchaseToken = purchase.b()
                        val payload2 = ofoPurchase.payload
                        if (payload2 != null) {
                            payload2.orderId = purchase.a()
                        }
                        val diamonds = findProduct.diamonds
                        // A product with diamonds > 0 records diamonds. Otherwise it records
                        // times, so only one of the two fields is ever set.
                        if (diamonds > 0) {
                            ofoPurchase.diamonds = diamonds
                        } else {
                            ofoPurchase.times = findProduct.times
                        }
                        val skuDetails = findProduct.skuDetails
                        if (skuDetails != null) {
                            ofoPurchase.currency_name = skuDetails.c()
                            // The value is divided by one million. For example, 4990000 becomes
                            // "4.99".
                            ofoPurchase.local_currency = (skuDetails.b() / 1E06F).toString()
                        }
                        ofoPurchase.time = TimeUtils.now()
                        // The record is appended and the whole pending list is saved as JSON
                        // before the purchase is consumed.
                        val list2 = PaymentManager.pendingConsumes
                        list2.add(ofoPurchase)
                        d_2.G("pay_success_purchase", JsonUtils.toJson2(list2))
                        PaymentManager.consumePurchase(purchase)
                        val appGlobals = AppGlobalsHolder.instance
                        // One delayed action is posted on the main looper per handled purchase,
                        // 120000 ms (2 minutes) later.
                        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(appGlobals, 1), 120000L)
                    }
                } else if (responseCode == 7) {
                    // Code 7 does not grant anything here; the existing in-app purchases are
                    // queried again instead.
                    PaymentManager.queryInAppPurchases()
                } else {
                    PaymentManager.releaseDialog()
                    AppEventBus.getDefault().post(PayFailEvent())
                }
                return
            }
            12 -> {
                (obj2 as BaseActivity).hideLoading()
                return
            }
            13 -> {
                val editFamilyIntroDialog = obj2 as EditFamilyIntroDialog
                val str5 = obj as String
                // binding is asserted non-null, so this throws if the dialog's view binding has
                // already been cleared.
                val binding = editFamilyIntroDialog.binding!!
                binding.editText.isCursorVisible = true
                binding.editText.requestFocus()
                // The check uses the captured string, but the cursor is moved to the end of the
                // text currently in the field.
                if (str5.length > 0) {
                    binding.editText.setSelection(binding.editText.text.length)
                }
                val systemService = binding.editText.context.getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput(binding.editText, 1)
                return
            }
            14 -> {
                val editFamilyNameDialog = obj2 as EditFamilyNameDialog
                val str6 = obj as String
                val binding = editFamilyNameDialog.binding!!
                binding.editText.isCursorVisible = true
                binding.editText.requestFocus()
                if (str6.length > 0) {
                    binding.editText.setSelection(binding.editText.text.length)
                }
                val systemService2 = binding.editText.context.getSystemService("input_method")
                (systemService2 as InputMethodManager).showSoftInput(binding.editText, 1)
                return
            }
            15 -> {
                // The bridge's request names the page under "route"; obj carries its params.
                FlutterHelper.jumpTo(ActivityTracker.currentActivity(), (obj2 as JSONObject).optString("route"), obj as Map<String, Any>)
                return
            }
            16 -> {
                val mainActivity = obj2 as MainActivity
                val quickMatchBean = obj as QuickMatchBean
                val groupId = quickMatchBean.group_id
                // A non-empty group_id opens a GROUP conversation with group_id as the target. A
                // null or empty one opens a PRIVATE conversation with gened_id.
                val conversationType = if (groupId != null && groupId.length != 0)
                    Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE
                val groupId1 = quickMatchBean.group_id
                RouteUtils.routeToConversationActivity(
                    mainActivity, conversationType,
                    if (groupId1 != null && groupId1.length != 0) quickMatchBean.group_id else quickMatchBean.gened_id,
                    Bundle.EMPTY
                )
                return
            }
            17 -> {
                val familyChatState = obj2 as FamilyChatState
                val sessionErrorReporter = obj as SessionErrorReporter
                val objArr4 = arrayOf("join channel success")
                val sb7 = StringBuilder()
                val str9 = objArr4[0]
                if (!TextUtils.isEmpty(str9)) {
                    sb7.append(str9)
                }
                val sb8 = sb7.toString()
                if (!TextUtils.isEmpty("FamilyChatManager") && !TextUtils.isEmpty(sb8)) {
                    LogUtils.writeLog(3, 2, "FamilyChatManager", sb8)
                }
                val rtmChannel = familyChatState.channel
                // With a null channel no members are requested, but success is still reported
                // below.
                if (rtmChannel != null) {
                    rtmChannel.getMembers(MembersLoadCallback(familyChatState))
                }
                // Code 0 with an empty message is what this branch reports on a successful join.
                sessionErrorReporter.reportError(0, "")
                return
            }
            18 -> {
                val errorInfo = obj2 as ErrorInfo
                val sessionErrorReporter2 = obj as SessionErrorReporter
                LogUtils.logError("FamilyChatManager", "join channel failed: " + errorInfo.errorDescription)
                sessionErrorReporter2.reportError(errorInfo.errorCode, errorInfo.errorDescription)
                return
            }
            19 -> {
                val list3 = obj2 as List<RtmChannelMember>?
                val familyChatState2 = obj as FamilyChatState
                // A null list changes nothing: no members are added, no observers are notified and
                // nothing is logged.
                if (list3 != null) {
                    for (rtmChannelMember in list3) {
                        // Members already in the map keep their existing entry; only unseen user
                        // ids are added.
                        if (!familyChatState2.memberInfo.containsKey(rtmChannelMember.userId)) {
                            val memberInfo = familyChatState2.memberInfo
                            val userId = rtmChannelMember.userId
                            memberInfo[userId] = rtmChannelMember
                        }
                    }
                    familyChatState2.memberInfo.size
                    // Observers are notified on every non-null list, even when no new member was
                    // added.
                    for (observer in familyChatState2.members) {
                        observer.viewModel.memberChanged.tryEmit(Unit)
                    }
                    // The logged count is the size of the received list, not the number of members
                    // newly added.
                    val objArr5 = arrayOf("load members success: " + list3.size)
                    val sb9 = StringBuilder()
                    val str10 = objArr5[0]
                    if (!TextUtils.isEmpty(str10)) {
                        sb9.append(str10)
                    }
                    val sb10 = sb9.toString()
                    if (!TextUtils.isEmpty("FamilyChatManager") && !TextUtils.isEmpty(sb10)) {
                        LogUtils.writeLog(3, 2, "FamilyChatManager", sb10)
                    }
                }
                return
            }
            20 -> {
                CardStackAdapter.showGuideOverlay(obj2 as Ref.ObjectRef<View>, obj as CardStackAdapter)
                return
            }
            21 -> {
                val recyclerView = obj2 as RecyclerView
                val activity = obj as BatchSendActivity
                try {
                    recyclerView.smoothScrollToPosition(0)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    // If scrolling throws, the activity is closed instead of propagating the
                    // exception.
                    activity.finish()
                }
                return
            }
            22 -> {
                val list4 = obj2 as List<Any?>
                val reportActivity = obj as ReportActivity
                // The adapter and the upload state both receive this copy, not the caller's list.
                val list5 = ArrayList<ReportImageInfo?>()
                list5.addAll(list4 as List<ReportImageInfo?>)
                reportActivity.adapter.addImages(list5)
                ReportActivity.updateUploadState(list5, reportActivity)
                return
            }
            23 -> {
                val context = obj2 as Context
                val e2: Throwable = obj as Exception
                // Shown as a toast with the error icon; the app's toast helper uses the application context.
                ToastUtils.showToast(e2.message, 2131690912)
                return
            }
            24 -> {
                val matchingFragment = obj2 as MatchingFragment
                val list6 = obj as List<String>
                matchingFragment.showAvatars(list6, true)
                return
            }
            25 -> {
                val imageView = obj2 as ImageView
                val activityBean = obj as ActivityBean
                val layoutParams = imageView.layoutParams
                // The height is kept at a 69:24 ratio to the current width using integer division.
                // For example, a width of 690 gives 240, and a width of 0 (before layout) gives 0.
                layoutParams.height = imageView.width * 24 / 69
                imageView.layoutParams = layoutParams
                // The corners are rounded with a 12 dp radius.
                ViewExtensionsKt.loadCenterCroppedRounded(imageView, activityBean.cover, DensityUtils.dpToPx(imageView, 12.0F))
                return
            }
            26 -> {
                val imageView2 = obj2 as ImageView
                val activityTemplate = obj as ActivityTemplate
                val layoutParams2 = imageView2.layoutParams
                // Same 69:24 sizing as the activity cover above.
                layoutParams2.height = imageView2.width * 24 / 69
                imageView2.layoutParams = layoutParams2
                ViewExtensionsKt.loadCenterCroppedRounded(imageView2, activityTemplate.cover, DensityUtils.dpToPx(imageView2, 12.0F))
                return
            }
            27 -> {
                (obj2 as LoverCertificateDialog).getBitmap(obj as Function1<Bitmap, Unit>)
                return
            }
            28 -> {
                (obj2 as PartyGiftMessageView).applyGift(obj as Gift)
                return
            }
            else -> {
                val str13 = obj2 as String?
                val partySendSuitDialog = obj as PartySendSuitDialog
                // Rights details are shown only if this url is still the dialog's pending one, so
                // results for an older url are ignored. A null url matches a null pendingFileUrl.
                if (str13 == partySendSuitDialog.pendingFileUrl) {
                    partySendSuitDialog.showRightsDetail()
                }
                return
            }
        }
    }
}
