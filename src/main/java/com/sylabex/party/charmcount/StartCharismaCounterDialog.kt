/*
 * Shows the sheet where a time limit is picked and the counter is started. onCreateView inflates
 * the layout and wraps it in CharismaCounterViews. onViewCreated logs a tracking event, puts three
 * time-limit options in a three-column grid, and wires the two buttons to
 * StartCharismaCounterClickListener with modes 0 and 1. Any switch result from the view model
 * dismisses the sheet, and request errors are shown as toasts.
 */
package com.sylabex.party.charmcount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.avatar.AvatarListAdapter
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint

/**
@Description:  开启魅力计数器
 */
@AndroidEntryPoint
class StartCharismaCounterDialog : Hilt_StartCharismaCounterDialog() {
    /**
     * Assigned in onCreateView, so it can only be used from onViewCreated onward.
     */
    private lateinit var binding: CharismaCounterViews
    lateinit var timeLimitAdapter: AvatarListAdapter
    /**
     * Scoped to this fragment, so the switch results observed here come only from this dialog's
     * own requests.
     */
    val viewModel: CharismaCounterViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CharismaCounterViews(inflater.inflate(R.layout.dialog_start_charisma_counter, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GAEvent("party_room", "charisma_counter_setting", "party").track()

        // Three columns let the three options sit on a single row.
        binding.thumbView.layoutManager = GridLayoutManager(requireContext(), 3)
        timeLimitAdapter = AvatarListAdapter(this)
        binding.thumbView.adapter = timeLimitAdapter
        timeLimitAdapter.C(mutableListOf<Any>("None", "5 mins", "15 mins"))
        // Option taps go to TimeLimitItemClickListener.onItemClick through a bound function
        // reference.
        timeLimitAdapter.o = TimeLimitItemClickListener(this)::onItemClick

        LiveDataUtils.observe(this, viewModel.switchResult) {
            // dismissAllowingStateLoss avoids an exception when the result arrives after the
            // fragment's state has been saved.
            dismissAllowingStateLoss()
        }
        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            // Errors with a null message show no toast.
            it.message?.let {msg->
                ToastUtils.showToast(msg)
            }
        }
        binding.titleView.setOnClickListener(StartCharismaCounterClickListener(this, 0))
        binding.extraObject.setOnClickListener(StartCharismaCounterClickListener(this,1))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}

/** The views of the charisma-counter setup sheet (layout dialog_start_charisma_counter). */
class CharismaCounterViews(val root: View) {
    /** The time-limit options. */
    val thumbView: RecyclerView = root.findViewById(R.id.charisma_time_list)
    /** Starts the counter (StartCharismaCounterClickListener mode 0). */
    val titleView: TextView = root.findViewById(R.id.charisma_start)
    /** Opens the counter's explanation (mode 1). */
    val extraObject: View = root.findViewById(R.id.charisma_info)
}
