/*
 * Plays one gift effect in a fragment and hands control back to the gift queue when done.
 * onViewCreated reads the gift, the sender, an optional receiver and an optional combined list
 * from the arguments. It then either passes everything to the play view in combined mode, or plays
 * the gift's locally cached VAP file itself and reports a load event with the file size.
 * dismissGift is the exit path: it clears the queue's playing flag, asks the queue for the next
 * gift, removes this fragment when there is none, and may then show the current user's profile
 * with the gift's outfit.
 */
package com.sylabex.party.gift

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.dialog.MemberProfileDialog
import com.sylabex.party.entity.Gift
import com.sylabex.party.util.DataPreLoader
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import tracker.ActivityTracker
import router.ViewFinder
import app.ui.binding.ContainerBinding

/**
 * Fragment for displaying gift animation.
 * Plays gift effect and handles profile dialog display for outfit gifts.
 * Manages animation lifecycle and integration with gift queue.
 */
class GiftAnimationFragment : BaseFragment2() {
    private lateinit var binding: ContainerBinding
    /**
     * Any callbacks queued on this handler are dropped in onDestroyView.
     */
    private val handler = Handler()
    var gift: Gift? = null
    var receivedGiftFiles: List<Gift>? = null

    /**
     * Returns at once when the fragment is detached, leaving the queue flag untouched. Otherwise
     * it marks the queue idle before calling playNext. The fragment is removed only when playNext
     * reports that nothing started.
     */
    fun dismissGift() {
        if (activity == null) return
        GiftAnimQueue.isPlaying = false;
        var play = GiftAnimQueue.playNext()
        if (!play) {
            activity!!.supportFragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        }
        // Reads the gift again from the arguments. The outfit dialog follows only for a gift with
        // current_suit and showOutfit set, only while a PartyChatActivity is current, and only
        // when the logged-in user has a non-empty virtual_uid.
        val gift = arguments!!.getSerializable("data") as Gift? ?: return

        if (gift.current_suit != null && gift.showOutfit) {
            if (LiveDataUtils.getCurrentActivity() != null && LiveDataUtils.getCurrentActivity() is PartyChatActivity) {
                val context = LiveDataUtils.getCurrentActivity()
                val currentUid: String = LoginModel.currentUser.virtual_uid
                val currentSuit = gift.current_suit
                if (!TextUtils.isEmpty(currentUid)) {
                    // The dialog shows the logged-in user, not the sender, with actions hidden and
                    // the gift's suit passed in.
                    val dialog = MemberProfileDialog()
                    dialog.arguments = bundleOf(
                        Pair("id", currentUid),
                        Pair("showAction", false),
                        Pair("currentSuit", currentSuit),
                        Pair("source", "")
                    )
                    ViewFinder.showDialog(context, dialog)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_gift_play, null, false)
            ?: throw NullPointerException("rootView")
        binding = ContainerBinding(rootView as ConstraintLayout, 0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Three cases end the fragment at once through dismissGift: no gift, a gift of type
        // "frame", and a gift with an empty fileid.
        gift = arguments!!.getSerializable("data") as Gift?
        if (gift == null) {
            dismissGift()
            return
        }
        if ("frame" == gift!!.gift_type) {
            dismissGift()
            return
        }
        if (TextUtils.isEmpty(gift!!.fileid)) {
            dismissGift()
            return
        }
        // "to" is optional JSON, and toUser stays null when it is empty. "sender" is parsed every
        // time, with no emptiness check.
        receivedGiftFiles = arguments!!.getSerializable("received_gift_files") as List<Gift>?
        var toUser: UserInfo? = null
        if (!TextUtils.isEmpty(arguments!!.getString("to"))) {
            toUser = JsonUtils.gson.fromJson(
                arguments!!.getString("to"), UserInfo::class.java
            )
        }
        val sendUser = JsonUtils.gson
            .fromJson(arguments!!.getString("sender"), UserInfo::class.java)

        val playAdpater = binding.container.findViewById<GiftAnimationPlayCompatView>(R.id.giftPlayAdapter)
        
        // Fade in banner when gift animation starts
        if (ActivityTracker.getTopActivity() !is PartyChatActivity) {
            // Only outside PartyChatActivity is the banner container faded to full opacity over
            // 400 ms and made visible.
            val bannerContainer = binding.container.findViewById<View>(R.id.commonBannerContainer)
            bannerContainer.animate().alpha(1f).setDuration(400).start()
            bannerContainer.visibility = View.VISIBLE
        }
        
        val currentGift = gift!!
        val hider = PanelHider(this@GiftAnimationFragment)

        // A non-empty received_gift_files list selects combined mode, starting at index 0. In that
        // mode this fragment neither looks up a local file nor reports the load event itself.
        if (receivedGiftFiles != null && receivedGiftFiles!!.size > 0) {
            // Combined gift mode: play all gifts in the receivedGiftFiles list
            playAdpater.playGift(
                currentGift,
                sendUser,
                toUser,
                hider,
                receivedGiftFiles,
                0
            )
        } else if (!TextUtils.isEmpty(currentGift.fileid)) {
            // Single gift mode: report the load event and play the local VAP file
            val event = androidx.core.app.k_2.f("gift_load", "action", "load")
            // The event carries the gift id, name and file id, plus the sender's real_uid when a
            // sender was parsed. It is tracked once on either path below.
            event.putString("gift_id", currentGift.id)
            event.putString("gift_name", currentGift.name)
            event.putString("file_id", currentGift.fileid)
            if (sendUser != null) {
                event.putString("other_user_id", sendUser.real_uid)
            }

            val load = DataPreLoader.instance
            var file = load.getLocalFile(currentGift.fileid)

            // Without a cached file nothing plays: the download starts with the gift's md5, the
            // panel is hidden, and the event is tracked with a size of 0.
            if (file == null) {
                LogUtils.logObject("vap file is null", "GiftAnimationPlayCompatView")
                // Preload the gift and close the animation panel
                load.preload(currentGift.fileid, currentGift.md5)
                hider.hidePanelIfVisible()
                event.putInt(0, "gift_sizes")
                event.track()
            } else {
                // Size is reported in KB; for example, a 2,048,000-byte file gives 2000.0.
                event.putFloat("gift_sizes", (file.length() / 1024.0f))
                event.track()
                (playAdpater.binding.titleView as AnimView).setVisibility(View.VISIBLE)
                (playAdpater.binding.iconView as LottieAnimationView).setVisibility(View.GONE)

                (playAdpater.binding.titleView as AnimView).setAnimListener(
                    GiftPlayLoadListener(hider, event)
                )
                (playAdpater.binding.titleView as AnimView).setScaleType(ScaleType.CENTER_CROP)
                (playAdpater.binding.titleView as AnimView).setFetchResource(
                    GiftAnimResourceFetcher(
                        playAdpater,
                        sendUser,
                        toUser,
                        currentGift,
                        1
                    )
                )
                // Before this point the AnimView is shown and the Lottie view hidden. The listener
                // is built from the hider and the event, and the fetcher from the play view, both
                // users and the gift.
                LogUtils.logObject("start play: $currentGift", "GiftTrace")
                (playAdpater.binding.titleView as AnimView).startPlay(file)
            }
        } else {
            hider.hidePanelIfVisible()
        }
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback and message on the handler, so none runs
        // after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
