package com.sylabex.party.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.util.observe
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.R
import com.sylabex.party.avatar.AvatarListAdapter
import com.sylabex.party.entity.BackgroundInfo
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.viewmodels.PartyAdminModel
import app.ui.binding.FragmentPhotoBinding
import views.ViewLookup

class PartyBackgroundBottomDialog : HiltPartyBackgroundDialogBase() {
    private lateinit var binding: FragmentPhotoBinding

    lateinit var partySession: PartySession
    private val viewModel: PartyAdminModel by viewModels()

    var backgroundAdapter: AvatarListAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout and bind its required child views
        val view = inflater.inflate(2131558708, null, false)
        // missingId always holds the ID currently being looked up, so the exception below names
        // the first view that was absent.
        var missingId = 2131365066
        val recyclerView = ViewLookup.findChildViewById(2131365066, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131365760
            val firstTextView = ViewLookup.findChildViewById(2131365760, view) as TextView?
            if (firstTextView != null) {
                missingId = 2131366091
                val secondTextView = ViewLookup.findChildViewById(2131366091, view) as TextView?
                if (secondTextView != null) {
                    missingId = 2131366138
                    // This view must be present, but it is not passed to the binding.
                    if (ViewLookup.findChildViewById(2131366138, view) as TextView? != null) {
                        val layout = view as ConstraintLayout
                        binding = FragmentPhotoBinding(layout, recyclerView, firstTextView, secondTextView, 2)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including cancel and after a successful change, so
        // listeners always reload the background.
        PartyModel.getInstance().eventCallback?.dispatchMessage(null, "load_background")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val partySession = PartyModel.getInstance().currentSession
                if (partySession == null) {
                    dismissAllowingStateLoss()
                    return
                }
                this.partySession = partySession
        val imprEvent = n_2.m()
        imprEvent.pageName = "background"
        imprEvent.campaign  = "party"
        imprEvent.send()


        backgroundAdapter = AvatarListAdapter(this)
        binding.recyclerView.adapter = backgroundAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Every observer below calls hideLoading, so success and error both end the loading state.
        showLoading()
        viewModel.getResourcesBackground(partySession.room.id)

        backgroundAdapter?.setOnItemClickListener { _, _, position ->
            backgroundAdapter?.setCurrent(position)?.updateCurrentItem()
        }


        binding.cancelView.setOnClickListener {
            dismissAllowingStateLoss()
        }

        observe(viewModel.backgroundList) { backgroundList ->
            hideLoading()


            // A null emission throws here rather than showing an empty list.
            val mutableList = backgroundList!!.toMutableList()
            // A synthetic "original" entry is always inserted at index 0, so every server item
            // sits one position later in the adapter than in the emitted list.
            mutableList.add(DEFAULT_POSITION, BackgroundInfo().apply { isOriginal = true })
            mutableList.forEach { info ->
                if (info.is_wearing) {
                    // Positions refer to the list including the inserted entry. If several items
                    // report is_wearing, the last one wins.
                    backgroundAdapter?.setCurrent(mutableList.indexOf(info))
                }
                DataPreLoader.instance.preload(info.fileid, "")
            }
            backgroundAdapter?.setNewData(mutableList.toMutableList<Any>())

            // The listener is replaced on every emission so it checks bounds against the latest
            // list.
            binding.confirmView.setOnClickListener {
                val adapter = backgroundAdapter ?: return@setOnClickListener
                val position = adapter.selectedPosition
                // The selected position may be negative when nothing is selected, or stale after
                // new data arrives, so it is range-checked before indexing.
                if (position < 0 || position >= mutableList.size) return@setOnClickListener
                val selectedInfo = adapter.data[position] as BackgroundInfo
                val clickEvent = A_2.g("background", "confirm", "party")
                clickEvent.putString("background_id", selectedInfo.r_id)
                clickEvent.send()
                viewModel.wearResourcesBackground(partySession.room.id, selectedInfo)
            }
        }

        observe(viewModel.selectedBackground) { backgroundInfo ->
            hideLoading()
            ToastUtils.showToast(getString(R.string.party_background_used), R.drawable.vector_happy_remind, 2)
            // The in-memory room is updated so readers of this session see the new background
            // without another fetch.
            partySession.room.background_type = backgroundInfo.background_type
            partySession.room.party_background_fileid = backgroundInfo.fileid
            dismissAllowingStateLoss()
        }

        observe(viewModel.error) {
            hideLoading()
            it.message?.also { msg ->
                ToastUtils.showToast(msg, 0, 3)
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
