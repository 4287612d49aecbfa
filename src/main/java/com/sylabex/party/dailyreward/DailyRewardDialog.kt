/*
 * Shows a seven-slot check-in grid built from the SignInfo passed under "signInfo", highlighting
 * the next reward and marking the claimed ones. Tapping the title view disables it and sends the
 * sign-in request through RequestHelper. SignResultHandler then opens the congratulations dialog
 * and dismisses this one, while SignErrorHandler shows a toast and re-enables the button. The
 * binding is set in onCreateView and is read by onViewCreated, onSignClick and SignErrorHandler.
 */
package com.sylabex.party.dailyreward

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.work.n_2
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.DailyRewardItemBinding
import app.ui.binding.DialogDailyRewardBinding
import image.loadImageSimple
import kotlin.jvm.internal.s_2

class DailyRewardDialog : BaseDialogFragment() {

    lateinit var binding: DialogDailyRewardBinding

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Disabling first keeps a second tap from sending a duplicate sign-in while the request
         * runs; only the error path turns the button back on.
         */
        fun onSignClick(dialog: DailyRewardDialog, signInfo: SignInfo) {
            dialog.binding.titleView.isEnabled = false

            // report the check-in click
            n_2.f().apply {
                pageName = "daily_checkin"
                pageElement = "checkin_button"
                campaign = "daily_rewards"
                track()
            }

            // A null result is dropped, so the button stays disabled.
            RequestHelper.request(
                s_2.j(dialog),
                { requestSignIn() },
                { result -> result?.let(SignResultHandler(dialog)) },
                SignErrorHandler(dialog, signInfo)
            )
        }

        /**
         * The slot whose threshold is signedDay + 1 is selected as the next to claim, e.g.
         * signedDay 2 selects threshold 3, and every threshold up to signedDay gets the finished
         * overlay.
         */
        private fun bindRewardItem(
            binding: DailyRewardItemBinding,
            dailyReward: DailyReward,
            signedDay: Int
        ) {
            binding.title.text = dailyReward.threshold.toString()
            binding.title.isSelected = dailyReward.threshold == (signedDay + 1)
            binding.root.isSelected = dailyReward.threshold == (signedDay + 1)

            // Only the exact type "coins" uses the coin layout; every other type is shown as a
            // gift.
            val isCoin = dailyReward.type == "coins"
            val topLayout = binding.coinsCl
            val bottomLayout = binding.giftCl

            if (isCoin) {
                topLayout.visibility = View.VISIBLE
                bottomLayout.visibility = View.GONE
                loadImageSimple(dailyReward.resourceInfo.thumbnail, binding.coinsIv)
                binding.caption.text = dailyReward.num.toString()
            } else {
                topLayout.visibility = View.GONE
                bottomLayout.visibility = View.VISIBLE
                loadImageSimple(dailyReward.resourceInfo.thumbnail, binding.giftIv)
                // A positive count reads "x3"; otherwise, null included, the validity shows
                // instead, e.g. validDay 7 gives "7days".
                binding.subtitle.text = if (dailyReward.num != null && dailyReward.num > 0) {
                    "x" + dailyReward.num
                } else {
                    dailyReward.validDay.toString() + "days"
                }
            }

            binding.finishedCl.visibility =
                if (dailyReward.threshold > signedDay) View.GONE else View.VISIBLE
        }

        /**
         * Serves slots 5 to 7 and simply delegates, so they render like slots 1 to 4.
         */
        private fun bindRewardItemSecond(
            binding: DailyRewardItemBinding,
            dailyReward: DailyReward,
            signedDay: Int
        ) {
            bindRewardItem(binding, dailyReward, signedDay)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialogFragment)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Colour 0 is fully transparent, leaving only the layout visible above a 70 percent dim.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(DEFAULT_VALUE))
        dialog.window!!.setDimAmount(0.7f)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDailyRewardBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrongly typed argument shows a toast and closes the dialog before anything
        // is bound.
        val signInfo =
            arguments?.getSerializable("signInfo") as? SignInfo ?: run {
                ToastUtils.showToast("signInfo is null")
                dismissAllowingStateLoss()
                return
            }

        binding.signedDaysText.text =
            getString(R.string.party_daily_reward_signed_days, signInfo.signedDays)

        // Thresholds outside 1 to 7 are skipped, and a repeated threshold rebinds the same slot,
        // so the last one wins.
        for (dailyReward in signInfo.rewardList) {
            when (dailyReward.threshold) {
                1 -> bindRewardItem(binding.dailyRewardItem1, dailyReward, signInfo.signedDays)
                2 -> bindRewardItem(binding.dailyRewardItem2, dailyReward, signInfo.signedDays)
                3 -> bindRewardItem(binding.dailyRewardItem3, dailyReward, signInfo.signedDays)
                4 -> bindRewardItem(binding.dailyRewardItem4, dailyReward, signInfo.signedDays)
                5 -> bindRewardItemSecond(binding.dailyRewardItem5, dailyReward, signInfo.signedDays)
                6 -> bindRewardItemSecond(binding.dailyRewardItem6, dailyReward, signInfo.signedDays)
                7 -> bindRewardItemSecond(binding.dailyRewardItem7, dailyReward, signInfo.signedDays)
                else -> { }
            }
        }
        // Signing stays off from day seven on or once today is claimed, e.g. signedDays 7 disables
        // it even if hasSignedToday is false.
        val canSign = signInfo.signedDays < 7 && !signInfo.hasSignedToday
        binding.titleView.isEnabled = canSign
        binding.titleView.setOnClickListener {
            onSignClick(this, signInfo)
        }
        binding.closeIv.setOnClickListener(DialogClickListener(binding.closeIv, this, 1))
    }
}
