/*
 * Shows a one-time floating tip over an anchor view that asks the user to spend coins on gifts.
 * showSendGiftTips checks the host activity, the shown and dismissed flags and a balance of at
 * least 5 coins. It then builds a GiftingFloatingView, posts a DispatchRunnable to display it when
 * the user is logged in, tracks an analytics event and records today's date under a key for each
 * user. Message 291 is scheduled to hide the tip after 5 seconds. The constructor registers with
 * PaymentManager and requests account info so that a balance is loaded before the tip is needed.
 */
package com.sylabex.party.gift

import app.dispatch.ActionRunnable
import analytics.Analytics
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.UpdateListener
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.DateUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.view.GiftingFloatingView
import app.ui.binding.EntryBinding
import app.dispatch.DispatchRunnable
import kotlin.math.max

class SendGiftTipsController(
    anchor: ImageView
) : UpdateListener {

    private val anchor: View = anchor

    private val dismissTask: Runnable = ActionRunnable(this, 21)
    // Message 291, sent 5 s after the tip shows, hides it again.
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 291) {
                tipsView?.hideFloatView()
            }
        }
    }

    /**
     * Once this is true, later calls to showSendGiftTips return at once; the view's remove
     * listener is given this controller.
     */
    var tipsShown: Boolean = false
    private var tipsDismissed: Boolean = false

    private var tipsView: GiftingFloatingView? = null

    // The room screen's names for the parts above (PartyChatActivity, MicStatusUpdateHandler).
    val handler get() = uiHandler
    val giftView: View get() = anchor
    val anchorView: View get() = anchor
    val hideTask: Runnable get() = dismissTask
    val floatingView: GiftingFloatingView? get() = tipsView
    var isShowing: Boolean
        get() = tipsShown
        set(value) { tipsShown = value }

    /** Set while the user is off mic: the delayed tip (showRunnable) then does not show. */
    var paused: Boolean = false

    /** Shows the tip unless paused; the room posts it two minutes after the user takes a mic. */
    val showRunnable: Runnable = Runnable { if (!paused) showSendGiftTips() }

    init {
        PaymentManager.addListener(this)
        PaymentManager.updateAccountInfo()
    }

    fun showSendGiftTips() {
        (anchor.context as? Activity)?.run {
            // A destroyed or finishing activity cannot host the tip, so the method stops before
            // any view is built.
            if (isDestroyed || isFinishing)
                return
        }
        if (tipsShown || tipsDismissed) {
            return
        }
        val coins = PaymentManager.accountInfo.coins
        // For example, a balance of 4 coins returns here with nothing shown, while 5 coins or more
        // goes on.
        if (coins < 5)
            return
        val userId = LoginModel.pendingLoginType
        // The key uses the current user's id, so user 42 gives "42_send_gift_show_last_date".
        val sendGiftShowMarkKey = "${LoginModel.currentUser.user_id}_send_gift_show_last_date"
        // Any earlier tip is hidden before tipsView is replaced, so at most one tip view stays
        // tracked.
        tipsView?.hideFloatView()
        val context = anchor.context
        val view = GiftingFloatingView(context)
        val vvEntryBinding = EntryBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.entry, view, false)
        )
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val padding = max(DensityUtils.dp2px(view, 10f), touchSlop)

        view.viewGiftingFloatingBinding = vvEntryBinding
        view.addView(
            vvEntryBinding.root,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The entry layout sits in the bottom-end corner of the floating view.
                gravity = Gravity.END or Gravity.BOTTOM
            },
        )
        view.onFloatViewRemoveListener = TipsShownResetListener(this)
        tipsView = view
        val activity = anchor.context as Activity
        val tips = anchor.context.getString(R.string.send_gift_tips_send_coin, coins)
        // When the user is logged out, nothing is posted, yet the event is still tracked and
        // tipsShown still becomes true.
        if (LoginModel.isLoggedIn()) {
            // Posting to the decor view runs the display on the main thread after the work already
            // queued there.
            activity.window.decorView.post(
                DispatchRunnable(view, tips, activity, anchor, 7)
            )
        }
        val event = Analytics.newEvent("party_room", "send_gift_toast", "party")
        event.putString("party_id", PartyModel.getInstance().currentSession?.room?.id ?: "")
        event.track()
        val today = DateUtils.getToday()
        d_2.D(sendGiftShowMarkKey, today)
        // The 5000 ms delay pairs with the what == 291 check in uiHandler, which hides tipsView.
        uiHandler.sendEmptyMessageDelayed(291, 5000)
        tipsShown = true
    }

    override fun onUpdate(coins: Long) {
    }
}
