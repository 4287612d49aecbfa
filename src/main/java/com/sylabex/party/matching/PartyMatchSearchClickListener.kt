/*
 * Handles clicks in the match search preference dialog. Action 0 is confirm: it reads the selected
 * gender, age range, exclusive switch, mic count range and match switch into a map. It passes that
 * map to the view model's updatePartyMatchConfiguration and tracks a match_setting_confirm event
 * with the same values. Any other action selects the clicked gender option among siftViews.
 */
package com.sylabex.party.matching

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.work.n_2
import com.sylabex.ofo.business.home.seekbar.RangeSeekBar

internal class PartyMatchSearchClickListener constructor(private val dialog: PartyMatchSearchPreferenceDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.showLoading()
                val map = HashMap<String, Any>()
                // 0 stays when no option is selected, so no selection is sent the same as the
                // option tagged 0.
                var sexIndex = 0
                try {
                    for (textView in dialog.siftViews) {
                        if (textView.isSelected) {
                            // Each option's tag must hold an integer; if more than one is
                            // selected, the last one in siftViews wins.
                            sexIndex = textView.tag.toString().toInt()
                        }
                    }
                } catch (e: Exception) {
                }
                map["gender"] = sexIndex
                val ageRange = (dialog.binding.preAge as RangeSeekBar).getRangeSeekBarState()
                // Index 0 of the range state is the lower end and index 1 the upper; values are
                // cut to Int.
                map["age_st"] = ageRange[0].value.toInt()
                map["age_ed"] = ageRange[1].value.toInt()
                map["single_user"] = (dialog.binding.preIsExclusive as SwitchCompat).isChecked
                val micCountRange = (dialog.binding.preMicCount as RangeSeekBar).getRangeSeekBarState()
                map["on_mic_num_st"] = micCountRange[0].value.toInt()
                map["on_mic_num_ed"] = micCountRange[1].value.toInt()
                map["match_by_other"] = !(dialog.binding.preIsMatched as SwitchCompat).isChecked
                val launcher = dialog.viewModel
                launcher.updatePartyMatchConfiguration(map)
                val event = n_2.f()
                event.setPageName("party_list")
                event.setCampaign("party")
                event.setElement("match_setting_confirm")
                // Tag 0 maps to "boy", 1 to "girl", and any other value, such as 2, to "both".
                event.putString("gender", if (sexIndex == 0) "boy" else if (sexIndex == 1) "girl" else "both")
                event.putInt(ageRange[1].value.toInt(), "age_upper")
                event.putInt(ageRange[0].value.toInt(), "age_lower")
                event.putBoolean("single_setting", (dialog.binding.preIsExclusive as SwitchCompat).isChecked)
                event.putInt(micCountRange[1].value.toInt(), "on_mic_num_upper")
                event.putInt(micCountRange[0].value.toInt(), "on_mic_num_lower")
                event.putString("donot_match_setting", if ((dialog.binding.preIsMatched as SwitchCompat).isChecked) "open" else "close")
                // A missing arguments bundle or source key puts null in the event.
                event.putString("source", dialog.arguments?.getString("source"))
                event.track()
            }
            else -> {
                // Only the clicked view stays selected, so the options act as one single choice.
                for (textView in dialog.siftViews) {
                    textView.isSelected = textView == view
                }
            }
        }
    }
}
