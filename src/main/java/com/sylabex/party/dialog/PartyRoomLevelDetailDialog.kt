package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.viewmodels.PartyMemberGroupViewModel
import app.ui.binding.VariantCardBinding

class PartyRoomLevelDetailDialog : BaseBottomDialogFragment() {

    private lateinit var binding: VariantCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LitDialogWhite)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VariantCardBinding.inflate(inflater)
        return binding.root
    }

    private val viewModel by viewModels<PartyMemberGroupViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current session, nothing is observed or requested and the layout keeps its
        // defaults.
        if (PartyModel.getInstance().currentSession == null) {
            return
        }
        LiveDataUtils.observe(this, viewModel.roomLevelData) { detail ->
            detail.task_info.forEach {
                if (it.name == "up_mic") {
                    binding.thumbnailImage.text = getString(R.string.activity_desc_3, it.per_data, it.gain)
                    binding.footerLayout.text = getString(R.string.activity_desc_4, it.score, it.limit)

                    binding.overlayImage.max = it.limit.toInt()
                    // Progress is score plus one hundredth of the limit: score 40, limit 200 gives
                    // 42 of 200.
                    binding.overlayImage.progress = (it.score + it.limit / 100).toInt()
                }

                if (it.name == "send_gift") {
                    binding.extraText.text = getString(R.string.activity_desc_1, it.per_data, it.gain)
                    binding.timeText.text = getString(R.string.activity_desc_4, it.score, it.limit)

                    binding.iconImage.max = it.limit.toInt()
                    binding.iconImage.progress = (it.score + it.limit / 100).toInt()
                }
            }

            // The tip text is followed by the formatted party daily limit in upper case.
            binding.statusPanel.text = context?.getString(R.string.dress_store_tips) + CountFormatter.format(detail.daily_limit_party).uppercase()
            binding.titleText.text = context?.getString(R.string.room_level_detail_daliy, detail.daily_limit_user.toString())
        }

        // The observer is already attached, so the response fills the views. An empty room id is
        // sent if the session has gone since the check.
        viewModel.getRoomLevelDetail(PartyModel.getInstance().currentSession?.room?.id ?: "")

        binding.avatarImage.setOnClickListener {
            Jumper.startWebActivity(requireContext(), URLs.partyRoomExpDesc)
        }

        binding.badgeImage.setOnClickListener {
            Jumper.startWebActivity(requireContext(), URLs.partyRoomLevelDesc)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
