/*
 * Shows the avatar animations in a four-column grid dialog and lets the user trigger one on their
 * own seat. The view model supplies the list, either from AvatarAnimHelper's cache or from a
 * network load, and each click is checked before AvatarAnimHelper.play is called. AvatarAnimEvent
 * posts switch the adapter's dimmed state, so the grid greys out while the user's animation runs.
 * The handler holding those updates is cleared when the view is destroyed.
 */
package com.sylabex.party.dialog.animation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.eventbus.Subscribe
import app.ui.binding.RecyclerLayoutBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sylabex.ofo.util.LiveDataUtils

class AvatarAnimDialog : AvatarAnimDialogBase() {
    private lateinit var binding: RecyclerLayoutBinding
    private val viewModel by viewModels<AvatarAnimViewModel>()
    lateinit var adapter: AvatarAnimAdapter

    private val handler = Handler(Looper.getMainLooper())

    companion object {
        const val EMPTY_FLAG = 0
    }

    /**
     * Both branches post to the main looper, so the adapter is only touched on the main thread
     * whatever thread the event arrives on. Playing false undims the grid and playing true dims
     * it.
     */
    @Subscribe
    fun onAnimEnd(event: AvatarAnimEvent) {
        // async dim when play anim
        if (event.playing.not()) {
            handler.postDelayed({
                adapter.isDimmed = false
                adapter.notifyDataSetChanged()
            }, 0)
        } else {
            handler.postDelayed({
                adapter.isDimmed = true
                adapter.notifyDataSetChanged()
            }, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops pending dim updates so none of them runs against an adapter whose view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        try {
            // A zero dim amount keeps the screen behind the dialog undarkened, and any exception
            // from the window is ignored.
            dialog?.window?.setDimAmount(0f)
        } catch (_: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = AvatarAnimAdapter(2131559246, null).apply {
            // Starts in the current play state, so a dialog opened mid-animation is already
            // dimmed.
            isDimmed = AvatarAnimHelper.playing
            onItemClickListener = OnItemClickListener { _, _, position ->
                val anim = getItem(position)
                // Entries with id EMPTY_FLAG pass on canUse and all others pass on isUnlock. An
                // entry that fails only shows a toast.
                if (anim.id == EMPTY_FLAG && anim.canUse()
                    || anim.id != EMPTY_FLAG && anim.isUnlock() // unlock animation
                ) {
                    AvatarAnimHelper.play(anim.id, true)
                } else {
                    toastShort(R.string.error_events_status_first_placeholder)
                }
            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        LiveDataUtils.observe(this, viewModel.animations) {
            // The list is copied, so the adapter does not hold the list published by the view
            // model.
            adapter.setList(it.toMutableList())
        }
        viewModel.loadAnimations()
    }
}

private fun androidx.fragment.app.Fragment.toastShort(resId: Int) =
    com.sylabex.party.ranking.ToastUtils.showToast(getString(resId))
