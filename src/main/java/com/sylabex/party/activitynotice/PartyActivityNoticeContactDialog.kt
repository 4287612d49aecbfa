/*
 * Shows, in a dialog, a paged list of users tied to an activity notice passed in the arguments.
 * onViewCreated reads the "info" and "source" arguments, closes at once if "info" is absent, then
 * wires the view model's LiveData to the list. Each friend-list result updates the page cursor
 * (lastUserId, lastTs) and goes to the list view with its loadMore and hasMore flags. The first
 * page is requested with a null user id and zero timestamp, and later loads go through
 * ContactDialogListener, which is given this dialog. Tapping a child view in a row, or the close
 * view, dismisses the dialog.
 */
package com.sylabex.party.activitynotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PartyViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.timeline.viewmodels.PartyUserViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.entity.ActivityNoticeInfo
import com.sylabex.party.ranking.ToastUtils

class PartyActivityNoticeContactDialog : HiltPartyActivityNoticeContactDialog() {
    private lateinit var binding: PartyViewBinding
    var activityNotice: ActivityNoticeInfo? = null
    val viewModel: PartyUserViewModel by viewModels()

    private val contactAdapter: MemberRankAdapter by lazy {
        MemberRankAdapter(R.layout.item_party_contact_user_list, null)
    }

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyViewBinding.inflateList(inflater)
        return binding.asConstraintLayout()
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Paging cursor: the user_id and ts of the last row received, reset to null and 0 before the
     * first request.
     */
    @JvmField var lastUserId: String? = null
    @JvmField var lastTs: Int = 0
    var source: String = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrongly typed "info" argument becomes null through the safe cast, and the
        // dialog closes without observing or loading anything.
        activityNotice = arguments?.getSerializable("info") as? ActivityNoticeInfo
        if (activityNotice == null) {
            dismissAllowingStateLoss()
            return
        }
        source = arguments?.getString("source") ?: ""
        LiveDataUtils.observeData(this, viewModel.friendListResult) { result ->
            // The last loaded user is the cursor for the next page
            if (result.data.isNotEmpty()) {
                // An empty page leaves the cursor unchanged, so the next request reuses the
                // previous cursor.
                lastUserId = result.data[result.data.size - 1].user_id
                lastTs = result.data[result.data.size - 1].ts
            }
            binding.list.setData(
                result.data,
                result.loadMore,
                result.hasMore
            )
        }
        LiveDataUtils.observeData(this, viewModel.errorEventAlias) {
            it.message?.let { it1 -> ToastUtils.showToast(it1, 0, 3) }
        }
        binding.closeView.setOnClickListener {
            dismissAllowingStateLoss()

        }



        binding.list.apply {
            setEmptyViewResource(R.drawable.icon_party_ranking_no_data)
            setEmptyViewText("No search result")
            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = contactAdapter
            }
            setLoadDataListener(ContactDialogListener(this@PartyActivityNoticeContactDialog))
        }
        contactAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, _, _ ->
            dismissAllowingStateLoss()
        }

        // Clearing the cursor here makes the first request start from the top even if the fields
        // already held values.
        lastUserId = null
        lastTs = 0
        viewModel.getFriendList(0, lastUserId, lastTs)
    }

}

// The list layout's views (PartyViewBinding.inflateList keeps them in its generic fields).
private val PartyViewBinding.list get() = listView as OfoListView
private val PartyViewBinding.closeView get() = countView as View
