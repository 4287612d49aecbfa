/*
 * Applies a room state snapshot to an open PartyChatActivity and reconciles it with what earlier
 * calls left in the host's fields. Wheel and bomb game state go out through PartyModel's event
 * callback. The coins rain float view, treasure box, unpaid lucky bag, host support entry, on-mic
 * task panel, lucky bag dialogs and upvote floating view are created, updated or removed on the
 * host directly. The host-support coin badge lives in its own window through the WindowManager
 * rather than in the layout. Both the badge and the first-time guide dialog are posted to the
 * reward entry, so they run after the current UI pass, when the entry's position in the window is
 * known.
 */
package com.sylabex.party

import android.graphics.PixelFormat
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SingleTextBinding2
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.dialog.DialogHelper
import com.sylabex.party.entity.OnMicTask
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.ReOpenInfo
import com.sylabex.party.lucky.LuckyBagDialogLauncher
import com.sylabex.party.roomreward.RoomRewardGuideDialog
import com.sylabex.third.floatingview.FloatingView
import com.sylabex.third.floatingview.PartyHitActivityFloatView
import com.sylabex.third.floatingview.PartyUpvoteFloatingView
import eventbus.AppEventBus
import io.rong.imkit.utils.StatusBarUtil
import ui.ViewFinder

class ReOpenInfoObserver(private val host: PartyChatActivity) : (ReOpenInfo) -> Unit {

    override operator fun invoke(it: ReOpenInfo) {
        val function = PartyModel.getInstance().getEventCallback();
        if (function != null) {
            // The wheel flag is dispatched even when false, so listeners can turn the random wheel
            // off as well as on.
            function.dispatchMessage(it.is_wheel_ongoing, "switch_random_wheel");
        }
        val hitActiveInfo: PartyRoom.ActivityCoinsRain? = it.activity_coins_rain
        if (hitActiveInfo != null) {
            // The float view is built once and kept in the host; later snapshots reuse it and only
            // refresh its data.
            if (host.hitActivityFloatView == null) {
                val hitActiveClickListener: PartyCoinsRainEvent = PartyCoinsRainEvent(hitActiveInfo)
                val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(-2, -2)
                layoutParams.gravity = 5 or 16
                layoutParams.setMargins(0,0,
                    kotlin.jvm.internal.s_2.h(12f),0)
                val floatView: PartyHitActivityFloatView = PartyHitActivityFloatView(host,hitActiveClickListener)
                floatView.layoutParams = layoutParams
                host.hitActivityFloatView = floatView
            }
            // This check is separate from creation, so a view kept from an earlier call that is no
            // longer in the chat layout is added back.
            if (host.hitActivityFloatView?.parent == null) {
                host.binding.chatLayout.addView(host.hitActivityFloatView)
            }
            host.hitActivityFloatView?.setData(hitActiveInfo)
        } else {
            // With no coins rain in the snapshot, the view is removed and dropped, so the next
            // snapshot that has one builds a fresh view and listener.
            if (host.hitActivityFloatView != null) {
                host.binding.chatLayout.removeView(host.hitActivityFloatView)
                host.hitActivityFloatView = null
            }
        }
        // The treasure box is only updated when present; a missing box leaves the current one as
        // it is.
        it.party_box_info?.let { it1 -> host.updateTreasureBox( it1) }

        // Bomb number state is restored only when the app config enables it; otherwise the info is
        // ignored.
        if (it.bomb_number_info != null && AppConfigManager.getAppConfig().show_bomb_number ){
            val builder = StringBuilder()
            val logText = "reOpen recover: ${it.bomb_number_info}"
            if (!TextUtils.isEmpty(logText)) {
                builder.append(logText)
            }
            val logMessage = builder.toString()
            if (!TextUtils.isEmpty("BombNumberBoard") && !TextUtils.isEmpty(logMessage)) {
                LogUtils.log(3, 2, "BombNumberBoard", logMessage)
            }
            val message  = it.bomb_number_info;
            // A snapshot still in the waiting range asks for the try-start screen; otherwise the
            // game is shown as started.
            if (message!!.is_waiting_range) {
                val function = PartyModel.getInstance().getEventCallback();
                if (function != null) {
                    function.dispatchMessage(message, "show_bomb_try_start_game");
                }
            }else {
                val function = PartyModel.getInstance().getEventCallback();
                if (function != null) {
                    function.dispatchMessage(message, "show_bomb_start_game");
                }
            }

        }
        //返回房间就展示未付款流程(断点续传)
        if (it.unpay_lucky_bags == null) {
            // With no unpaid lucky bag, a DialogHelper event is posted on the app event bus
            // instead of updating the container.
            AppEventBus.getInstance().post(DialogHelper())
        } else {
            // Converts the server's seconds left into an absolute end time in milliseconds: 90
            // seconds left at now = T gives T + 90000.
            it.unpay_lucky_bags.count_down_end_time  = System.currentTimeMillis() + it.unpay_lucky_bags.count_down_left_seconds * 1000L
            host.binding.funcContainer.updateUnpayLuckyBag(it.unpay_lucky_bags)
        }
        val hostSupport = it.host_support
        // The entry is shown only to the host or an admin. Anyone else, or a snapshot without host
        // support, has it hidden in the else branch.
        if (hostSupport != null && (host.partySession.isSelfHost || host.partySession.isSelfAdmin)) {
            host.binding.roomRewardEntry.visibility = View.VISIBLE
            val event = androidx.work.n_2.m()
            event.setPageName("room_page")
            event.setPageElement("reward_entry")
            event.setCampaign("host_support")
            event.track()
            // The listener is set again on every snapshot and replaces the previous one.
            host.binding.roomRewardEntry.setOnClickListener { view -> onRoomRewardEntryClick(host, view) }

            // Show the room reward dialog to the host until it has been shown once
            if (!com.facebook.appevents.cloudbridge.d_2.j("room_reward_dialog_shown", false) && host.partySession.isSelfHost ) {
                // Posted so the dialog reads the entry's position after the entry has become
                // visible and been laid out.
                host.binding.roomRewardEntry.post { openRoomRewardDialog(host) }
            }

            // The run block lets return@run skip the cleanup at its end. Any path that neither
            // schedules a new float view nor keeps an attached one falls through and detaches and
            // clears the current pendingView.
            run {
                // The coin count drives the badge. A badge is only kept for the host and only
                // while the count is positive.
                val showStartDialog = hostSupport.coin
                if (showStartDialog > 0 && host.partySession.isSelfHost) {
                    // A new view is inflated only when there is none or it is not attached. If an
                    // attached view is present, it is kept as it is.
                    if (host.pendingView == null || !host.pendingView!!.isAttachedToWindow) {
                        val view = host.layoutInflater.inflate(2131558916, null, false)
                        val count_tv = ViewFinder.findChildViewById(R.id.count_tv, view) as TextView?
                        if (count_tv == null) {
                            val resourceName = view.resources.getResourceName(R.id.count_tv)
                            // Fails with the resource name in the message if the inflated layout
                            // lacks count_tv.
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                        val pendingView = view as ConstraintLayout
                        SingleTextBinding2(pendingView, count_tv, 1)
                        // Stored before it is attached. The posted addSupportFloatView reads
                        // host.pendingView when it runs, so if a second snapshot replaces the view
                        // first, only the newest view is added; the later runnable then finds it
                        // attached and returns.
                        host.pendingView = pendingView
                        // Abbreviates the count with two decimals in the default locale: 1234567
                        // gives 1.23M, 2500 gives 2.50K, and 999 stays 999.
                        count_tv.text = host.getString(R.string.match_ready, when {
                            showStartDialog >= 1000000 -> {
                                String.format("%.2fM", showStartDialog / 1_000_000.0)
                            }

                            showStartDialog >= 1000 -> {
                                String.format("%.2fK", showStartDialog / 1000.0)
                            }

                            else -> {
                                showStartDialog.toString()
                            }
                        })

                        // A wrap-content application window that takes no focus, so key input
                        // keeps going to the activity; addSupportFloatView sets its position.
                        val params = WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT
                        )
                        host.binding.roomRewardEntry.post { addSupportFloatView(host, params) }
                        return@run
                    }
                    return@run
                }
                // Reached when the count is zero or less or the user is not the host: an attached
                // badge is removed from the window manager, then the reference is cleared.
                if (host.pendingView?.isAttachedToWindow == true) {
                    host.windowManager.removeView(host.pendingView)
                }
                host.pendingView = null;
            }
        } else {
            host.binding.roomRewardEntry.visibility = View.GONE
        }
        // The task list is always stored, but the panel is only redrawn while no on-mic timer
        // exists, so an active countdown is not reset.
        host.onMicTasks = it.onMicTasks;
        if (host.onMicTimer == null) {
            if (it.onMicTasks != null && !it.onMicTasks.isEmpty()) {
                host.binding.onMicTaskCl.visibility = View.VISIBLE
                val task: OnMicTask = it.onMicTasks.get(0)
                // Only the first task is shown.
                host.binding.nameText.setText("" + task.reward)
                // Integer division to whole minutes: 90 seconds gives 1 and the singular "minute",
                // 300 gives 5 "minutes", and anything under 60 shows 0 minutes.
                val duration = task.onMicSeconds / 60;
                host.binding.ratingText.setText(" for "+ duration + if (duration == 1) " minute on mic." else " minutes on mic.")
                // Progress stays hidden here; showOnMicTask is only called when the user is
                // already on a mic.
                host.binding.onMicTaskProgressCl.visibility = View.GONE
                if (host.partySession.isSelfOnMic()) {
                    host.showOnMicTask()
                }
            } else {
                host.binding.onMicTaskCl.setVisibility(View.GONE)
            }
        }
        val luckyBagList = it.luckyBagList
        if (luckyBagList != null && !luckyBagList.isEmpty()) {
            // Each lucky bag in the list opens its own dialog.
            for (la in it.luckyBagList!!) {
                LuckyBagDialogLauncher.show(host, la)
            }
        }
        // Set even when null, so the upvote view's shared like info is cleared when the snapshot
        // has none.
        PartyUpvoteFloatingView.currentLikeInfo = it.likeInfo
        // Registers the upvote floating view's tag, keeps it off MainActivity and makes sure
        // PartyChatActivity is in its target list once before attaching it to this host.
        if (it.likeInfo != null && AppConfigManager.getAppConfig().enable_room_like) {
            val floatingView = FloatingView.getInstance()
            floatingView.add("float_party_upvote")
            floatingView.ignoreActivity(MainActivity::class.java, "float_party_upvote")
            Log.d("FloatingView", "targetActivity: tag=float_party_upvote, activity=PartyChatActivity")
            // The target list for the tag is created on first use.
            if (floatingView.targetActivities["float_party_upvote"] == null) {
                Log.d("FloatingView", "targetActivity: if(targetActivity.get(tag) == null) = true, creating new list")
                floatingView.targetActivities["float_party_upvote"] = ArrayList()
            }
            // The contains check keeps repeated snapshots from adding the activity name twice.
            if (floatingView.targetActivities["float_party_upvote"]!!.contains(PartyChatActivity::class.java.name)) {
                Log.d("FloatingView", "targetActivity: if(list.contains(activity)) = true, already exists, returning")
            } else {
                Log.d("FloatingView", "targetActivity: adding activity to target list")
                floatingView.targetActivities["float_party_upvote"]!!.add(PartyChatActivity::class.java.name)
            }
            // The room answered after its screen resumed: the heart stands in it now.
            floatingView.attach(host)
        }

    }
    companion object {

        /**
         * The request runs in GlobalScope rather than a scope owned by the activity.
         */
        fun onRoomRewardEntryClick(activity: PartyChatActivity, view: View?) {
            // Fetches host support and shows it; a failure shows the server's message.
            RequestHelper.request(
                kotlinx.coroutines.GlobalScope,
                { activity.fetchHostSupport() },
                { data -> activity.showHostSupport(data) },
                RewardErrorToast
            )
        }

        /**
         * Places the first-time guide dialog relative to the reward entry. The dialog's
         * screenWidth receives the entry's x position in the window, and topMargin receives its y
         * position minus the status bar height. An entry at (900, 400) with a 72 px status bar
         * gives screenWidth 900 and topMargin 328.
         */
        fun openRoomRewardDialog(activity: PartyChatActivity) {
            val location1 = IntArray(2)
            activity.binding.roomRewardEntry.getLocationInWindow(location1)
            val screenWidth = location1[1]
            val screenHeight = StatusBarUtil.getStatusBarHeight(activity)
            val statusBarHeight = location1[0]
            val dialog = RoomRewardGuideDialog()
            dialog.screenWidth = statusBarHeight
            dialog.topMargin = screenWidth - screenHeight
            ViewFinder.show(activity, dialog)
        }

        fun addSupportFloatView(activity: PartyChatActivity, loadParams: WindowManager.LayoutParams) {
            // Runs later from a posted runnable, so the activity may have finished in between; in
            // that case nothing is added.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return
            }
            // Only host.pendingView as it is at run time is added; if it was cleared in between,
            // nothing happens.
            var view: View? = activity.pendingView ?: return
            //避免重复添加
            if (view!!.getParent() != null) {
                return
            }
            val location1 = IntArray(2)
            activity.binding.roomRewardEntry.getLocationInWindow(location1)
            // Positions the badge above and left of the entry, in window coordinates measured from
            // the top-left: x = entry x - 38dp, and y = entry y - 43dp - status bar height. At
            // density 3 with the entry at (900, 400) and a 72 px bar, x = 900 - 114 = 786 and y =
            // 400 - 129 - 72 = 199. The passed params object is changed in place.
            activity.getWindowManager().addView(view, loadParams.let {
                it.gravity = Gravity.TOP or Gravity.START
                it.x = location1[0] - DensityUtils.dipToPx(activity, 38.0f)
                it.y = location1[1] - DensityUtils.dipToPx(
                    activity,
                    43.0f
                ) - StatusBarUtil.getStatusBarHeight(activity)
                it
            });
            com.sylabex.party.AvatarNavigator.markAttached(view)
        }

    }


}
