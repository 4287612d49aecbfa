/*
 * Plays a queue of treasure-box events, one at a time, fed by the "show_treasure_box_anim" and
 * "show_treasure_box_open_dialog" messages. handleMessage turns each message into a
 * TreasureBoxEvent, adds it to eventQueue and starts doNext when nothing is playing. The playing
 * flag stays set until the current event ends. For an animation, its completion, its failure or a
 * missing local file goes through scheduleNextEvent. For a dialog, its dismiss listener calls
 * doNext directly. onAttached must run before any "showAnim" event is handled, because doNext
 * reads the binding it creates.
 */
package com.sylabex.party.template.board

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.party.container.ContainerItem
import app.thread.AppGlobals
import app.ui.binding.MultiViewBinding
import com.sylabex.party.dialog.PartyTreasureBoxOpenDialog
import com.sylabex.party.util.DataPreLoader
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import helper.ViewHelper
import java.util.LinkedList

class TreasureBoxAnimBoard : ContainerItem() {
    private lateinit var rootView: View
    /**
     * FIFO of events waiting their turn; poll in doNext takes the oldest first.
     */
    val eventQueue = LinkedList<TreasureBoxEvent>()
    /**
     * Set when doNext takes an event and cleared only by scheduleNextEvent or the dialog's dismiss
     * listener, so at most one event plays at once.
     */
    private var playing = false

    private lateinit var binding: MultiViewBinding

    override fun getMessageNames(): ArrayList<String> {
        return arrayListOf("show_treasure_box_anim", "show_treasure_box_open_dialog")
    }

    override fun createView(): View {
        // Inflates only once, so onAttached and later callers all get the same view.
        if (!::rootView.isInitialized) {
            rootView = LayoutInflater.from(container.rootView.context).inflate(
                R.layout.party_treasure_box_anim_board, parentView, false)
        }
        return rootView
    }

    override fun onShow() {
    }

    override fun handleMessage(data: Any?, message: String): Boolean {
        if (message == "show_treasure_box_anim") {
            val event = TreasureBoxEvent(type = "showAnim")
            // A missing, non-map or non-Int level becomes 0, which getTreasureBoxAnimFileId maps
            // to the level-1 file.
            event.level = (data as? HashMap<*, *>)?.get("level") as? Int ?: 0
            eventQueue.add(event)
            if (!playing) {
                doNext()
            }
        } else if (message == "show_treasure_box_open_dialog") {
            val event = TreasureBoxEvent(type = "openDialog")
            event.level = (data as? HashMap<*, *>)?.get("level") as? Int ?: 0
            // cycle defaults to 0 in the same way.
            event.cycle = (data as? HashMap<*, *>)?.get("cycle") as? Int ?: 0
            eventQueue.add(event)
            if (!playing) {
                doNext()
            }
        }
        return false
    }

    override fun onAttached() {
        val view = createView()
        // Fails fast with the resource name if the layout lacks the animation view.
        val animView = ViewHelper.findChildViewById(2131366263, view) as AnimView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131366263))
        binding = MultiViewBinding(view as FrameLayout, animView, 0)
    }

    // Plays the queued events one at a time.
    fun doNext() {
        // doNext is public, so it checks the flag itself rather than relying on the callers'
        // checks.
        if (eventQueue.isEmpty() || playing) {
            return
        }
        val event = eventQueue.poll() ?: return
        playing = true
        when(event.type) {
            "showAnim" -> {
                // When the file is not cached locally, a preload is requested and the event is
                // dropped, not retried; the queue moves on.
                val animFile = DataPreLoader.instance.getLocalFile(getTreasureBoxAnimFileId(event.level))
                if (animFile == null) {
                    DataPreLoader.instance.preload(getTreasureBoxAnimFileId(event.level), "")
                    scheduleNextEvent()
                    return
                }
                (binding.secondaryView as AnimView).visibility = View.VISIBLE
                (binding.secondaryView as AnimView).setAnimListener(object : IAnimListener {
                    override fun onVideoStart() {
                    }

                    override fun onVideoRender(i: Int, configModel: AnimConfig?) {
                    }

                    // Hides the view and hands off to the next event once playback ends.
                    override fun onVideoComplete() {
                        (binding.secondaryView as? AnimView)?.visibility = View.GONE
                        scheduleNextEvent()
                    }

                    override fun onVideoDestroy() {
                    }

                    // Failure also advances the queue, so one bad file does not leave playing
                    // stuck at true.
                    override fun onFailed(errorType: Int, errorMsg: String?) {
                        scheduleNextEvent()
                    }

                })
                (binding.secondaryView as AnimView).apply {
                    setScaleType(ScaleType.CENTER_CROP)
                    startPlay(animFile)
                }
            }
            "openDialog" -> {
                // playing stays true while the dialog is open, so queued animations wait until it
                // is dismissed.
                val context = rootView.context
                val dialog = PartyTreasureBoxOpenDialog()
                dialog.arguments = bundleOf("level" to event.level, "cycle" to event.cycle)
                dialog.onDismissListener = {
                    playing = false
                    doNext()
                }
                ViewHelper.showDialog(context, dialog)
            }
        }
    }

    /**
     * Posts the hand-off through AppGlobals.post, so the next event starts after the current
     * callback returns. The posted block then hides the view, clears playing and calls doNext.
     */
    fun scheduleNextEvent() {
        AppGlobals.post {
            (binding.secondaryView as? AnimView)?.visibility = View.GONE
            playing = false
            doNext()
        }
    }

    companion object {
        /**
         * Levels 1 to 7 pick their own file, and any other value falls back to level 1: level 3
         * gives ANIM_3, while 0 or 8 give ANIM_1.
         */
        fun getTreasureBoxAnimFileId(level: Int): String {
            return when(level) {
                1 -> TreasureBoxEvent.TREASURE_BOX_ANIM_1_FILE_ID
                2 -> TreasureBoxEvent.TREASURE_BOX_ANIM_2_FILE_ID
                3 -> TreasureBoxEvent.TREASURE_BOX_ANIM_3_FILE_ID
                4 -> TreasureBoxEvent.TREASURE_BOX_ANIM_4_FILE_ID
                5 -> TreasureBoxEvent.TREASURE_BOX_ANIM_5_FILE_ID
                6 -> TreasureBoxEvent.TREASURE_BOX_ANIM_6_FILE_ID
                7 -> TreasureBoxEvent.TREASURE_BOX_ANIM_7_FILE_ID
                else -> TreasureBoxEvent.TREASURE_BOX_ANIM_1_FILE_ID
            }
        }
    }
}
