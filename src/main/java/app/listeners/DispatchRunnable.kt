/*
 * Runs one of many unrelated SDK or UI tasks against target, with mode choosing the task. Each
 * branch casts target to the type it needs, so a mode paired with the wrong kind of object throws
 * ClassCastException when run. Modes 0 to 12 forward target to static helpers, and 13 to 28 act on
 * screens, dialogs and views. Any other mode treats target as a RequestCardView. Several branches
 * read window positions or measured sizes, and those read as 0 until the views have been laid out.
 */
package app.listeners

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ad.SplashLauncher
import app.context.AppHelper
import app.image.loadAnimatedDrawable
import app.image.pausePag
import app.quickmatch.QuickMatchNotificationDialog
import app.quickmatch.QuickMatchNotifier
import app.ui.binding.BatchSendBinding
import app.ui.binding.CameraAuthBinding
import app.ui.binding.ReportActivityBinding
import com.inmobi.media.h2_2
import com.inmobi.media.j1_2
import com.inmobi.media.je
import com.inmobi.media.l0_2
import com.inmobi.media.n4_2
import com.inmobi.media.o2
import com.inmobi.media.s0_2
import com.inmobi.media.s7_2
import com.inmobi.media.v1_2
import com.inmobi.media.vd
import com.inmobi.media.w2_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.valdator.app.ad.ui.BaseAdView
import com.sylabex.R
import com.sylabex.bill.PaymentDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.family.FamilyListFragment
import com.sylabex.family.titleView
import com.sylabex.family.MineFamilyFragment
import com.sylabex.ofo.business.chat.quickmatch.QuickMatchBean
import com.sylabex.ofo.business.chat.views.ChatPopupWindow
import com.sylabex.ofo.business.chat.views.ProfileCardView
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.boost.BoostGuideView
import com.sylabex.ofo.business.home.fragment.HomeBioBottomSheetDialogFragment
import com.sylabex.ofo.business.home.report.ReportActivity
import com.sylabex.ofo.business.home.request.RequestCardView
import com.sylabex.ofo.util.LogUtils

class DispatchRunnable(
    val target: Any,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                h2_2.b_2.a.a(target as WebView)
            }
            1 -> {
                j1_2.a(target as j1_2)
            }
            2 -> {
                je.a(target as je)
            }
            3 -> {
                l0_2.c.a(target as l0_2)
            }
            4 -> {
                n4_2.a(target as n4_2)
            }
            5 -> {
                // Mode 5 is the only helper mode whose target is a plain List, not an instance of
                // the helper's own type.
                o2.b_2.a(target as List<*>)
            }
            6 -> {
                s0_2.a(target as s0_2)
            }
            7 -> {
                s7_2.a(target as s7_2)
            }
            8 -> {
                v1_2.a(target as v1_2)
            }
            9 -> {
                vd.a(target as vd)
            }
            10 -> {
                w2_2.a(target as w2_2)
            }
            11 -> {
                InMobiUnifiedIdService.a(target as InMobiUserDataModel)
            }
            12 -> {
                InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)
            }
            13 -> {
                val splashVisitor = target as SplashLauncher
                // While the launcher still waits for an ad, the timeout does nothing: it neither
                // logs nor navigates.
                if (splashVisitor.waitingForAd) {
                    return
                }
                // The message is appended only if it is non-empty. Because the message is a fixed,
                // non-empty string, the log call is reached every time this branch gets past the
                // wait check.
                val messages = arrayOf("jump ad timeout")
                val builder = StringBuilder()
                val firstMessage = messages[0]
                if (!TextUtils.isEmpty(firstMessage)) {
                    builder.append(firstMessage)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("SplashActivity") && !TextUtils.isEmpty(text)) {
                    LogUtils.writeLog(3, 2, "SplashActivity", text)
                }
                splashVisitor.activity.navigateNext()
            }
            14 -> {
                val baseAdView = target as BaseAdView
                baseAdView.release()
            }
            15 -> {
                val paymentClient = target as PaymentDialog
                // The balance is read when this runs, so the text shows whatever coins value
                // PaymentManager holds at that moment.
                paymentClient.binding.coinsText.setText(
                    PaymentManager.accountInfo.coins.toString()
                )
            }
            16 -> {
                val familyListRequest = target as FamilyListFragment
                val layoutManager = familyListRequest.binding
                // If binding is null, scrollThreshold keeps its previous value.
                if (layoutManager != null) {
                    // Index 1 of getLocationInWindow is the y coordinate. scrollThreshold
                    // therefore becomes the title's top edge in window pixels, e.g. 240 when the
                    // title sits 240 px below the window top.
                    val layoutParams = IntArray(2)
                    layoutManager.titleView.getLocationInWindow(layoutParams)
                    familyListRequest.scrollThreshold = layoutParams[1]
                }
            }
            17 -> {
                val mineFamilyRequest = target as MineFamilyFragment
                val layoutManager = mineFamilyRequest.binding
                // The bottom margin equals the bottom bar's height, so the content ends above the
                // bar. Assigning layoutParams back makes the view request a new layout. The cast
                // assumes contentView sits in a ConstraintLayout.
                with(layoutManager.contentView.layoutParams as ConstraintLayout.LayoutParams) {
                    setMargins(0, 0, 0, layoutManager.bottomBar.height)
                    layoutManager.contentView.layoutParams = this
                }
            }
            18 -> {
                val notificationDialog = target as QuickMatchNotificationDialog
                // Only a showing dialog is dismissed. Any exception from dismiss is caught and
                // logged with its message instead of propagating.
                if (notificationDialog.isShowing) {
                    try {
                        notificationDialog.dismiss()
                    } catch (e: Exception) {
                        LogUtils.logError(
                            "QuickMatchNotificationDialog",
                            "showDialogAutoDismiss error,msg:" + e.localizedMessage
                        )
                    }
                }
            }
            19 -> {
                val quickMatchBean = target as QuickMatchBean
                QuickMatchNotifier.showNotification(quickMatchBean)
            }
            20 -> {
                val chatPopupWindow = target as ChatPopupWindow
                // The isShowing check makes a late run harmless when the popup is already closed.
                if (chatPopupWindow.isShowing) {
                    chatPopupWindow.dismiss()
                }
            }
            21 -> {
                val profileCardView = target as ProfileCardView
                profileCardView.binding.apply {
                    // GONE, unlike INVISIBLE, also removes both views from layout, so they take no
                    // space.
                    rlv1.setVisibility(View.GONE)
                    rlv2.setVisibility(View.GONE)
                }
            }
            22 -> {
                val ofoListView = target as OfoListView
                // SmartRefreshLayout's own auto refresh: from the None state it sets the vice
                // state to Refreshing and animates the header to the midpoint of its drag and
                // trigger rates, after 400 ms (or at once when the layout has no handler yet).
                ofoListView.binding.refreshLayout.autoRefresh()
            }
            23 -> {
                // The cast assumes the activity's binding is a CameraAuthBinding. The camera view
                // becomes visible only when this runs.
                val authenticationActivity = target as AuthenticationActivityActivity
                (authenticationActivity.binding as CameraAuthBinding).cameraView.setVisibility(View.VISIBLE)
            }
            24 -> {
                val batchSendActivity = target as BatchSendActivity
                val feedbackHelper = batchSendActivity.binding as BatchSendBinding
                // Returns the screen to its idle state: the title text comes back, both progress
                // views are hidden, the button is shown and touches are re-enabled.
                feedbackHelper.titleText.setText(AppHelper.application.getString(R.string.batch_send_title))
                feedbackHelper.progress.setVisibility(View.GONE)
                feedbackHelper.progressText.setVisibility(View.GONE)
                feedbackHelper.btn.setVisibility(View.VISIBLE)
                batchSendActivity.touchEnabled = true
                // The top animation is paused before the button gets its listener.
                feedbackHelper.topBg.pausePag()
                // setOnClickListener replaces any earlier listener, so the button's click now goes
                // through ViewClickDispatcher mode 7.
                val clickDispatcher = ViewClickDispatcher(batchSendActivity, 7)
                feedbackHelper.btn.setOnClickListener(clickDispatcher)
            }
            25 -> {
                val boostGuideView = target as BoostGuideView
                try {
                    // A failed context cast or removal is silently ignored. The handler is cleared
                    // in either case, so no pending callbacks or messages on guideHandler run
                    // afterwards.
                    val parent = boostGuideView.context as Activity
                    (parent.window.decorView as ViewGroup).removeView(boostGuideView)
                } catch (e: Exception) {
                }
                boostGuideView.guideHandler.removeCallbacksAndMessages(null)
            }
            26 -> {
                val imageView = target as AppCompatImageView
                imageView.loadAnimatedDrawable(R.raw.yinghun_pk_win_yellow_team, 0)
            }
            27 -> {
                val homeBioSheetRequest = target as HomeBioBottomSheetDialogFragment
                // This only moves focus to etBio; nothing here opens the soft keyboard.
                homeBioSheetRequest.binding.etBio.requestFocus()
            }
            28 -> {
                // The indicator is set to a fixed progress of 130, whatever it showed before.
                val reportActivity = target as ReportActivity
                (reportActivity.binding as ReportActivityBinding)
                    .indicator
                    .setProgress(130)
            }
            else -> {
                // Every mode not listed above lands here, so an unlisted mode paired with a target
                // that is not a RequestCardView throws when run.
                val requestCardView = target as RequestCardView
                var parent = requestCardView.parent
                var step = 0
                // Disable clipping on at most three ancestor view groups
                while (parent != null) {
                    // The walk stops at the first parent that is not a ViewGroup or after three
                    // groups. For a card nested in A, inside B, inside C, inside D, clipping is
                    // turned off on A, B and C, and D is left unchanged.
                    if (parent !is ViewGroup || step >= 3) {
                        break
                    }
                    step++
                    val group = parent as ViewGroup
                    // With setClipChildren(false), children can draw outside the group's bounds,
                    // so the card can draw past its parents' edges.
                    group.setClipChildren(false)
                    parent = group.parent
                }
                // A card 1080 px wide gets maxSwipeDistance 540.0 and declineThreshold 135.0.
                // Before measurement both limits become 0.
                val width = requestCardView.measuredWidth.toDouble()
                requestCardView.maxSwipeDistance = width / 2.0
                requestCardView.declineThreshold = width / 8.0
            }
        }
    }
}
