package com.sylabex.party.gift.board

import AppRouter.Router2
import AppRouter.ViewFinder
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.gift.animation.AnimatorEndListener
import app.gift.animation.BoardAnimationListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.gson.internal.b_2
import com.valdator.app.widget.corner.LitCornerImageView
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.ofo.business.DrawableTarget
import com.sylabex.ofo.business.login.DebouncedClickListener
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.activitynotice.PartyClickListener
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.lucky.LuckyBagBroadcast
import databinding.LuckyBagBroadcastBinding
import app.ui.binding.VariantViewBinding
import executors.AnimationExecutors
import helpers.Analytics
import image.applyAccessibilityDelegate
import image.loadImageSimple
import java.util.LinkedList
import kotlin.jvm.internal.s_2
import app.listeners.SwitchRunnable

class BoardLayoutView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Holds ChatMessage and LuckyBagBroadcast items in arrival order: add appends at the tail and
     * pop takes the head. Items of any other type are popped and dropped.
     */
    @JvmField
    val pendingMessages = LinkedList<Any>()

    var showPage: String = "party"

    /**
     * The view starts shifted left, slides in over 300 ms, holds for 3000 ms, then leaves by a
     * full screen width over 300 ms: 3.6 s in all.
     */
    fun slideInView(viewGroup: ViewGroup) {
        val screenWidth = getContext().getResources().getDisplayMetrics().widthPixels
        viewGroup.setTranslationX((-s_2.h(300.0f)).toFloat())
        val animIn = ObjectAnimator.ofFloat(viewGroup, "translationX", 0.0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 300
        }
        // Animates to the value it already holds, so it acts only as a 3000 ms hold.
        val animStay = ObjectAnimator.ofFloat(viewGroup, "translationX", 0.0f).apply {
            duration = 3000
            addListener(AnimatorEndListener(1))
        }
        val animOut = ObjectAnimator.ofFloat(viewGroup, "translationX", -screenWidth.toFloat()).apply {
            duration = 300
            interpolator = AccelerateInterpolator()
        }
        val animSet = AnimatorSet().apply { playSequentially(animIn, animStay, animOut) }
        animSet.start()
        // The set is kept in the tag so a repeated gift can find and cancel it.
        viewGroup.setTag(animSet)
        animSet.addListener(BoardAnimationListener(viewGroup, animSet, this, 1))
    }

    fun addChatMessage(message: ChatMessage) {
        // Vertical stacking, with layout changes animated as banners are added and removed.
        setOrientation(1)
        setLayoutTransition(LayoutTransition())
        val parseGift = b_2.a(message.formatContent)
        // A message whose gift cannot be read is ignored.
        if (parseGift != null) {
            var messageView: View? = null
            val it = Router2.children(this).iterator()
            while (true) {
                if (it.hasNext()) {
                    val item = it.next()
                    if (item is PartyGiftMessageView) {
                        val msg = item.chatMessage
                        if (msg != null && b_2.c(message, msg)) {
                            val sameMsg = item.chatMessage
                            if (sameMsg != null && b_2.d(message, sameMsg)) {
                                messageView = item
                                break
                            }
                        }
                    }
                } else {
                    messageView = null
                    break
                }
            }
            // A matching banner already on screen takes the new gift and restarts its
            // hold-and-exit timer without sliding in again.
            if (messageView != null) {
                (messageView as PartyGiftMessageView).addGift(parseGift)
                // The running set is cancelled first, so its exit animation cannot move the banner
                // while the new timer runs.
                if (messageView.getTag() is AnimatorSet) {
                    val lastSet = messageView.getTag() as AnimatorSet
                    messageView.setTag(null)
                    lastSet.cancel()
                }
                val screenWidth = getContext().getResources().getDisplayMetrics().widthPixels
                val animStay = ObjectAnimator.ofFloat(messageView, "translationX", 0.0f).apply {
                    duration = 3000
                    addListener(AnimatorEndListener(0))
                }
                val animOut = ObjectAnimator.ofFloat(messageView, "translationX", -screenWidth.toFloat()).apply {
                    duration = 300
                    interpolator = AccelerateInterpolator()
                }
                val animSet = AnimatorSet().apply { playSequentially(animStay, animOut) }
                animSet.start()
                messageView.setTag(animSet)
                animSet.addListener(BoardAnimationListener(messageView, animSet, this, 0))
            } else {
                // A queued message with the same sender and gift absorbs this one's count
                var pending: ChatMessage? = null
                val it2 = pendingMessages.iterator()
                while (true) {
                    if (it2.hasNext()) {
                        val item2 = it2.next()
                        if (item2 is ChatMessage) {
                            if (b_2.c(item2, message) && b_2.d(item2, message)) {
                                pending = item2
                                break
                            }
                        }
                    } else {
                        pending = null
                        break
                    }
                }
                if (pending != null) {
                    val parseGift2 = b_2.a(pending.formatContent)
                    if (parseGift2 != null) {
                        // Adds zero when the new message's gift cannot be read.
                        parseGift2.sendCount = parseGift2.sendCount + (b_2.a(message.formatContent)?.sendCount ?: 0)
                    }
                } else {
                    // Queues the message, then tries to show it at once; it waits if three banners
                    // are already shown.
                    pendingMessages.add(message)
                    showPendingMessages()
                }
            }
        }
    }

    fun showPendingMessages() {
        // At most three banners are on screen at once; anything beyond waits in pendingMessages
        // and is shown on a later call. Each call shows at most one item.
        if (!pendingMessages.isEmpty() && getChildCount() < 3) {
            // Returns before popping, so the item stays queued while the context cannot take
            // requests.
            if (!ActivityCompatHelper.assertValidRequest(getContext())) {
                return
            }
            val item = pendingMessages.pop()
            if (item is ChatMessage) {
                val inflated = VariantViewBinding.bindPartyGift(LayoutInflater.from(getContext()).inflate(2131559753, null, false))
                val messageView = inflated.root as PartyGiftMessageView
                messageView.showPage = showPage
                val message = item
                messageView.chatMessage = message
                // Throws if the message has no formatContent.
                val formatContent = message.formatContent!!
                val gift = b_2.a(formatContent)
                // The recipient is optional; "from" is read unconditionally and may be null.
                if (formatContent.containsKey("to")) {
                    messageView.receiverInfo = formatContent["to"] as UserInfo?
                }
                messageView.senderInfo = formatContent["from"] as UserInfo?
                if (formatContent.containsKey("all")) {
                    try {
                        // A non-numeric "all" value leaves allType unchanged.
                        messageView.allType = Integer.parseInt(formatContent["all"].toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                (messageView.binding.avatar as FrameAvatarView).setUserInfo(messageView.senderInfo, true)
                // The suit tray wins over the ribbon of the resources in use
                val fileid = gift?.current_suit?.gift_tray?.fileid
                    ?: gift?.current_used_resources?.gift_ribbon?.fileid
                // The background loads only for a non-empty id and a context that can still take
                // requests.
                if (fileid != null && fileid.length != 0 && ActivityCompatHelper.assertValidRequest(messageView.getContext())) {
                    val requestManager = Glide.with(messageView.binding.background)
                    @Suppress("UNCHECKED_CAST")
                    val requestBuilder = requestManager.load("https://prod.api.example/api/sns/v1/app/simage/" + fileid).v(true) as RequestBuilder<Drawable>
                    requestBuilder.L(DrawableTarget(messageView, 2), null, requestBuilder, AnimationExecutors.executor)
                }
                (messageView.binding.gift as ImageView).setOnClickListener(PartyCpMenuClickListener(8))
                val giftImage = messageView.binding.gift as ImageView
                loadImageSimple(gift?.thumbnail, giftImage)
                val fromUser = messageView.senderInfo
                var target: Any? = ""
                if (fromUser != null) {
                    (messageView.binding.name as TextView).setText(fromUser.nicknameVirtualShow)
                } else {
                    (messageView.binding.name as TextView).setText("")
                }
                val sendResults = formatContent["send_results"]
                val list = if (sendResults is ArrayList<*>) sendResults else null
                // 1 and 2 use fixed strings, 3 uses the size of send_results, and any other value
                // names the recipient. With no recipient the target stays "".
                when (messageView.allType) {
                    1 -> target = messageView.getContext().getString(2131887350)
                    2 -> target = messageView.getContext().getString(2131887416)
                    3 -> {
                        val builder = StringBuilder()
                        if (list != null) {
                            target = list.size
                        }
                        target = Analytics.concat(builder, target, " people")
                    }
                    else -> {
                        val toUser = messageView.receiverInfo
                        if (toUser != null) {
                            target = toUser.nicknameVirtualShow
                        }
                    }
                }
                val text = messageView.getContext().getString(2131888736, target)
                messageView.binding.receiver.setText(text)
                messageView.binding.receiver.setOnClickListener(ClickActionListener(messageView, 19))
                (messageView.binding.avatar as FrameAvatarView).setOnClickListener(PartyClickListener(9, message, messageView))
                (messageView.binding.name as TextView).setMovementMethod(LinkMovementMethod.getInstance())
                val nameView = messageView.binding.name as TextView
                applyAccessibilityDelegate(nameView)
                // Posted 300 ms later, the same length as the slide-in.
                messageView.postHandler.postDelayed(SwitchRunnable(28, messageView, gift), 300L)
                // Wrap content on both axes, centred vertically, with a start margin.
                val params = FrameLayout.LayoutParams(-2, -2)
                params.gravity = 16
                params.setMarginStart(s_2.h(10.0f))
                addView(messageView, params)
                slideInView(messageView)
            } else if (item is LuckyBagBroadcast) {
                val view = LayoutInflater.from(getContext()).inflate(2131559652, null, false)
                // Tracks the id being looked up, so the exception below names the first required
                // view that is absent.
                var missingId = 2131362082
                val avatar = ViewFinder.findChildViewById(2131362082, view) as LitCornerImageView?
                if (avatar != null) {
                    missingId = 2131362356
                    val layout = ViewFinder.findChildViewById(2131362356, view) as ConstraintLayout?
                    if (layout != null) {
                        missingId = 2131362527
                        val priceView = ViewFinder.findChildViewById(2131362527, view) as TextView?
                        if (priceView != null) {
                            missingId = 2131363151
                            val goBtn = ViewFinder.findChildViewById(2131363151, view) as TextView?
                            if (goBtn != null) {
                                missingId = 2131364387
                                val senderName = ViewFinder.findChildViewById(2131364387, view) as TextView?
                                if (senderName != null) {
                                    val rootLayout = view as ConstraintLayout
                                    val broadcastBinding = LuckyBagBroadcastBinding(rootLayout, avatar, layout, priceView, goBtn, senderName)
                                    val broadcast = item
                                    senderName.setText(broadcast.senderName)
                                    loadImageSimple(broadcast.senderAvatar, avatar)
                                    val priceText: String
                                    // Totals up to 100000 are shown as plain numbers. Above
                                    // 1,000,000 the value is divided by a million with an M
                                    // suffix; otherwise it is divided by a thousand with a K
                                    // suffix.
                                    if (broadcast.totalPrice > 100000) {
                                        val totalPrice = broadcast.totalPrice
                                        priceText = if (totalPrice >= 1000000)
                                            androidx.core.app.k_2.t(arrayOf<Any>(totalPrice / 1E06), 1, "%.2fM", "format(...)")
                                        else if (totalPrice >= 1000)
                                            androidx.core.app.k_2.t(arrayOf<Any>(totalPrice / 1000.0), 1, "%.2fK", "format(...)")
                                        else
                                            totalPrice.toString()
                                    } else {
                                        priceText = broadcast.totalPrice.toString()
                                    }
                                    priceView.setText(priceText)
                                    // The whole banner and its go button share one click handler.
                                    val views = arrayOf<View>(rootLayout, goBtn)
                                    for (clickView in views) {
                                        clickView.setOnClickListener(DebouncedClickListener(clickView, item, 7))
                                    }
                                    val params = FrameLayout.LayoutParams(-2, -2)
                                    params.gravity = 16
                                    params.setMarginStart(s_2.h(10.0f))
                                    val root = broadcastBinding.root
                                    addView(root, params)
                                    slideInView(root)
                                    // Returns so a fully bound broadcast never reaches the
                                    // exception below.
                                    return
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the required views above is missing.
                val resourceName = view.getResources().getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
