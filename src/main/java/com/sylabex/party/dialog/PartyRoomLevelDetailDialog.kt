/*
 * Bottom sheet showing the current party room's level tasks. When a session exists, it observes
 * the view model's room level data, fills the mic and gift task rows and both daily limits from
 * each emitted detail, and then asks the view model to load the detail for the current room. The
 * layout's generic card views are read under task names through the private extension properties
 * below, and both help views open the room level rules page in the in-app browser.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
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
        // Without a current session nothing is observed or requested, so the sheet keeps its
        // layout defaults.
        if (PartyModel.getInstance().currentSession == null) {
            return
        }
        // The observer is registered before the load below starts, and every emitted detail
        // rewrites both rows.
        LiveDataUtils.observe(this, viewModel.roomLevelData) { detail ->
            detail.task_info.forEach {
                // Only tasks named "up_mic" and "send_gift" fill a row; other names are ignored,
                // and a later task with the same name overwrites the earlier one.
                if (it.name == "up_mic") {
                    binding.micDesc.text = getString(R.string.activity_desc_3, it.per_data, it.gain)
                    binding.micProgressText.text = getString(R.string.activity_desc_4, it.score, it.limit)

                    binding.micProgress.max = it.limit.toInt()
                    // Progress is the score plus one hundredth of the limit, so a score of 250
                    // with a limit of 1000 gives a bar of 260 out of 1000.
                    binding.micProgress.progress = (it.score + it.limit / 100).toInt()
                }

                if (it.name == "send_gift") {
                    binding.giftDesc.text = getString(R.string.activity_desc_1, it.per_data, it.gain)
                    binding.giftProgressText.text = getString(R.string.activity_desc_4, it.score, it.limit)

                    binding.giftProgress.max = it.limit.toInt()
                    binding.giftProgress.progress = (it.score + it.limit / 100).toInt()
                }
            }

            // The party limit is the tips string followed by the count from CountFormatter, in
            // upper case.
            binding.partyDailyLimit.text = context?.getString(R.string.dress_store_tips) + CountFormatter.format(detail.daily_limit_party).uppercase()
            binding.userDailyLimit.text = context?.getString(R.string.room_level_detail_daliy, detail.daily_limit_user.toString())
        }

        viewModel.getRoomLevelDetail(PartyModel.getInstance().currentSession?.room?.id ?: "")

        binding.avatarImage.setOnClickListener {
            Jumper.startWebActivity(requireContext(), URLs.partyRoomExpDesc)
        }

        binding.levelHelp.setOnClickListener {
            Jumper.startWebActivity(requireContext(), URLs.partyRoomLevelDesc)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}

// VariantCardBinding variant 2 (VariantCardBinding.inflate) under the names this sheet reads.
private val VariantCardBinding.micDesc: TextView get() = titleView
/**
 * Each cast throws ClassCastException when the view behind that name is not of the cast type.
 */
private val VariantCardBinding.micProgressText: TextView get() = subtitleText as TextView
private val VariantCardBinding.micProgress: ProgressBar get() = emptyTitle as ProgressBar
private val VariantCardBinding.giftDesc: TextView get() = tokenText as TextView
private val VariantCardBinding.giftProgressText: TextView get() = coverImage as TextView
private val VariantCardBinding.giftProgress: ProgressBar get() = countText as ProgressBar
private val VariantCardBinding.partyDailyLimit: TextView get() = detailText as TextView
private val VariantCardBinding.userDailyLimit: TextView get() = titleText as TextView
private val VariantCardBinding.levelHelp: View get() = badgeImage as View

/** Opens a page in the in-app browser ("/browser"). */
private object Jumper {
    fun startWebActivity(context: android.content.Context, url: String) {
        router.AppRouter.build("/browser").putExtra("url", url).start(context)
    }
}

/** The room level help pages: both are the room level rules page the app config names. */
private object URLs {
    /**
     * Both help links resolve to the same rules URL, which is read from the app config on every
     * access.
     */
    val partyRoomExpDesc: String get() = com.sylabex.config.AppConfigManager.getAppConfig().room_level_rules_url
    val partyRoomLevelDesc: String get() = com.sylabex.config.AppConfigManager.getAppConfig().room_level_rules_url
}
