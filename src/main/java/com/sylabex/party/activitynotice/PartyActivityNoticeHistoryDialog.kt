/*
 * Shows the current party room's past activity notices in a dialog, with a list view or an empty
 * view and a button that opens the appeal dialog. onCreateView inflates the layout and wraps its
 * views, and onViewCreated then binds the current session, observes the view model's history and
 * error streams, and asks for the room's history. A RefreshActivityNoticeEvent asks for the same
 * history again, and the same observer redraws the list.
 */
package com.sylabex.party.activitynotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.RefreshActivityNoticeEvent
import com.sylabex.party.ranking.ToastUtils
import app.eventbus.Subscribe

class PartyActivityNoticeHistoryDialog : HiltPartyActivityNoticeHistoryDialog() {

    private val viewModel by viewModels<PartyActivityNoticeViewModel>()

    /**
     * Created on first use, which is when onViewCreated attaches it to the list, and it is then
     * reused for every later history result.
     */
    val historyAdapter by lazy {
        ActivityNoticeSimpleAdapter(R.layout.item_activity_notice_simple, null)
    }

    private lateinit var binding: NoticeHistoryViews
    /**
     * Set only in onViewCreated, so anything that reads it before then throws.
     */
    private lateinit var partySession: PartySession

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return NoticeHistoryViews(inflater.inflate(R.layout.dialog_activity_notice_history, container, false)).also {
            binding = it
        }.root
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onRefreshActivityInfoList(event: RefreshActivityNoticeEvent) {
        // This relies on partySession having been set in onViewCreated.
        viewModel.getHistoryActivities(partySession.room.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = PartyModel.getInstance().currentSession
        // With no current session there is no room to query, so the dialog closes before any
        // observer or request is set up.
        if (session != null) {
            partySession = session
        } else {
            dismissAllowingStateLoss()
            return
        }

        LiveDataUtils.observe(this, viewModel.historyActivities) { list ->
            if (list.isEmpty()) {
                binding.rvActivity.isVisible = false
                binding.clEmpty.isVisible = true
            } else {
                binding.rvActivity.isVisible = true
                binding.clEmpty.isVisible = false
                historyAdapter.setList(list.toMutableList())
                historyAdapter.setOnItemChildClickListener { _, _, _ -> }
            }
        }

        // Errors that carry no message show no toast.
        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            it.message?.let { message ->
                ToastUtils.showToast(message)
            }
        }

        binding.chartView.setOnClickListener {
            PartyActivityNoticeAppealDialog().showSafely(childFragmentManager)
        }

        binding.rvActivity.layoutManager = LinearLayoutManager(context)
        binding.rvActivity.adapter = historyAdapter
        // The request is sent after both observers are registered, so its result reaches the list
        // or the empty view.
        viewModel.getHistoryActivities(partySession.room.id)
    }

    fun useDefaultStyle(): Boolean = false
}

/** The views of the notice-history sheet (layout dialog_activity_notice_history). */
internal class NoticeHistoryViews(val root: View) {
    val rvActivity: RecyclerView = root.findViewById(R.id.notice_history_list)
    val clEmpty: View = root.findViewById(R.id.notice_history_empty)
    /** Opens the appeal dialog. */
    val chartView: View = root.findViewById(R.id.notice_history_appeal)
}
