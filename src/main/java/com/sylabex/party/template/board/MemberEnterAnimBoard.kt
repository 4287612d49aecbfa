/*
 * Queues member-entry events and shows their entry banners one at a time. In onAttached the board
 * binds its views and observes memberEnterLive. Each event is appended to queue, then
 * playNextEnterAnim is tried, which does nothing while isPlaying is true. The message
 * "play_next_enter_anim" clears isPlaying and plays the next item, while "party_chat_on_pause" and
 * onShow empty the queue. Items that carry a suit or an effect are also forwarded as
 * "show_outfit_enter_anim"; when such an item gets no banner, the queue waits for
 * "play_next_enter_anim" before moving on.
 */
package com.sylabex.party.template.board

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.R
import com.sylabex.party.message.handler.MemberEnterModel
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.viewmodels.PartyChatModel
import app.party.container.ContainerItem
import app.ui.binding.AvatarItemBinding
import app.ui.binding.FrameImageBinding
import java.util.LinkedList
import views.ViewFinder

class MemberEnterAnimBoard : ContainerItem() {

    /**
     * Built lazily, on first use in onAttached when memberEnterLive is observed.
     */
    private val viewModel: PartyChatModel by lazy {
        MemberEnterViewModelProvider(this)()
    }

    lateinit var binding: AvatarItemBinding
    lateinit var rootView: View

    /**
     * Set when an item is popped; while it is true, new events only wait in queue.
     */
    var isPlaying = false
    var animationSet: AnimationSet?= null
    var effectDrawable: AnimationDrawable?= null
    /**
     * First in, first out: the observer appends with add and playNextEnterAnim takes the head with
     * pop.
     */
    val queue = LinkedList<MemberEnterModel>()

    override fun getMessageNames(): ArrayList<String> {
        return arrayListOf("play_next_enter_anim", "party_chat_on_pause")
    }

    override fun createView(): View {
        // Inflated once and reused, so every call returns the same view that onAttached binds.
        if (!this::rootView.isInitialized) {
            rootView = LayoutInflater.from(container.rootView.context).inflate(
                R.layout.item_party_chat_avatar, parentView, false
            )
        }
        return rootView
    }

    override fun onShow() {
        isPlaying = false
        queue.clear()
    }

    override fun handleMessage(arg: Any?, message: String): Boolean {
        when (message) {
            "play_next_enter_anim" -> {
                // Cleared first because playNextEnterAnim returns at once while isPlaying is true.
                isPlaying = false
                playNextEnterAnim()
                return true
            }

            "party_chat_on_pause" -> {
                // This case falls through to return false, unlike the case above.
                isPlaying = false
                queue.clear()
            }
        }
        return false
    }

    override fun onAttached() {
        //手动绑定视图，缺少控件时抛出异常
        val view = createView()
        // missingId always holds the ID being looked up, so the exception below names the first
        // view that was not found.
        var missingId = R.id.tv_nickname
        val nicknameView = ViewFinder.findChildViewById(R.id.tv_nickname, view) as AppCompatTextView?
        if (nicknameView != null) {
            val layout = view as FrameLayout
            missingId = R.id.iv_effect
            val effectImage = ViewFinder.findChildViewById(R.id.iv_effect, view) as AppCompatImageView?
            if (effectImage != null) {
                missingId = R.id.iv_frame
                val frameView = ViewFinder.findChildViewById(R.id.iv_frame, view) as View?
                if (frameView != null) {
                    // The FrameLayout root is passed twice; its second slot is what
                    // playNextEnterAnim later casts back to FrameLayout as the banner view.
                    binding = AvatarItemBinding(layout, nicknameView, layout, effectImage, FrameImageBinding.bind(frameView), 1)
                    // Events that arrive during a banner stay in queue and are picked up when
                    // playing resumes.
                    LiveDataUtils.observe(container.activity, viewModel.memberEnterLive) {
                        queue.add(it)
                        playNextEnterAnim()
                    }
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun playNextEnterAnim() {
        if (isPlaying) return
        if (queue.isEmpty()) return

        val item = queue.pop()
        isPlaying = true
        // Forwarded under the message name that OutfitEnterAnimBoard handles, so the outfit
        // animation can run next to this banner.
        if (item.wearing_suit != null || item.current_used_resources?.effect != null) {
            PartyModel.instance.eventCallback?.dispatchMessage(item, "show_outfit_enter_anim")
        }
        val effectView = binding.secondView as FrameLayout
        // Hidden up front so a banner left from the previous item does not stay on screen for an
        // item that gets none.
        effectView.visibility = View.GONE
        // True only when the item has neither a suit nor an effect, for example when wearing_suit
        // is null and current_used_resources is null.
        val noOutfitEffect = item.wearing_suit == null && item.current_used_resources?.effect == null
        // Stops the frame animation started for the previous banner, if there was one.
        effectDrawable?.stop()

        //进场动画只播放一种
        //1.主播：根据 host_entry_effect 判断
        //2.战队成员：根据战队勋章等级判断
        val session = PartyModel.instance.currentSession
        // Hosts get the olympic banner only when host_entry_effect is true; false or null gives 0,
        // meaning no banner, whatever their medal.
        val effectBgId = if (session != null && session.isHost(item.user_info?.virtual_uid)) {
            if (item.host_entry_effect == true) R.drawable.icon_efftech_anim_olympic else 0
        } else {
            val medalInfo = item.user_info?.group_medal_info
            // The checks below are reached only from level 9 up. So damage covers levels 9 to 14
            // and support covers 15 and up, and either first place wins over level. Out of a
            // group, inactive, or below level 9, this gives no banner.
            if (medalInfo != null && medalInfo.in_group && !medalInfo.inactive && medalInfo.level >= 9) {
                // Example: level 12 with no first place gives damage, level 20 gives support, and
                // level 20 with group_weekly_first gives win.
                if (medalInfo.group_total_first) {
                    R.drawable.icon_efftech_anim_olympic
                } else if (medalInfo.group_weekly_first) {
                    R.drawable.icon_efftech_anim_win
                } else if (medalInfo.level >= 7 && medalInfo.level < 15) {
                    R.drawable.icon_efftech_anim_damage
                } else if (medalInfo.level >= 15) {
                    R.drawable.icon_efftech_anim_support
                } else 0
            } else 0
        }

        // A nonzero ID means a banner: the nickname and rank are filled in, the frame animation is
        // started and the view slides across.
        if (effectBgId != 0) {
            effectView.visibility = View.VISIBLE
            effectView.findViewById<TextView>(R.id.tv_nickname).text =
                item.user_info?.nicknameVirtualShow
            CountFormatter.setData(
                FrameImageBinding.bind(effectView.findViewById(R.id.iv_frame)),
                item.user_info?.local_rank_info
            )
            (effectView.findViewById<ImageView>(R.id.iv_effect)).setBackgroundResource(effectBgId)
            (effectView.findViewById<ImageView>(R.id.iv_effect).background as AnimationDrawable).apply {
                effectDrawable = this
                start()
            }
            // Timeline: the view slides in from one width to the right over 300 ms, stays, then
            // from 4000 ms slides one width to the left over 300 ms, about 4.3 seconds in all.
            animationSet = AnimationSet(true).apply {
                val translateAnimation1 = TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
                translateAnimation1.duration = 300
                translateAnimation1.interpolator = AccelerateDecelerateInterpolator()

                // With fillAfter false, the view returns to its laid-out position once the set
                // ends.
                fillAfter = false
                addAnimation(translateAnimation1)

                val translateAnimation2 = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
                translateAnimation2.duration = 300
                translateAnimation2.interpolator = AccelerateDecelerateInterpolator()
                translateAnimation2.startOffset = 4000
                addAnimation(translateAnimation2)

                // What runs when the set ends is left to ViewHideListener, which is given
                // noOutfitEffect and this board.
                setAnimationListener(ViewHideListener(effectView, noOutfitEffect, this@MemberEnterAnimBoard))
            }
            effectView.startAnimation(animationSet)
        } else if (noOutfitEffect) {
            isPlaying = false
            playNextEnterAnim()
        }
    }
}
