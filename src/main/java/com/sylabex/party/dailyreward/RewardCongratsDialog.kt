/*
 * Shows the reward just claimed, read as a DailyReward from the "reward" argument that
 * SignResultHandler supplies. Coin rewards show an image and an amount in the coin layout; any
 * other type shows an image and a caption in the gift layout. The dialog closes itself when the
 * argument is missing or the close icon is tapped.
 */
package com.sylabex.party.dailyreward

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.party.ranking.catch2Toast
import app.ui.binding.DialogRewardCongratsBinding
import image.loadImageSimple

class RewardCongratsDialog : BaseDialogFragment() {
    companion object {
        const val requestCode = 0
    }

    lateinit var binding: DialogRewardCongratsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, 2131951904)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Transparent window background with a 70 percent dim, matching DailyRewardDialog.
            window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            window!!.setDimAmount(0.7f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRewardCongratsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or non-DailyReward argument shows a toast and dismisses the dialog before any
        // view is bound.
        val reward = arguments?.getSerializable("reward") as? DailyReward
        if (reward == null) {
            "reward is null".catch2Toast()
            dismissAllowingStateLoss()
            return
        }
        if (reward.type == "coins") {
            binding.coinsCl.visibility = View.VISIBLE
            binding.giftCl.visibility = View.GONE
            // Images here load from fileId, unlike the check-in grid, which uses thumbnail.
            loadImageSimple(reward.resourceInfo.fileId, binding.imageView)
            binding.badgeView.text = reward.num.toString()
        } else {
            binding.coinsCl.visibility = View.GONE
            binding.giftCl.visibility = View.VISIBLE
            loadImageSimple(reward.resourceInfo.fileId, binding.giftIv)
            val v = binding.titleView
            // A positive count gives "name * count", e.g. "Frame * 2"; a null or zero count gives
            // the validity instead, e.g. "Frame * 7days".
            if (reward.num != null && reward.num > 0) {
                v.text = StringBuilder().apply {
                    append(reward.resourceInfo.name).append(" * ").append(reward.num)
                }.toString()
            } else {
                v.text = StringBuilder().apply {
                    append(reward.resourceInfo.name).append(" * ").append(reward.validDay).append("days")
                }.toString()
            }
        }
        binding.closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
