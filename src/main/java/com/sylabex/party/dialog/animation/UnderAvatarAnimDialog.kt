/*
 * Dialog fragment listing the avatar animations that may be shown under the mic, in a four-column
 * grid. Once the view exists, it tracks an analytics event, wires the adapter and observes the
 * view model. It keeps only entries flagged is_show_under_mic, then starts loading. On teardown, a
 * still-set pendingAnim gets a delayed stop event, and main-handler work is dropped.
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
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.adapter.HomeMultiTypeAdapter
import com.sylabex.ofo.util.LiveDataUtils
import app.ui.binding.RecyclerLayoutBinding
import app.eventbus.EventBus
import app.thread.ThreadUtil

class UnderAvatarAnimDialog : UnderAvatarAnimDialogBase() {
    private lateinit var binding: RecyclerLayoutBinding

    private lateinit var adapter: HomeMultiTypeAdapter

    var pendingAnim: AvatarAnim? = null

    private val viewModel: AvatarAnimViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating without a parent means the root's layout params are not resolved against the
        // container.
        val binding: RecyclerLayoutBinding = RecyclerLayoutBinding.inflate(
            inflater, null, false)
        this.binding = binding
        return binding.getRoot()
    }

    override fun onDestroyView() {
        if (pendingAnim != null) {
            // The lambda reads pendingAnim when it runs a second later, so clearing it in the
            // meantime suppresses the event.
            ThreadUtil.postDelayed(1000L, Runnable {
                pendingAnim?.let {
                    EventBus.getDefault().post(AvatarAnimEvent(it, false))
                }
            })
        }
        // Removes work posted through mainHandler so none of it runs after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        try {
            // A dim amount of 0 leaves the screen behind the dialog undarkened; any failure is
            // ignored.
            dialog?.window?.setDimAmount(0f)
        } catch (ignored: java.lang.Exception) {
        }
    }

    val mainHandler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is built and sent each time the view is created.
        val event: GAEvent = androidx.work.n_2.m()
        event.pageName("party_room")
        event.pageElement("off_mic_emoji")
        event.campaign("party")
        event.track()
        adapter = HomeMultiTypeAdapter(this)
        binding.recyclerView.setAdapter(adapter)
        val layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.setLayoutManager(layoutManager)
        LiveDataUtils.observe(this, viewModel.animations) { avatarAnims: List<AvatarAnim>? ->
            val newAnims = java.util.ArrayList<AvatarAnim>()
            // The list is dereferenced with !!, so a null emission throws.
            for (anim: AvatarAnim in avatarAnims!!) {
                if (anim.is_show_under_mic) newAnims.add(anim)
            }
            // The adapter receives a read-only copy of the filtered list.
            adapter.C(newAnims.toList())
        }
        // Loading starts after the observer is registered, so the results it emits reach the grid.
        viewModel.loadAnimations()
    }
}
