/*
 * Full-screen dialog for creating a party, with its state held in the activity-scoped
 * PartyHomeModel. onViewCreated observes createdRoom, which routes into the new room and closes
 * the dialog, and error, which clears the loading state and toasts the message. It then fills the
 * royal-rank row, limits the chart input, records an impression, and schedules a TaskRunnable on
 * the main looper 100 ms later.
 */
package com.sylabex.party.dialog

import analytics.EventFactory
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.thread.SchedulerHolder
import com.sylabex.ofo.business.home.viewmodels.TaskRunnable
import com.sylabex.ofo.business.profile.ProfileClickListener
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.R
import com.sylabex.party.databinding.DialogHoldAPartyBinding
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyHomeModel
import router.AppRouter
import ui.textwatch.MultiTextWatcher

class StartPartyDialog : StartPartyDialogBase() {

    lateinit var binding: DialogHoldAPartyBinding
    /**
     * activityViewModels shares one PartyHomeModel with the host activity, so createdRoom and
     * error can be set from outside this dialog.
     */
    val viewModel by activityViewModels<PartyHomeModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is called in onCreate, before the dialog is built, so the full-screen style takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.BaseDialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogHoldAPartyBinding.inflate(inflater)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel

        LiveDataUtils.observeIn(this, viewModel.createdRoom) {
            AppRouter.router("/party/room").putExtra("id", it.id)
                .s(1, "from")
                .A(null)
            hideLoading()
            dismiss()
        }

        LiveDataUtils.observeIn(this, viewModel.error) {
            hideLoading()
            it.message?.apply {
                ToastUtils.showToast(this, 0, 3)
            }
        }
        val royalRank = viewModel.royalRank
        // A positive rank shows the royal icon and puts the rank, followed by a space, into the
        // text, so rank 3 gives "3 ". A zero or negative rank hides the icon and passes an empty
        // string.
        if (royalRank > 0) {
            binding.ivCoin.visibility=View.VISIBLE
            binding.ivCoin.setImageResource(R.mipmap.icon_royal_rank)
            binding.countView.text = getString(R.string.party_royal_info,"${royalRank} ")

        } else {
            binding.ivCoin.visibility=View.GONE
            binding.countView.text = getString(R.string.party_royal_info,"")
        }

        // Both views are disabled, so the click listener set on rankView below does not fire from
        // taps while this stays false.
        binding.rankView.isEnabled = false
        binding.countView.isEnabled = false
        binding.rankView.setOnClickListener(
            ProfileClickListener(
                this,
                royalRank,
                2
            )
        )
        val filters: Array<InputFilter> = arrayOf(NewlineInputFilter(0))
        binding.chartView.addTextChangedListener(MultiTextWatcher(this,15))

        binding.chartView.filters = filters

        EventFactory.create("impr", "page_name", "party_list", "page_element", "create_party").apply {
            putString("campaign", "party")
            track()
        }

        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(6, SchedulerHolder.scheduler, this), 100L)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
