/*
 * Dispatches clicks by the integer action fixed when the listener is built, so one listener class
 * drives many menu entries. Each case routes to a path through RouterHelper, opens the in-app
 * browser, shows a dialog on the activity from ActivityTracker, records analytics events, or
 * deliberately crashes, reports a non-fatal error to Sentry, or blocks the main thread to exercise
 * crash and ANR reporting. No state is kept between clicks beyond action, though dialog page names
 * are written to class-level fields just before each dialog is shown.
 */
package com.sylabex.bill

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import analytics.Analytics
import androidx.work.n_2
import app.context.AppHelper
import com.sylabex.compat.BaseActivity
import com.sylabex.config.AppConfigManager
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.superlike.SuperLikeBuyDialog
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.charmcount.CharismaCounterInfoView
import com.sylabex.party.ranking.ToastUtils
import ofo.diamond.NavigationSource
import app.eventbus.EventBus
import events.RefreshEvent
import io.sentry.Sentry
import io.sentry.protocol.SentryId
import payment.BillDialog
import tracker.ActivityTracker
import dialogs.DialogUtils
import util.RouterHelper
import util.ViewFinder

/**
 * The action value is read on every click and never changes, so a given instance always performs
 * the same branch.
 */
class MenuClickListener(val action: Int) : View.OnClickListener {
    /**
     * Android calls onClick on the main thread, which is why the sleeping and spinning cases below
     * freeze the UI.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                RouterHelper.build("/pay/history").start(null)
            }
            1 -> {
                // This branch uses a hard-coded page address, while cases 26 and 28 read theirs
                // from the app config at click time.
                RouterHelper.build("/browser").putExtra("url", "https://h5.partyapp.example/payment/?open_type=coins&isOnelink=1&immersion=1&source=party_list_banner&locale=US&theme=0&source=wallet#/coin-agent").start(null)
            }
            2 -> {
                // deliberate NullPointerException for crash reporting tests
                val str: String? = null
                str!!.length
            }
            3 -> {
                // The exception is not caught here, so it leaves onClick and ends the process, and
                // the timestamp gives each thrown message distinct text.
                throw RuntimeException("Sentry Test Crash - ${System.currentTimeMillis()}")
            }
            4 -> {
                val exception = Exception("Sentry Manual Non-Fatal - ${System.currentTimeMillis()}")
                // captureException reports without throwing, so the app keeps running and the
                // returned id decides which toast text is shown.
                val eventId = Sentry.captureException(exception)
                ToastUtils.showToast(
                    "非致命错误已上报: " + if (eventId != SentryId.EMPTY_ID) "eventId=$eventId" else "EMPTY_ID (SDK not initialized or event dropped)",
                    0,
                    3
                )
            }
            5 -> {
                ToastUtils.showToast(
                    "ANR (sleep) 触发中，10秒后系统弹出 ANR 对话框",
                    0,
                    3
                )
                // Sleeping on the main thread for 10 s blocks input handling long past the
                // system's input dispatch timeout, which is what produces the ANR.
                Thread.sleep(10_000)
            }
            6 -> {
                ToastUtils.showToast(
                    "ANR (busy-loop) 触发中，10秒后系统弹出 ANR 对话框",
                    0,
                    3
                )
                // The deadline is computed once, and the loop below keeps the main thread busy
                // until the wall clock passes it, about 10 s of spinning rather than idle waiting
                // as in case 5.
                val end = System.currentTimeMillis() + 10_000
                // busy wait on the main thread to provoke an ANR
                while (System.currentTimeMillis() < end) {
                }
            }
            7 -> {

            }
            8 -> {
                // Navigation happens only when a current activity exists, so starting from an
                // Activity context needs no new-task flag.
                val context: Context? = ActivityTracker.currentActivity()
                if (context != null) {
                    val application: Application = AppHelper.getApplication()
                    context.startActivity(
                        Intent(
                            application,
                            ProfileActivity::class.java
                        )
                    )
                }
                // The event is recorded whether or not ProfileActivity was started.
                val event = Analytics.createEvent(
                    "click",
                    "page_name",
                    "im",
                    "page_element",
                    "upload_your_photo"
                )
                event.putString("campaign", "delete")
                event.track()
            }
            9 -> {
                val eventBus = EventBus.getInstance()
                val refreshEvent = RefreshEvent()
                eventBus.post(refreshEvent)
            }
            10 -> {

            }
            11 -> {

            }
            12 -> {
                RouterHelper.build("/home/personal").start(null)
                val event = GAEvent("click")
                event.putString("page_name", "home")
                // The trailing arguments line up as key then value, matching the putString calls
                // in case 20.
                Analytics.addParams(event, "page_element", "upload", "campaign", "data_complete")
            }
            13 -> {

            }
            14 -> {

            }
            15 -> {

            }
            16 -> {

            }
            17 -> {
                LogUtils.uploadLogByDate(null)
                ToastUtils.showToast(
                    "upload success",
                    2131690913,
                    2
                )
            }
            18 -> {
                //language
                val event = n_2.f()
                // The page, element and campaign are set and the event tracked before the language
                // page is opened.
                event.setPageName("settings")
                event.setPageElement("Language")
                event.setCampaign("common")
                event.track()
                RouterHelper.build("/change/language").start(null)
            }
            19 -> {
                RouterHelper.build("/user/account").start(null)
            }
            20 -> {
                val activity: BaseActivity? = ActivityTracker.currentActivity()
                if (activity != null) {
                    val billDialog = BillDialog()
                    // pageName is set through the class rather than the instance, so it is shared,
                    // and it is set before showDialog so the dialog being shown sees "personal".
                    BillDialog.pageName = "personal"
                    DialogUtils.showDialog(activity, billDialog)
                    // In this case the event is built only when an activity was found, unlike
                    // cases 21 and 22, which record it regardless.
                    val event = GAEvent("click")
                    event.putString("page_name", "personal")
                    event.putString("page_element", "dollars_consume")
                    Analytics.addParams(event, "type", "right_swipe", "campaign", "social")
                }
            }
            21 -> {
                val activity: BaseActivity? = ActivityTracker.currentActivity()
                if (activity != null) {
                    val superLikeBuyDialog = SuperLikeBuyDialog()
                    // The shared class-level pageName is set before showing, the same order as in
                    // case 20.
                    SuperLikeBuyDialog.pageName = "personal"
                    DialogUtils.showDialog(activity, superLikeBuyDialog)
                }
                Analytics.addParams(
                    Analytics.createEvent("click", "page_name", "personal", "page_element", "dollars_consume"),
                    "type", "superlike_times", "campaign", "social"
                )
            }
            22 -> {
                val activity: BaseActivity? = ActivityTracker.currentActivity()
                if (activity != null) {
                    val navigationSource = NavigationSource()
                    // Like the dialogs above, the page name goes on the class, not the instance
                    // created on the line before.
                    NavigationSource.pageName = "personal"
                    DialogUtils.showDialog(activity, navigationSource)
                }
                Analytics.addParams(
                    Analytics.createEvent("click", "page_name", "personal", "page_element", "dollars_consume"),
                    "type", "back_times", "campaign", "social"
                )
            }
            23 -> {
                RouterHelper.build("/home/personal").start(null)
                val event = GAEvent("click")
                event.putString("page_name", "view_picture")
                Analytics.addParams(event, "page_element", "upload", "campaign", "data_complete")
            }
            24 -> {
                RouterHelper.build("/party/admin/permission").start(null)
            }
            25 -> {
                FlutterHelper.jumpTo(ActivityTracker.currentActivity(), "/party/v-club",
                    mapOf(Pair("source", "manga_avatar_halloween")))
            }
            26 -> {
                // The rules URL is read from the app config on every click, so a config refresh
                // takes effect without a new listener.
                RouterHelper.build("/browser").putExtra("url",
                    AppConfigManager.getAppConfig().room_background_rules_url)
                    .start(null)
            }
            27 -> {
                // The view's own context is used here rather than the tracked current activity.
                ViewFinder.showView(view.context, CharismaCounterInfoView())
            }
            28 -> {
                RouterHelper.build("/browser").putExtra("url",
                    AppConfigManager.getAppConfig().cp_rules_url)
                    .start(null)
            }
            else -> {
                // Any action with no case of its own opens the same config-driven page as case 28.
                RouterHelper.build("/browser").putExtra("url", AppConfigManager.getAppConfig().cp_rules_url).start(null)
            }
        }
    }

}
