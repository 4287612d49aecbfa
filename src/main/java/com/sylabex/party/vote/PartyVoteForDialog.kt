/*
 * Shows a party vote in a dialog built from a PartyVoteInfo passed under the "data" argument, and
 * keeps it current through PartyVoteModel. After a poll is submitted, the pollResult observer
 * shows a success toast and requests fresh poll info. The pollInfo observer then swaps in the new
 * voteInfo and redraws the header, option list and buttons in that order. A flag named finished is
 * raised by an event with code 1 or when under a second remains, and dismissIfFinished reads it.
 * One countdown timer is replaced on each redraw and cancelled on dismiss.
 */
package com.sylabex.party.vote

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.work.n_2
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.IntVoteInfoPair
import com.sylabex.party.R
import com.sylabex.party.entity.PartyVoteInfo
import com.sylabex.party.ranking.ToastUtils
import app.eventbus.Subscribe

class PartyVoteForDialog : PartyVoteForDialogBase() {
    companion object {
        const val zeroCode = 0
    }

    lateinit var binding: PartyVoteForViews
    /**
     * Replaced wholesale on each pollInfo update; every render method reads it, so it must be set
     * before any of them runs.
     */
    lateinit var voteInfo: PartyVoteInfo
    var countDownTimer: MultiTypeCountDownTimer? = null

    var personAdapter: PartyVoteOptionAdapter? = null
    var optionAdapter: PartyVoteOptionAdapter? = null
    /**
     * Raised by an IntVoteInfoPair event with code 1 or by updateHeaderAndTimer when under 1000 ms
     * remain; nothing in this class lowers it again.
     */
    var finished = false

    val viewModel by viewModels<PartyVoteModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        PartyVoteForViews.inflate(inflater, null, false).also { binding = it }
        return binding.rootLayout
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the countdown before the dialog goes away.
        countDownTimer?.cancel()
        super.onDismiss(dialog)
    }

    @Subscribe
    fun onPartyVoteAction(event: IntVoteInfoPair) {
        if (event.code == 1) {
            finished = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a PartyVoteInfo under "data" the method returns here, so no observers are
        // attached and nothing is rendered.
        voteInfo = arguments?.getSerializable("data") as? PartyVoteInfo ?: return
        viewModel.run {
            LiveDataUtils.observeLiveData(this@PartyVoteForDialog, pollResult) {
                ToastUtils.showToast(
                    getString(R.string.vote_successful),
                    R.drawable.vote_success,
                    2
                )

                // Refetches with the same poll id and source so the dialog reflects the vote just
                // made; null fields become empty strings.
                val pollId = voteInfo.poll_id ?: ""
                val source = voteInfo.source ?: ""
                getPollInfo(pollId, source)
            }
            LiveDataUtils.observeLiveData(this@PartyVoteForDialog, pollInfo) { newVoteInfo ->

                voteInfo = newVoteInfo.apply { poll_id = voteInfo.poll_id }
                hideLoading()

                updateHeaderAndTimer()
                updateOptionList()
                updateActionButtons()
            }
            // On error only the loading state is cleared and the message, if present, is toasted;
            // voteInfo is left as it was.
            LiveDataUtils.observeLiveData(this@PartyVoteForDialog, errorEventAlias) {
                hideLoading()
                it.message?.let { message -> ToastUtils.showToast(message, 0, 3) }
            }
        }
        n_2.r().apply {
            pageName("voting")
            campaign("party")
            source(voteInfo.source ?: "")
        }.track()

        // First render from the argument data, in the same order the pollInfo observer uses.
        updateHeaderAndTimer()
        updateOptionList()
        updateActionButtons()
    }

    fun isFullScreen(): Boolean = false

    fun dismissIfFinished() {
        if (finished) {
            // Acts only once finished has been raised; otherwise this call does nothing.
            ToastUtils.showToast(getString(R.string.error_vote_timeout), 0, 3)
            dismissAllowingStateLoss()
        }
    }

    fun updateActionButtons() {

        // Shown only when the logged-in user matches launch_v_uid.
        binding.extraView.isVisible = LoginModel.isCurrentUser(voteInfo.launch_v_uid)
        binding.extraView.setOnClickListener(PartyVoteForClickListener(this, 0))

        binding.footerView.text =
            getString(if (voteInfo.has_polled) R.string.polled else R.string.poll)
        // Once polled, the footer is deselected; when not polled, its selected state is left
        // untouched.
        if (voteInfo.has_polled) {
            binding.footerView.isSelected = false
        }
        binding.footerView.setOnClickListener(PartyVoteForClickListener(this, 1))
    }

    fun updateOptionList() {

        val optionType = voteInfo.poll_type
        // Poll types other than these two strings leave both lists unchanged.
        when {
            optionType == "poll_person" -> {
                binding.countView.isVisible = true
                binding.subtitleView.isVisible = false

                // Adapters are built once and reused, so later refreshes only swap the listener
                // and the item list.
                if (personAdapter == null) {
                    personAdapter = PartyVoteOptionAdapter(this, 0).apply {
                        binding.countView.adapter = this
                        // Person options are laid out five per row.
                        binding.countView.layoutManager =
                            androidx.recyclerview.widget.GridLayoutManager(
                                requireContext(),
                                5
                            )
                    }
                }
                // The listener variant depends on has_polled, so after a vote the items get a
                // different click handler.
                if (!voteInfo.has_polled) {
                    personAdapter?.o = PartyVoteForItemClickListener(this, 0)
                } else {
                    personAdapter?.o = PartyVoteForItemClickListener(this, 1)

                }

                personAdapter?.C(voteInfo.options.toMutableList<Any>())
            }
            optionType == "poll_option" -> {
                binding.countView.isVisible = false
                binding.subtitleView.isVisible = true

                if (optionAdapter == null) {
                    optionAdapter = PartyVoteOptionAdapter(this, 1).apply {
                        binding.subtitleView.adapter = this
                        binding.subtitleView.layoutManager =
                            androidx.recyclerview.widget.LinearLayoutManager(requireContext())
                    }
                }

                optionAdapter?.C(voteInfo.options.toMutableList<Any>())
                if (!voteInfo.has_polled) {
                    optionAdapter?.o = PartyVoteForItemClickListener(this, 2)
                } else {
                    optionAdapter?.o = PartyVoteForItemClickListener(this, 3)
                }
            }
        }
    }

    fun updateHeaderAndTimer() {
        binding.avatarView.text = getString(if (voteInfo.is_single) R.string.p_1v1_v else R.string.multi_v)
        // Remaining time in milliseconds
        voteInfo.end_ts.times(1000L).minus(voteInfo.now.times(1000L))
            .also {
                // For example, end_ts 100 and now 95 give 5000 ms; anything under 1000 ms marks
                // the vote finished, yet a timer is still started with that value.
                if (it < 1000) {
                    finished = true
                }
                // Cancelling first keeps a single timer running, since this method runs again on
                // every refresh.
                countDownTimer?.cancel()
                countDownTimer = MultiTypeCountDownTimer(it, this, 18 * 0x1).apply {
                    start()
                }
            }

        binding.frameLayout.text = voteInfo.poll_name
    }
}
