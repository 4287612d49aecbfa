/*
 * Bottom sheet that shows a room's weekly reward state from a PartyRewardInfo passed in its
 * arguments. It closes at once if the arguments or the current party session are missing.
 * Otherwise it shows one of three panels: no reward last week, a reward not yet applied for, or a
 * rotating banner of receivers. In each case it then fills the this-week numbers and the level
 * pager, and reports the popup view.
 */
package com.sylabex.party.roomreward

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import androidx.work.n_2
import binding.RoomRewardDialogBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.DebouncedClickListener
import ui.grid.SpaceItemDecoration
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.s_2
import app.listeners.LayoutListener
import app.context.AppHelper

class RoomRewardDialog : BaseBottomSheetDialog() {
    /**
     * Lazy, so the session is fetched once on first access and kept, even if it is null or the
     * current session changes later.
     */
    val session by lazy(RoomRewardSessionProvider)

    companion object {
        // Used as the "no level last week" marker and as the fallback coin value and text.
        const val DEFAULT_VALUE = 0

        /** Shows the room's reward info over the activity. */
        @JvmStatic
        fun show(activity: android.app.Activity, rewardInfo: PartyRewardInfo) {
            val dialog = RoomRewardDialog()
            // This key must match the one read back in onViewCreated.
            dialog.arguments = Bundle().apply { putSerializable("RoomRewardDialog", rewardInfo) }
            dialogs.DialogUtils.showDialog(activity, dialog)
        }
    }

    lateinit var binding: RoomRewardDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RoomRewardDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A safe cast, so missing or wrong-typed arguments give null and the dialog dismisses.
        val data = arguments?.getSerializable("RoomRewardDialog") as? PartyRewardInfo
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }

        if (session == null) {
            dismissAllowingStateLoss()
            return
        }

        binding.qaIv.setOnClickListener(DebouncedClickListener(binding.qaIv, this, 16))

        // Null and empty receivers are treated alike, so the choice falls to lastWeekLevel.
        if (data.receivers.isNullOrEmpty()) {
            if (data.lastWeekLevel == DEFAULT_VALUE) {
                binding.noRewardCl.visibility = View.VISIBLE
                binding.roomRewardUnapplyCl.visibility = View.GONE
                binding.roomRewardListCl.visibility = View.GONE
                binding.noRewardTrophyTv.text = AppHelper.formatWithCommas(data.lastWeekTrophy)
                binding.noRewardSendersTv.text = data.lastWeekSenders.toString()
                // Coin is taken from the last level: ownerCoin + adminCoin * adminNum, e.g. 1000 +
                // 200 * 3 = 1600. Null or empty levels give DEFAULT_VALUE.
                val coin = data.levels?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    it[it.size - 1].ownerCoin + it[it.size - 1].adminCoin * it[it.size - 1].adminNum
                } ?: DEFAULT_VALUE
                val coinFormat = AppHelper.formatCount(coin)
                val source = getString(R.string.party_last_week_no_reward, coinFormat)
                val ss = SpannableString(source)
                // indexOf finds the first match, or -1 if the formatted coin is not in the string.
                // The check below then skips the highlight instead of passing a bad range to
                // setSpan.
                val start = source.indexOf(coinFormat)
                val end = start + coinFormat.length

                if (start >= 0 && end <= source.length && start < end) {
                    ss.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFFDE685")),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.rewardText.text = ss
            } else {
                binding.noRewardCl.visibility = View.GONE
                binding.roomRewardListCl.visibility = View.GONE
                binding.roomRewardUnapplyCl.visibility = View.VISIBLE
                val levelStr = getString(R.string.party_dialog_last_week_top_title, data.lastWeekLevel)
                binding.lastWeekLevelTv.text = levelStr
                binding.lastWeekTrophyTv.text = AppHelper.formatWithCommas(data.lastWeekTrophy)
                binding.lastWeekSendersTv.text = data.lastWeekSenders.toString()

                // Shared with the confirm listener below, so it sees the admin count found for the
                // level. It stays 0 when the level lookup fails.
                val adminNum = Ref.IntRef()

                // lastWeekLevel is 1-based, so level 2 reads levels[1]. The size check keeps the
                // index inside the list.
                data.levels?.takeIf {
                    it.size >= data.lastWeekLevel
                }?.let {
                    binding.ownerCoinTv.text = AppHelper.formatCount(it[data.lastWeekLevel - 1].ownerCoin)
                    binding.adminCoinTv.text = AppHelper.formatCount(it[data.lastWeekLevel - 1].adminCoin)
                    adminNum.element = it[data.lastWeekLevel - 1].adminNum
                    binding.adminNumTv.text = getString(R.string.party_employee_count, adminNum.element)
                } ?: let {
                    binding.ownerCoinTv.text = DEFAULT_VALUE.toString()
                    binding.adminCoinTv.text = DEFAULT_VALUE.toString()
                }

                // Only the host gets the apply button, and everyone else gets the waiting text, so
                // exactly one of the two is visible.
                binding.rewardApplyBtn.visibility = when {
                    session!!.isSelfHost() -> View.VISIBLE
                    else -> View.GONE
                }

                binding.waitOwnerApplyTv.visibility = when {
                    session!!.isSelfHost().not() -> View.VISIBLE
                    else -> View.GONE
                }

                binding.rewardApplyBtn.setOnClickListener(
                    ConfirmClickListener(binding.rewardApplyBtn, this, adminNum, 0)
                )
            }
        } else {
            binding.noRewardCl.visibility = View.GONE
            binding.roomRewardUnapplyCl.visibility = View.GONE
            binding.roomRewardListCl.visibility = View.VISIBLE

            // Relies on lastWeekLevelInfo being set whenever receivers are present, because the !!
            // throws otherwise.
            val lastWeek = data.lastWeekLevelInfo!!
            // Group receivers into banner pages of at most three
            val list = arrayListOf<MutableList<PartyRewardReceiver>>()
            data.receivers?.let {
                it.forEach { receiver ->
                    if (list.isNotEmpty() && list[list.size - 1].size < 3) {
                        list[list.size - 1].add(receiver)
                    } else {
                        list.add(mutableListOf(receiver))
                    }
                }
            }

            // Copies the pages into a list of Any for the adapter.
            val lastWeekBannerAdapter = LastWeekTopBannerAdapter(lastWeek, ArrayList<Any>(list))

            binding.bannerView.apply {
                adapter = lastWeekBannerAdapter
                // Ties the banner's looping to the view lifecycle, not the fragment's, so it stops
                // with the view.
                addBannerLifecycleObserver(this@RoomRewardDialog.viewLifecycleOwner)
                setLoopTime(5 * 1000L)
                setIndicator(binding.bannerIndicator, false)
                binding.bannerIndicator.indicatorConfig.apply {
                    setNormalColor(Color.parseColor("#4DFFFFFF"))
                    setSelectedColor(Color.parseColor("#FFFFFFFF"))
                    setSelectedWidth(s_2.h(5.0f))
                    setNormalWidth(s_2.h(5.0f))
                }
            }
        }

        // Runs for all three panels: the this-week section is always filled.
        binding.thisWeekTrophyTv.text = AppHelper.formatWithCommas(data.thisWeekTrophy)
        binding.thisWeekSendersTv.text = AppHelper.formatCount(data.thisWeekSenders)
        data.levels?.let {
            binding.rewardPager.adapter = RewardLevelAdapter(this, it, data.thisWeekLevel)
            binding.rewardPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            binding.rewardPager.setPageTransformer(ScalePageTransformer())
            binding.rewardPager.addItemDecoration(
                SpaceItemDecoration(
                    DensityUtils.dp2px(this, 10f),
                    DensityUtils.dp2px(this, 10f),
                    0
                )
            )
            // Keeps nearby pages attached, so the side pages scaled by the transformer are already
            // laid out.
            binding.rewardPager.offscreenPageLimit = 3
            // thisWeekLevel is 1-based, so level 3 opens page 2. ViewPager2 clamps values outside
            // the page range.
            binding.rewardPager.currentItem = data.thisWeekLevel - 1
        }

        // Sent on every view creation that passes the argument and session checks, tagged with the
        // room id.
        val event = n_2.m()
        event.setPageName("weekly_reward_popup")
        event.put("room_id", session!!.room.id)
        event.source("host_support")
        event.send()

        view.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 2))
    }
}
