/*
 * Shows a dialog for editing party-match preferences: a gender filter, an age range, a single-user
 * switch, an on-mic count range and a match-by-other switch, all pre-filled from the
 * PartyMatchInfo passed in the arguments. The confirm button is handled by
 * PartyMatchSearchClickListener. Results come back through the view model's LiveData: on success
 * the dialog posts events and dismisses itself, and on error it shows a toast.
 */
package com.sylabex.party.matching

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.sylabex.ofo.util.observeLiveData
import com.sylabex.party.StringHolder
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.redpacket.PartyMatchInfo
import app.ui.binding.DialogPartyMatchSearchPreferenceBinding
import event.MatchPreferenceChangedEvent
import org.greenrobot.eventbus.EventBus

class PartyMatchSearchPreferenceDialog : HiltPartyMatchSearchPreferenceDialog() {
    lateinit var binding: DialogPartyMatchSearchPreferenceBinding
    val viewModel by viewModels<PartyMatchViewModel>()
    lateinit var siftViews: List<TextView>
    lateinit var matchInfo: PartyMatchInfo
    fun useHeightPercent(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_SEX_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPartyMatchSearchPreferenceBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing or is not a PartyMatchInfo, the method returns here, leaving
        // siftViews unset and the widgets not pre-filled.
        matchInfo = requireArguments().getSerializable("matchInfo") as? PartyMatchInfo ?: return

        observeLiveData()

        siftViews = listOf(
            binding.tvSiftBoy, binding.tvSiftGirl, binding.tvSiftBoth,
        )

        siftViews.forEach { star ->
            star.post {
                val rect = Rect(0, 0, star.width, star.height)
                star.compoundDrawables.forEach { compoundDrawable ->
                    compoundDrawable?.bounds = rect
                }
                star.setCompoundDrawables(
                    star.compoundDrawables[0],
                    null,
                    null,
                    null
                )
            }
            // A view starts selected when its tag equals the string form of matchInfo.gender; if
            // no tag matches, none is selected.
            star.isSelected = matchInfo.gender.toString() == star.tag
            star.setOnClickListener {
                // Clicking an already-selected view does nothing, so exactly one view stays
                // selected once any is chosen, as in a radio group.
                if (!it.isSelected) {
                    siftViews.forEach { siftStar ->
                        siftStar.isSelected = false
                    }
                    // The selected view is what confirm reads (PartyMatchSearchClickListener).
                    it.isSelected = true
                }
            }
        }

        // The range is set before the progress so the stored ages are placed on the right scale:
        // 17–40 for adults, otherwise 13–16.
        if (matchInfo.is_adult) {
            binding.seekBarAge.setRange(17f, 40f, binding.seekBarAge.minInterval)
        } else {
            binding.seekBarAge.setRange(13f, 16f, binding.seekBarAge.minInterval)
        }
        binding.seekBarAge.setProgress(matchInfo.age_st.toFloat(), matchInfo.age_ed.toFloat())
        binding.switchSingle.isChecked = matchInfo.single_user

        binding.seekBarMicNum.setRange(1f, 15f, binding.seekBarMicNum.minInterval)
        binding.seekBarMicNum.setProgress(matchInfo.on_mic_num_st.toFloat(), matchInfo.on_mic_num_ed.toFloat())
        // The switch shows the inverse of match_by_other, so checked means false.
        binding.switchMatchByOther.isChecked = !matchInfo.match_by_other

        binding.tvConfirm.setOnClickListener(PartyMatchSearchClickListener(this, 0))
    }

    private fun observeLiveData() {
        observeLiveData(viewModel.configUpdateResult) {
            hideLoading()
            EventBus.getDefault().post(MatchPreferenceChangedEvent())
            EventBus.getDefault().post(StringHolder().apply { text = "Popular" })
            // State loss is allowed so the dialog can still close if the result arrives after its
            // state has been saved.
            dismissAllowingStateLoss()
        }

        observeLiveData(viewModel.errorEventAlias) {
            hideLoading()
            it.message?.let { msg -> ToastUtils.showToast(msg) }
        }
    }
}
