/*
 * Shows party-room broadcast banners one at a time, taking them in arrival order from an in-memory
 * queue. enqueueBroadcast adds an item and calls showNextBroadcast, which pops the head, logs an
 * analytics event, and then takes one of two paths. A CommonBroadcastInfo is handed to runInPath,
 * which fills the shared CommonBroadcastView. A BroadcastInfo is laid out on the view's own
 * widgets, with a background, a display time and a text chosen from its type. Both paths share the
 * isShowing flag, the touch wiring in setupTouchListener, and the same slide-in, hold, fade-out
 * animation on clBroadcast1, whose listener receives this view.
 */
package com.sylabex.party.gift

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.ViewPartyBroadcastBinding
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.R
import com.sylabex.party.entity.BaseBroadcastInfo
import com.sylabex.party.entity.BroadcastInfo
import com.sylabex.party.entity.CommonBroadcastInfo
import com.sylabex.party.view.CommonBroadcastView
import image.applyAccessibilityDelegate
import image.loadAnimatedDrawable
import image.loadImage
import image.loadImageSimple
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import org.libpag.PAGFile
import strings.formatString
import java.util.LinkedList

/**
 * Expects a layout whose root is this view: binding is created in onFinishInflate, so no banner
 * method may run before inflation finishes.
 */
class PartyBroadcastView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    /**
     * Being lateinit, reading this before onFinishInflate throws
     * UninitializedPropertyAccessException, so a broadcast enqueued that early fails instead of
     * waiting.
     */
    lateinit var binding: ViewPartyBroadcastBinding

    /**
     * Works as a FIFO: enqueueBroadcast adds at the tail and showNextBroadcast pops from the head.
     */
    val broadcastQueue = LinkedList<BaseBroadcastInfo>()
    /**
     * Guard that keeps a second banner from starting while one is up; showNextBroadcast sets it
     * before any layout or async loading begins.
     */
    var isShowing = false

    /**
     * Holds the most recent set built by getBroadcastAnimationSet, so playAnimation can hand the
     * running banner's animation to callers.
     */
    private var broadcastAnimationSet: AnimationSet? = null

    // Each broadcast gets a fresh animation set
    private fun getBroadcastAnimationSet(): AnimationSet {
        // The true argument makes the child animations share the set's interpolator.
        return AnimationSet(true)
            .also { broadcastAnimationSet = it }
    }

    /** The names the room screen reads them by when it pauses. */
    var isPlaying: Boolean
        get() = isShowing
        set(value) { isShowing = value }
    /**
     * Read-only aliases over broadcastAnimationSet and broadcastQueue. The queue alias returns the
     * live list, not a copy.
     */
    val playAnimation: AnimationSet? get() = broadcastAnimationSet
    val pendingMessages: LinkedList<BaseBroadcastInfo> get() = broadcastQueue

    /**
     * Compared with the configured freeze window in showNextBroadcast. At its initial 0 the
     * difference is the whole epoch time, so the first banner is never frozen.
     */
    var lastBroadcastTime = 0L

    /**
     * Null input is ignored before any queue or display work.
     */
    fun enqueueBroadcast(info: BaseBroadcastInfo?) {
        if (info == null) return
        // A positive common_broadcast_queue_limit caps the queue length, and a new item is dropped
        // once the queue is full. With a limit of 3 and 3 items queued, the fourth is not added. A
        // limit of zero or less leaves the queue unbounded.
        if (AppConfigManager.appConfig.common_broadcast_queue_limit > 0) {
            if (AppConfigManager.appConfig.common_broadcast_queue_limit <= broadcastQueue.size) {
                // Discard the data!
            } else {
                broadcastQueue.add(info)
            }
        } else {
            broadcastQueue.add(info)
        }
        // Runs even when the item was dropped, so a queue that is already waiting gets a chance to
        // start. If the freeze window is active, the item stays queued until a later call to
        // showNextBroadcast.
        if (!isShowing) {
            showNextBroadcast()
        }
    }

    /**
     * Truncates rather than rounds: 3 dp at density 2.75 gives 8.25, which becomes 8 px.
     */
    fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }

    fun showNextBroadcast() {
        // Returns while now minus lastBroadcastTime is at most broadcast_freeze_seconds times 1000
        // ms. With a 5-second freeze, exactly 5000 ms after the last banner is still frozen, and
        // 5001 ms is not.
        if (System.currentTimeMillis() - lastBroadcastTime <= AppConfigManager.appConfig.broadcast_freeze_seconds * 1000) {
            Log.d("PartyBroadcastView", "still freezing")
            return
        }
        // These checks come before pop, so a frozen, empty or busy state never removes an item
        // from the queue.
        if (broadcastQueue.isEmpty()) return
        if (isShowing) return

        // Removes the head of the queue; from here on the item is consumed even if nothing ends up
        // drawn.
        val info = broadcastQueue.pop()

        // One banner event is tracked for every popped item. Only these three broadcast types add
        // a field: the first two add "type", while the sky-dream type adds "banner_name".
        val event = GAEvent("party_room", "banner", "party")

        when (info.broadcastType) {
            "suit_bonus" -> {
                event.put("type", "outfit")
            }

            "extravagant_resource" -> {
                event.put("type", "big_gift")
            }

            "inparty_sky_dream" -> {
                event.put("banner_name", "sky_wheel_win")
            }
        }
        event.track()

        // The dispatch is on the runtime class, not on broadcastType; an item of any other
        // BaseBroadcastInfo subclass is popped and tracked but never shown, and isShowing stays
        // false.
        when (info) {
            is CommonBroadcastInfo -> {
                if (!isShowing) {
                    isShowing = true

                    // Hides every widget the BroadcastInfo path uses, so leftovers from a previous
                    // banner of the other kind do not show behind the CommonBroadcastView.
                    listOf(
                        binding.tvGo,
                        binding.tvContent,
                        binding.ivBroadcastGiftIcon,
                        binding.ivBroadcastBg,
                        binding.layoutSkyDream.root,
                        binding.layoutBigPrize.root,
                    ).forEach { it.isVisible = false }

                    // Logic to show CommonBroadcastInfo
                    if (info.bg.type == "pag") {
                        // A fileId already starting with "http" is used as given. Any other id is
                        // appended to a fixed image-service address.
                        val fileId = if (info.bg.fileId.startsWith("http")) {
                            info.bg.fileId
                        } else {
                            "https://prod.service.example/api/sns/v1/app/simage/" + info.bg.fileId
                        }
                        // The loaded file is ignored, so runInPath runs whatever the callback
                        // receives. post queues the call on this view's UI thread before runInPath
                        // touches any views.
                        PAGFile.LoadAsync(fileId) { _ ->
                            post {
                                runInPath(info, binding.contentView.root)
                            }
                        }
                    } else {
                        runInPath(
                            info,
                            binding.contentView.root
                        )
                    }
                }
            }

            is BroadcastInfo -> {
                // isShowing is raised before the layout work below, so a re-entrant
                // enqueueBroadcast during layout returns early instead of starting a second
                // banner.
                if (!isShowing) {
                    isShowing = true

                    // Hides the CommonBroadcastView and shows the four widgets this path uses; the
                    // sky-dream and big-prize containers are switched per type further down.
                    binding.contentView.root.isVisible = false
                    listOf(
                        binding.tvGo,
                        binding.tvContent,
                        binding.ivBroadcastGiftIcon,
                        binding.ivBroadcastBg,
                    ).forEach { it.isVisible = true }

                    // Logic to show BroadcastInfo
                    val goTextView = binding.tvGo
                    val nameTextView = binding.tvContent
                    val rewardImageView = binding.ivBroadcastGiftIcon
                    val bgImageView = binding.ivBroadcastBg
                    val skyDreamContainer = binding.layoutSkyDream
                    val bigPrizeContainer = binding.layoutBigPrize

                    // bg stays null for the animated cases, where loadAnimatedDrawable draws into
                    // bgImageView instead. Only a non-null bg is applied, as the background.
                    var bg: Drawable? = null
                    // Clears any image drawable from the previous banner before a new one may be
                    // loaded.
                    bgImageView.setImageDrawable(null)
                    // Each case fixes both the background and info.broadcastDuration, which later
                    // sets when the fade-out starts. For example "coins_rain" gets the reward
                    // background and a 4000 ms hold.
                    when (info.type) {
                        "inparty_sky_dream" -> {
                            info.broadcastDuration = 6000L
                            bg = context.getDrawable(com.sylabex.party.R.drawable.bg_party_sky_dream_broadcast)
                        }

                        "coins_rain" -> {
                            bg = context.getDrawable(com.sylabex.party.R.drawable.bg_party_reward_broadcast)
                            info.broadcastDuration = 4000L
                        }

                        "return_coin_high_multiplier" -> {
                            bg = context.getDrawable(com.sylabex.party.R.drawable.bg_party_broadcast_6000)
                            info.broadcastDuration = 6000L
                        }

                        "party_box" -> {
                            // Levels 5, 6 and 7 get 6000, 7000 and 10000 ms, and 6 and 7 get
                            // animated backgrounds. Any other level sets neither a background nor
                            // a duration, so broadcastDuration keeps whatever value it already
                            // had.
                            when (info.level) {
                                5 -> {
                                    bg = context.getDrawable(com.sylabex.party.R.drawable.bg_party_reward_broadcast)
                                    info.broadcastDuration = 6000L
                                }

                                6 -> {
                                    loadAnimatedDrawable(
                                        bgImageView,
                                        com.sylabex.party.R.drawable.pag_party_reward_broadcast7,
                                        -1
                                    )
                                    info.broadcastDuration = 7000L
                                }

                                7 -> {
                                    loadAnimatedDrawable(
                                        bgImageView,
                                        com.sylabex.party.R.drawable.pag_party_reward_broadcast10,
                                        -1
                                    )
                                    info.broadcastDuration = 10000L
                                }
                            }
                        }

                        else -> {
                            // Without resource_info the standard background and 6000 ms are used.
                            // With it, the price picks the tier: 100_000 and up gives the
                            // 10-second animation, 50_000 to 99_999 gives the 7-second one, and
                            // anything lower gives 6000 ms. A price of 75_000 ends up with 7000
                            // ms.
                            if (info.resource_info == null) {
                                bg = context.getDrawable(com.sylabex.party.R.drawable.bg_party_reward_broadcast)
                                info.broadcastDuration = 6000L
                            } else {
                                if (info.resource_info!!.price >= 100_000) {
                                    loadAnimatedDrawable(
                                        bgImageView,
                                        com.sylabex.party.R.drawable.pag_party_reward_broadcast10,
                                        -1
                                    )
                                    info.broadcastDuration = 10000L
                                } else if (info.resource_info!!.price >= 50_000) {
                                    loadAnimatedDrawable(
                                        bgImageView,
                                        com.sylabex.party.R.drawable.pag_party_reward_broadcast7,
                                        -1
                                    )
                                    info.broadcastDuration = 7000L
                                } else {
                                    bg = context.getDrawable(com.sylabex.party.R.drawable.bg_party_reward_broadcast)
                                    info.broadcastDuration = 6000L
                                }
                            }
                        }
                    }

                    bg?.let {
                        bgImageView.background = it
                    }

                    // The go button and touch handling are only set up when a current session
                    // exists; with no session this block is skipped.
                    val party = PartyModel.instance.currentSession

                    party?.let { partySession ->
                        goTextView.isGone = info.is_locked
                        // A locked banner hides the go button. Without a jump_url, the button
                        // survives only when from_party is non-empty and differs from the current
                        // room id, so a banner from the same room never offers "go".
                        if (info.jump_url.isNullOrEmpty()) {
                            if (info.from_party != partySession.room.id && !info.from_party.isNullOrEmpty()) {
                                // still show go button
                            } else {
                                // hide go button
                                goTextView.isGone = true
                            }
                        }
                        // A jump_url takes priority. Otherwise the click only acts when from_party
                        // differs from the current room, and then it tracks the click before
                        // joining.
                        val dealClick: () -> Unit = {
                            if (!info.jump_url.isNullOrEmpty()) {
                                safeOpen(info.jump_url!!)
                            } else {
                                if (info.from_party != partySession.room.id) {
                                    com.sylabex.ofo.business.analyse.GAEvent("click")
                                        .pageName("party_room")
                                        .pageElement("big_prize_banner")
                                        .putString("param1", info.from_party)
                                        .track()
                                    // Joins the banner's room, tagged with the banner's type.
                                    BroadcastBannerAction(info).onConfirm()
                                }
                            }
                        }
                        // The first action is an empty lambda, so on this path only the click
                        // action does anything.
                        setupTouchListener(
                            binding.clBroadcast1,
                            bgImageView,
                            {},
                            dealClick
                        )
                    }

                    // Picks which text layout fills the banner. The two special types hide the
                    // plain name and icon and show their own container; everything else uses
                    // nameTextView and rewardImageView.
                    when (info.type) {
                        "inparty_sky_dream" -> {
                            nameTextView.isVisible = false
                            rewardImageView.isVisible = false
                            bigPrizeContainer.root.isVisible = false
                            skyDreamContainer.root.isVisible = true
                            val avatarImage = skyDreamContainer.ivAvatar
                            val lp = avatarImage.layoutParams as ConstraintLayout.LayoutParams
                            // Places the avatar at a third of one fifth of the screen height; a
                            // 2000 px screen gives 2000 / 5 × 0.33 = 132 px.
                            lp.topMargin =
                                (LiveDataUtils.screenHeight() / 5.0 * 0.33).toInt()
                            avatarImage.layoutParams = lp
                            skyDreamContainer.subtitleText.text = info.user_info?.nicknameShow
                            skyDreamContainer.titleText.text =
                                formatString(R.string.party_swiper_broadcast_win, info.user_info?.init_num)
                            loadImageSimple("41d20144-d251-11ef-9cb3-52540039fb6c", skyDreamContainer.ivIcon)
                            skyDreamContainer.valueText.text =
                                formatString(R.string.party_swiper_broadcast_reward,
                                if (info.reward_num < 1_000_000) {
                                    "${info.reward_num.toInt()}"
                                } else {
                                    // reward_num is scaled to millions. For example, 1_240_000
                                    // becomes 1.24, which rounds to 1.2 and is shown as "1.2m".
                                    // 1_999_999 becomes 1.999999, which rounds to 2.0 and is shown
                                    // as "2m". Amounts under 1_000_000 are shown as a plain whole
                                    // number.
                                    val base = info.reward_num / 1_000_000
                                    if (floor(base) == base) {
                                        // 如果是整数，去掉 ".0"
                                        "${base.toInt()}m"
                                    } else {
                                        // 否则保留一位小数
                                        val rounded = Math.round(base * 10) / 10.0
                                        // The string is formatted from base, not from rounded, and
                                        // is used only when the rounded value is not whole.
                                        val formatted = "%.1fm".format(base)
                                        if (floor(rounded) == rounded) "${rounded.toInt()}m" else formatted
                                    }
                                })
                            loadImage(avatarImage, info.user_info?.avatar)
                        }
                        "return_coin_high_multiplier" -> {
                            nameTextView.isVisible = false
                            rewardImageView.isVisible = false
                            skyDreamContainer.root.isVisible = false
                            bigPrizeContainer.root.isVisible = true
                            bigPrizeContainer.footerView.text =
                                info.text
                            loadImageSimple(info.sender_info.avatar, bigPrizeContainer.ivAvatar)
                        }

                        else -> {
                            nameTextView.isVisible = true
                            rewardImageView.isVisible = true
                            skyDreamContainer.root.isVisible = false
                            bigPrizeContainer.root.isVisible = false
                            // LinkMovementMethod is what routes taps on the text to the
                            // ClickableSpan and UserClickSpan instances set below.
                            nameTextView.movementMethod = LinkMovementMethod.getInstance()
                            nameTextView.applyAccessibilityDelegate()
                            // Each branch builds the message from truncated, bold, coloured name
                            // spans and localized strings. Any type not listed gets empty text.
                            val text: CharSequence = when (info.type) {
                                "party_box" -> {
                                    val shortName = truncateName(info.party_name ?: "")
                                    val spannableNickname = SpannableString(shortName)
                                    val partyBoxColor = Color.parseColor("#FFFFC700")
                                    // The ClickableSpan has an empty onClick; it is used here only
                                    // to draw the name in the given colour without an underline.
                                    spannableNickname.setSpan(
                                        object : ClickableSpan() {
                                            override fun onClick(widget: View) {
                                            }

                                            override fun updateDrawState(ds: TextPaint) {
                                                ds.color = partyBoxColor
                                                ds.isUnderlineText = false
                                            }
                                        },
                                        0,
                                        shortName.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannableNickname.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        shortName.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    // The party name is followed by the localized gift-box level
                                    // text, filled in with info.level.
                                    SpanTextBuilder().append(spannableNickname)
                                        .append(" ")
                                        .append(context.getString(R.string.party_gift_box_level, info.level))
                                        .append(" ")
                                }

                                "coins_rain" -> {
                                    val rawPartyName = truncateName(info.party_name ?: "")
                                    val spannablePartyName = SpannableString(rawPartyName)
                                    val partyNameColor = Color.parseColor("#FFFFC700")
                                    spannablePartyName.setSpan(
                                        object : ClickableSpan() {
                                            override fun onClick(widget: View) {
                                            }

                                            override fun updateDrawState(ds: TextPaint) {
                                                ds.color = partyNameColor
                                                ds.isUnderlineText = false
                                            }
                                        },
                                        0,
                                        rawPartyName.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannablePartyName.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        rawPartyName.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    // Unlike the party name, activity_name is not passed through
                                    // truncateName, so it is shown at full length.
                                    val rawPackageName = info.activity_name ?: ""
                                    val spannablePackageName = SpannableString(rawPackageName)
                                    val packageNameColor = Color.parseColor("#FFFFC700")
                                    spannablePackageName.setSpan(
                                        object : ClickableSpan() {
                                            override fun onClick(widget: View) {
                                            }

                                            override fun updateDrawState(ds: TextPaint) {
                                                ds.color = packageNameColor
                                                ds.isUnderlineText = false
                                            }
                                        },
                                        0,
                                        rawPackageName.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    // The bold range uses activity_name's length, which equals
                                    // rawPackageName's length, including 0 when the name is null.
                                    spannablePackageName.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        info.activity_name?.length ?: 0,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    SpanTextBuilder().apply {
                                        append(spannablePartyName)
                                        append(" ")
                                        append(context.getString(R.string.party_got_bonus))
                                        append(" ")
                                        append(spannablePackageName)
                                    }
                                }

                                "suit_bonus" -> {
                                    // The winner's nickname gets a UserClickSpan with code 4. The
                                    // suit name is only coloured and does not respond to taps.
                                    val shortName = truncateName(info.user_info?.nickname ?: "")
                                    val spannableNickname1 = SpannableString(shortName)
                                    spannableNickname1.setSpan(
                                        UserClickSpan(info, 4),
                                        0,
                                        shortName.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannableNickname1.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        shortName.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    // The colour span covers the whole suit name; an empty name
                                    // gives a zero-length span.
                                    val rawSuitName = info.resource_info?.name ?: ""
                                    val spannableSuitName = SpannableString(rawSuitName)
                                    spannableSuitName.setSpan(
                                       ForegroundColorSpan(
                                            Color.parseColor("#FFFFC700")
                                        ),
                                        0,
                                        (info.resource_info?.name ?: "").length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    SpanTextBuilder().apply {
                                        append("Congrats！")
                                        append(spannableNickname1)
                                        append(" obtained ")
                                        append(spannableSuitName)
                                        append("!")
                                    }
                                }

                                "extravagant_resource" -> {
                                    // Sender and receiver each get their own UserClickSpan, with
                                    // codes 2 and 3, so a tap on either name acts on its own user.
                                    val shortName = truncateName(info.sender_info.nickname ?: "")
                                    val spannableNickname1 = SpannableString(shortName)
                                    spannableNickname1.setSpan(
                                        UserClickSpan(info, 2),
                                        0,
                                        shortName.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannableNickname1.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        shortName.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    val rawReceiverName =
                                        info.receiver_info.nickname ?: ""
                                    val shortReceiverName = truncateName(rawReceiverName)
                                    val spannableNickname2 = SpannableString(shortReceiverName)
                                    spannableNickname2.setSpan(
                                        UserClickSpan(info, 3),
                                        0,
                                        shortReceiverName.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannableNickname2.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        shortReceiverName.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    SpanTextBuilder().apply {
                                        append(spannableNickname1)
                                        append(" sending ")
                                        append(spannableNickname2)
                                        append(" ")
                                        // A null resource_info name is written as the text "null",
                                        // followed by × and the count.
                                        append("${info.resource_info?.name}" + "×" + "${info.num}")
                                    }
                                }

                                "draw_reward" -> {
                                    // Same sender and receiver layout as the gift case, with codes
                                    // 0 and 1, followed by the gift name and the reward's resource
                                    // name.
                                    val shortSender =
                                        truncateName(info.sender_info.nickname ?: "")
                                    val spannableSenderNickname = SpannableString(shortSender)
                                    spannableSenderNickname.setSpan(
                                        UserClickSpan(info, 0),
                                        0,
                                        shortSender.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannableSenderNickname.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        shortSender.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    val rawReceiver =
                                        info.receiver_info.nickname ?: ""
                                    val shortReceiver = truncateName(rawReceiver)
                                    val spannableReceiverNickname = SpannableString(shortReceiver)
                                    spannableReceiverNickname.setSpan(
                                        UserClickSpan(info, 1), 0,
                                        shortReceiver.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannableReceiverNickname.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        shortReceiver.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    SpanTextBuilder().apply {
                                        append(spannableSenderNickname)
                                        append(" sending ")
                                        append(spannableReceiverNickname)
                                        append(" ")
                                        append(context.getString(R.string.party_swiper) + " ")
                                        append(info.gift_name)
                                        append(" ")
                                        append(context.getString(R.string.party_and_got))
                                        append(", ")
                                        append(context.getString(R.string.party_reward))
                                        append(" ")
                                        append(info.resource_info?.name ?: "")
                                    }
                                }

                                else -> ""
                            }
                            // Set after movementMethod, so the spans in this text are tappable as
                            // soon as it is shown.
                            nameTextView.text = text

                            // Coins rain uses a fixed coin logo and party box uses a per-level
                            // icon, with unknown levels falling back to the level-5 icon. All
                            // other types load resource_info's thumbnail.
                            if (info.type == "coins_rain") {
                                rewardImageView.setImageResource(com.sylabex.party.R.drawable.logo_coin)
                            } else if (info.type == "party_box") {
                                rewardImageView.setImageResource(when (info.level) {
                                    5 -> com.sylabex.party.R.drawable.icon_giftbox_level5
                                    6 -> com.sylabex.party.R.drawable.icon_giftbox_level6
                                    7 -> com.sylabex.party.R.drawable.icon_giftbox_level7
                                    else -> com.sylabex.party.R.drawable.icon_giftbox_level5
                                })
                            } else {
                                loadImageSimple(info.resource_info?.thumbnail, rewardImageView)
                            }
                        }
                    }
                    // The container is shown before the animation starts, so the slide-in is
                    // visible from its first frame.
                    binding.clBroadcast1.isVisible = true
                    // The banner starts one own-height above its place and slides down over 300 ms
                    // while fading in.
                    getBroadcastAnimationSet().apply {
                        // With fillAfter false the view does not keep the final faded-out
                        // transform once the set ends.
                        fillAfter = false
                        addAnimation(
                            TranslateAnimation(
                                Animation.RELATIVE_TO_SELF,
                                0f,
                                Animation.RELATIVE_TO_SELF,
                                0f,
                                Animation.RELATIVE_TO_SELF,
                                -1f,
                                Animation.RELATIVE_TO_SELF,
                                0f,
                            ).apply {
                                duration = 300L
                                interpolator =
                                    AccelerateDecelerateInterpolator()
                            })
                        addAnimation(AlphaAnimation(0f, 1f).apply { this.duration = 300 })
                        addAnimation(AlphaAnimation(1f, 0f).apply {
                            this.duration = 300
                            // The fade-out starts after the 300 ms entry plus the hold time and
                            // takes 300 ms more. A 6000 ms banner starts fading at 6300 ms and is
                            // fully transparent at 6600 ms.
                            startOffset = info.broadcastDuration + 300
                        })
                        // Passing this view lets the listener act on the banner state when the
                        // animation ends.
                        setAnimationListener(BroadcastAnimationListener(this@PartyBroadcastView))
                    }.let {
                        binding.clBroadcast1.startAnimation(it)
                    }
                }
            }
        }
    }

    /**
     * Shows a CommonBroadcastInfo in the shared CommonBroadcastView, using the same animation
     * timing as the BroadcastInfo path but with the item's own duration.
     */
    fun runInPath(info: CommonBroadcastInfo, broadView: CommonBroadcastView) {
        // The first action hides the content and stops the animation. The second opens a non-empty
        // jumpUrl and then stops the animation.
        setupTouchListener(
            binding.clBroadcast1,
            broadView,
            {
                broadView.isVisible = false
                binding.clBroadcast1.clearAnimation()
            },
            {
                info.jumpUrl?.takeIf { it.isNotEmpty() }?.let { safeOpen(it) }
                binding.clBroadcast1.clearAnimation()
            }
        )
        // The view is shown before setData, so the data lands on a visible view that already has
        // its touch listener.
        broadView.isVisible = true
        broadView.setData(info)

        binding.clBroadcast1.isVisible = true
        // Builds a new set so that playAnimation reports this banner and not the previous one.
        getBroadcastAnimationSet().apply {
            fillAfter = false
            addAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    -1f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                ).apply {
                    duration = 300L
                    interpolator =
                        AccelerateDecelerateInterpolator()
                })
            addAnimation(AlphaAnimation(0f, 1f).apply { this.duration = 300 })
            addAnimation(AlphaAnimation(1f, 0f).apply {
                this.duration = 300
                // A duration of zero or less falls back to 6000 ms; a duration of 0 starts the
                // fade at 6300 ms, and one of 4000 starts it at 4300 ms.
                startOffset = 300 + (info.duration.takeIf { it > 0 } ?: 6000L)
            })
            // This listener gets both broadView and this view, unlike the BroadcastInfo path,
            // which passes only this view.
            setAnimationListener(MultiModeAnimationListener(broadView, this@PartyBroadcastView))
        }.let {
            binding.clBroadcast1.startAnimation(it)
        }
    }

    /**
     * Opens a banner's jump url: one starting with "http" in the in-app browser, anything else as
     * a deep link. A link that fails to route does nothing.
     */
    fun safeOpen(url: String) {
        if (url.startsWith("http")) {
            common.AppRouter.build("/browser").u("url", url).A(null)
        } else {
            // Only the deep-link route is guarded; any exception is logged with the url and
            // nothing else happens.
            try {
                com.sylabex.ofo.business.chat.message.DeepLinkRouter.route(url, "", "party_room")
            } catch (e: Exception) {
                android.util.Log.w("PartyBroadcastView", "cannot open $url", e)
            }
        }
    }

    /**
     * Each call installs a new listener on clickBgView, replacing the one set for the previous
     * banner.
     */
    fun setupTouchListener(
        clickBgView: ConstraintLayout, bgView: View, clickAction: () -> Unit, clickBgAction: () -> Unit
    ) {
        // The Ref boxes are new for each call, so every banner's gesture tracking starts from
        // zeroed coordinates, state and flag. The listener can change them across touch events.
        val downX = Ref.FloatRef()
        val downY = Ref.FloatRef()
        val lastY = Ref.FloatRef()
        val touchState = Ref.IntRef()
        val moveAble = Ref.BooleanRef()

        clickBgView.setOnTouchListener(BroadcastTouchListener(
            touchState, this, bgView, moveAble, downX, downY, lastY, clickAction, clickBgAction
        ))
    }

    /**
     * The binding is created here, after the children are inflated, because bind needs the child
     * views to exist.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ViewPartyBroadcastBinding.bind(this)

    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Truncates a long name to a specified length, adding an ellipsis.
         * @param name The full name to truncate.
         * @return The truncated name, or the original if it's short enough.
         */
        @JvmStatic
        fun truncateName(name: String): String {
            // The cut is by UTF-16 length. A 15-character name becomes its first 12 characters
            // plus "...", while a name of exactly 12 characters is returned unchanged.
            val nameLenth = 12
            return if (name.length > nameLenth) {
                name.substring(0, nameLenth) + "..."
            } else {
                name
            }
        }
    }

}
