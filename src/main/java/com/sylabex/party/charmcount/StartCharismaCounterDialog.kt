package com.sylabex.party.charmcount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.MultiTypeBinding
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
    private lateinit var binding: MultiTypeBinding
    private var adapter: AvatarListAdapter? = null
    val viewModel: CharismaCounterViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MultiTypeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GAEvent.roomBase().apply {
            pageName = "party_room"
            campaign = "party"
            pageElement = "charisma_counter_setting"
            track()
        }

        // Three columns match the three time options below, so they fill one row.
        binding.thumbView.layoutManager = GridLayoutManager(requireContext(), 3)
        adapter = AvatarListAdapter(this)
        binding.thumbView.adapter = adapter
        adapter?.setList(listOf("None", "5 mins", "15 mins"))
        adapter?.itemClickListener = TimeLimitItemClickListener(this)

        // Any switch result closes the dialog; the state-loss variant avoids a crash if state was
        // already saved.
        LiveDataUtils.observe(this, viewModel.switchResult) {
            dismissAllowingStateLoss()
        }
        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            // Errors without a message show no toast.
            it.message?.let {msg->
                ToastUtils.showToast(msg)
            }
        }
        // Both controls share one listener class, told apart by mode 0 and 1.
        binding.titleView.setOnClickListener(StartCharismaCounterClickListener(this, 0))
        binding.extraObject.setOnClickListener(StartCharismaCounterClickListener(this,1))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
