/*
 * Shows a level-up celebration dialog. onCreateView binds six required views, and onViewCreated
 * fills the avatars and title for the level type in the arguments. It also sends an analytics
 * event, runs a confetti stream and schedules a delayed task. onDestroyView cancels that task and
 * lets the gift animation queue move on. onViewCreated must run before onDestroyView, since it
 * creates the handler that onDestroyView dereferences.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.Analytics
import app.ui.binding.MultiTypeBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.entity.PartyLevelInfo
import com.sylabex.party.gift.GiftAnimQueue
import common.ViewUtils
import image.ImageLoader
import app.ui.ClickListener
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

/**
 * Expects arguments holding serializable old and new level info and an optional type string.
 */
class LevelUpDialog : BaseDialogFragment() {
    var binding: MultiTypeBinding? = null
    var handler: Handler? = null
    var oldInfo: PartyLevelInfo? = null
    var newInfo: PartyLevelInfo? = null
    /**
     * Either charisma_level_up or wealth_level_up selects the content; any other value leaves
     * avatars and title untouched but still runs the confetti.
     */
    var type: String? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(0, 2131951904)
    }

    /**
     * Views are looked up one by one in a fixed order, and the first missing one stops the search
     * and is named in the exception. So a layout lacking any of the six views fails here rather
     * than later.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = layoutInflater.inflate(2131559281, null, false)
        // Last id looked up, reported when a required view is missing.
        var id = 2131362035
        val konfettiView = ViewUtils.findChildViewById(2131362035, inflate) as KonfettiView?
        if (konfettiView != null) {
            id = 2131362709
            val textView = ViewUtils.findChildViewById(2131362709, inflate) as TextView?
            if (textView != null) {
                id = 2131363270
                val imageView = ViewUtils.findChildViewById(2131363270, inflate) as ImageView?
                if (imageView != null) {
                    id = 2131364419
                    val imageView2 = ViewUtils.findChildViewById(2131364419, inflate) as ImageView?
                    if (imageView2 != null) {
                        id = 2131364482
                        val imageView3 = ViewUtils.findChildViewById(2131364482, inflate) as ImageView?
                        if (imageView3 != null) {
                            id = 2131365590
                            val textView2 = ViewUtils.findChildViewById(2131365590, inflate) as TextView?
                            if (textView2 != null) {
                                // Holds the root and the six views for the rest of the dialog's
                                // life; onViewCreated reads them back with casts.
                                val binding = MultiTypeBinding(inflate as ConstraintLayout, konfettiView, textView, imageView, imageView2, imageView3, textView2)
                                this.binding = binding
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(id)}")
    }

    /**
     * Pending callbacks are removed first so the delayed task cannot fire on a destroyed view;
     * then the queue flag is cleared and the next queued animation is started.
     */
    override fun onDestroyView() {
        handler!!.removeCallbacksAndMessages(null)
        super.onDestroyView()
        GiftAnimQueue.isPlaying = false
        GiftAnimQueue.playNext()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        this.oldInfo = arguments!!.getSerializable("old") as PartyLevelInfo?
        this.newInfo = arguments!!.getSerializable("new") as PartyLevelInfo?
        this.type = arguments!!.getString("type", "charisma_level_up")
        val handler = Handler(Looper.getMainLooper())
        this.handler = handler
        // Queues a task built from this dialog and code 29 to run 5.5 seconds later; onDestroyView
        // removes it if it is still pending.
        handler.postDelayed(androidx.activity.ScreenTask(this, 29), 5500L)
        // Charisma shows received-side avatars and sends an impression event with extra fields;
        // wealth shows sent-side avatars and sends a page-view event.
        if (TextUtils.equals(this.type, "charisma_level_up")) {
            val aclient = binding!!.oldAvatarView as ImageView
            // Both old and new info must be non-null for either type, or the !! throws.
            ImageLoader.loadImageSimple(oldInfo!!.received.avatar, aclient)
            val custom = binding!!.newAvatarView as ImageView
            ImageLoader.loadImageSimple(newInfo!!.received.avatar, custom)
            (binding!!.titleView as TextView).setText(2131887604)
            val gAEvent = GAEvent("impr")
            gAEvent.putString("page_element", "charisma_level_up")
            Analytics.putAndSend(gAEvent, "page_name", "party_room", "campaign", "party")
        } else if (TextUtils.equals(this.type, "wealth_level_up")) {
            val aclient2 = binding!!.oldAvatarView as ImageView
            ImageLoader.loadImageSimple(oldInfo!!.sent.avatar, aclient2)
            val custom2 = binding!!.newAvatarView as ImageView
            ImageLoader.loadImageSimple(newInfo!!.sent.avatar, custom2)
            (binding!!.titleView as TextView).setText(2131887716)
            val gAEvent = GAEvent("pv")
            gAEvent.putString("page_name", "congratulation_wealth_level_upgraded")
            gAEvent.putString("campaign", "party")
            gAEvent.send()
        }
        // Confetti in three colours, square and round, 12 dp, falling from just above the top edge
        // across the whole width (50 px past each side), all directions, speed 1 to 5, each piece
        // fading out after 2 s; 300 a second for 5 s.
        (binding!!.konfettiView as KonfettiView).build()
            .addColors(-256, -16711936, -65281)
            .setDirection(0.0, 359.0)
            .setSpeed(1.0f, 5.0f)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .addShapes(Shape.Square, Shape.Circle)
            .addSizes(Size(12, 5.0f))
            .setPosition(-50.0f, context!!.resources.displayMetrics.widthPixels + 50.0f, -50.0f, -50.0f)
            .streamFor(300, 5000L)
        // A tap anywhere on the dialog goes to the shared click listener with code 12.
        binding!!.root.setOnClickListener(ClickListener(this, 12))
    }
}
