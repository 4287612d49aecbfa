/*
 * Shows a dialog of friends to share an activity with, and dismisses itself when no activity id
 * was passed. The view model's friend list arrives in pages. Each page is drawn into the list, and
 * its last row's user id and timestamp are saved as the cursor for the next page. Both the first
 * request and each load-more request go through getFriendList. Errors reach the user as toasts.
 */
package com.sylabex.party.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.ofo.business.timeline.viewmodels.PartyUserViewModel
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.ofo.util.observe
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.PartyViewBinding
import com.sylabex.ofo.business.components.OfoListView

class ActivityShareContactDialog : HiltActivityShareContactDialogBase() {
    private lateinit var binding: PartyViewBinding

    val viewModel by viewModels<PartyUserViewModel>()

    private val adapter by lazy { ShareContactAdapter(this) }

    /**
     * Empty when there are no arguments or the key is absent, so onViewCreated treats it as blank.
     */
    val activityId by lazy { arguments?.getString("activityId").orEmpty() }

    /**
     * Paging cursor taken from the last row shown. A timestamp of 0 and a null user id ask for the
     * first page.
     */
    var lastTs = 0
    var lastUserId: String? = null

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyViewBinding.inflateList(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activityId.isNotBlank()) {
            observe(viewModel.friendListResult) {
                // The cursor only moves on a non-empty page, so an empty page leaves it where it
                // was for the next load-more.
                if (it.data.isNotEmpty()) {
                    lastUserId = it.data.last().user_id
                    lastTs = it.data.last().ts
                }
                binding.list.setData(it.data, it.loadMore, it.hasMore)
            }
            observe(viewModel.errorEvent) {
                it.message?.let { msg -> ToastUtils.showToast(msg) }
            }

            binding.closeView.setOnClickListener(ClickActionListener(this, 2))

            // 设置 list
            binding.list.setEmptyViewResource(2131690238)
            binding.list.setEmptyViewText("No search result")
            binding.list.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.list.recyclerView.adapter = adapter

            // Reads the cursor fields when the listener fires, so each load continues from the
            // latest page the observer saw.
            binding.list.setLoadDataListener {
                viewModel.getFriendList(0, lastUserId, lastTs)
            }
            // Resets the cursor so the first request starts from the beginning, even if these
            // fields already had values.
            lastUserId = null
            lastTs = 0
            viewModel.getFriendList(0, lastUserId, lastTs)
        } else {
            // Allowing state loss lets the dismissal go ahead even if the host's state has already
            // been saved.
            dismissAllowingStateLoss()
        }
    }
}

// The list layout's views (PartyViewBinding.inflateList keeps them in its generic fields).
private val PartyViewBinding.list get() = listView as OfoListView
private val PartyViewBinding.closeView get() = countView as View
