/*
 * Container panel that feeds fly-mic gift animations to a FlyMicGiftLayout and pauses them along
 * with the chat screen. The layout is inflated once and cached by createView, and onAttached casts
 * it and stores it in layoutView, so onAttached has to run before any message arrives. Start
 * messages are queued on the layout only while it is not detached. The pause message sets detached
 * and drops queued work, and the resume message clears leftover child views before clearing the
 * flag.
 */
package com.sylabex.party.template.board

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.R
import com.sylabex.party.gift.FlyMicGiftMsg
import app.party.container.ContainerItem
import com.sylabex.party.gift.FlyMicGiftLayout

class FlyMicGiftPanel : ContainerItem() {
    /**
     * These three names are the only messages handleMessage reacts to.
     */
    override fun getMessageNames(): ArrayList<String> {
        return arrayListOf(
            "start_fly_mic_anim",
            "party_chat_on_pause",
            "party_chat_on_resume",
        )
    }

    private lateinit var rootView: View
    private lateinit var layoutView: FlyMicGiftLayout

    override fun createView(): View {
        // Inflates only on the first call, so createView and onAttached share the same root view.
        if (!this::rootView.isInitialized) {
            rootView = LayoutInflater.from(container.rootView.context).inflate(R.layout.fly_mic_gift_layout, parentView, false)
        }
        return rootView
    }

    override fun onShow() {
        // do nothing
    }

    /**
     * Returns false for every message, whether it was handled or not.
     */
    override fun handleMessage(data: Any?, message: String): Boolean {
        when (message) {
            "start_fly_mic_anim" -> if (data is FlyMicGiftMsg) {
                val layout = layoutView
                // While paused, incoming gift messages are dropped rather than queued.
                if (!layout.detached) {
                    val pending = layout.pendingMessages
                    pending.add(data)
                    if (!pending.isEmpty()) {
                        // A playNext is posted 200 ms later for each message added.
                        layout.animHandler.postDelayed({ layout.playNext() }, 200L)
                    }
                }
            }
            "party_chat_on_resume" -> {
                val layout = layoutView
                // Drop views left over from animations that ran before the pause
                try {
                    layout.removeAllViews()
                } catch (e: Exception) {
                    val messages = arrayOf("clearChildrenView " + e.message)
                    val builder = StringBuilder()
                    val first = messages[0]
                    if (!TextUtils.isEmpty(first)) {
                        builder.append(first)
                    }
                    val text = builder.toString()
                    if (!TextUtils.isEmpty("FlyMicGiftLayout") && !TextUtils.isEmpty(text)) {
                        LogUtils.log(3, 2, "FlyMicGiftLayout", text)
                    }
                }
                // The flag is cleared even if removing views failed, so new gifts are queued again
                // after resume.
                layoutView.detached = false
            }
            "party_chat_on_pause" -> {
                layoutView.detached = true
                val layout = layoutView
                // A null token removes every pending callback and message on the handler, so no
                // posted playNext runs after the pause.
                layout.animHandler.removeCallbacksAndMessages(null)
                layout.pendingMessages.clear()
            }
        }
        return false
    }

    override fun onAttached() {
        // The inflated root must be a FlyMicGiftLayout, or this cast throws.
        layoutView = createView() as FlyMicGiftLayout
    }
}
