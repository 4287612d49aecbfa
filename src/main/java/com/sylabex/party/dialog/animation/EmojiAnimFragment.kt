/*
 * Shows one tab of on-mic emoji animations in a four-column grid. onCreateView builds the
 * RecyclerBinding. onViewCreated then attaches the adapter and observers and starts
 * loadAnimations, and the animations LiveData passes a per-tab filtered list to adapter.C. Each
 * AvatarAnimEvent from the EventBus queues an EmojiAnimNotifyTask on the main-thread handler, and
 * onDestroy clears that queue and unregisters from the bus. onResume reports the current tab in an
 * analytics event.
 */
package com.sylabex.party.dialog.animation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBus
import app.eventbus.Subscribe
import app.ui.binding.RecyclerBinding
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.ranking.ToastUtils

class EmojiAnimFragment : EmojiAnimFragmentBase() {

    lateinit var binding: RecyclerBinding
    lateinit var adapter: EmojiAnimItemAdapter

    /**
     * Tab key: onViewCreated replaces it with the "emojiType" argument, and onResume sends it as
     * the "tab" value.
     */
    var emojiType: String = "original"
    val viewModel by viewModels<AvatarAnimViewModel>()
    lateinit var roomInfo: PartySession

    private val handler = Handler(Looper.getMainLooper())

    @Subscribe
    fun onAnimEnd(e: AvatarAnimEvent) {
        if (!e.playing) {
            // A zero delay still queues the EmojiAnimNotifyTask on the main looper, so it runs after
            // the current event handling. Index 0 when not playing, 1 when playing.
            handler.postDelayed(EmojiAnimNotifyTask(this, DEFAULT_INDEX), 0L)
        } else {
            handler.postDelayed(EmojiAnimNotifyTask(this, 1), 0L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_emoji_anim_list, null, false)
        // Throws with the resource name if the inflated layout has no list_view.
        val recyclerView: RecyclerView = view.findViewById(R.id.list_view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.list_view)}")
        binding = RecyclerBinding(view as ConstraintLayout, recyclerView, 2)
        return binding.root
    }

    override fun onDestroy() {
        // Pending EmojiAnimNotifyTasks are dropped so none runs on a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        super.onResume()
        val event: GAEvent = androidx.work.n_2.m()
        event.setPageName("party_room")
        event.setCampaign("party")
        event.setPageElement("on_mic_emoji")
        event.putString("tab", emojiType)
        event.track()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current session, this returns before registering with the EventBus, creating the
        // adapter or loading, so the list stays empty and onAnimEnd is never called.
        roomInfo = PartyModel.getInstance().currentSession ?: return
        EventBus.getDefault().register(this)

        val type = arguments?.getString("emojiType")
        emojiType = type ?: "original"
        adapter = EmojiAnimItemAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)

        with(viewModel) {
            // Each tab shows only the animations of its own avatar type
            LiveDataUtils.observe(this@EmojiAnimFragment, animations) {
                // The three tabs map to avatar_type 2, 1 and 3. Any other emojiType leaves the
                // adapter unchanged, and the emitted list must be non-null because of the !!.
                when (emojiType) {
                    "v_club" -> adapter.C(it!!.filter { item -> item.avatar_type == 2 }.toMutableList())
                    "original" -> adapter.C(it!!.filter { item -> item.avatar_type == 1 }.toMutableList())
                    "pay" -> adapter.C(it!!.filter { item -> item.avatar_type == 3 }.toMutableList())
                }
            }

            LiveDataUtils.observe(this@EmojiAnimFragment, errorEvent) {
                it.message?.let { message -> ToastUtils.toastError(message) }
            }
        }

        // Called last so that both observers are attached before the load reports through
        // animations or errorEvent.
        viewModel.loadAnimations()
    }
}
