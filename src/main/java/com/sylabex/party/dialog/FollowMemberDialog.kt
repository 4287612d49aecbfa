/*
 * Lists the users the current user follows, inside a dialog with a paged list container, loaded
 * through PartyFollowModel for the active party room. onCreateView stores the binding, and
 * onViewCreated wires up the adapter and the load callback. It then observes followListData and
 * finally requests the first page. Each result either ends loading with an error message or hands
 * its data, loadMore and hasMore flags to the list.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.PartyFollowUser
import com.sylabex.party.viewmodels.PartyFollowModel
import app.ui.binding.ListContainerBinding

class FollowMemberDialog : HiltFollowMemberDialogBase() {
    private lateinit var binding: ListContainerBinding
    private lateinit var adapter: MultiItemAdapter
    val viewModel by viewModels<PartyFollowModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = ListContainerBinding.inflate(inflater).apply { binding = this }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MultiItemAdapter(this)
        binding.listView.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@FollowMemberDialog.adapter
        }
        binding.listView.loadDataListener = MultiCallbackAdapter(this, 26)
        LiveDataUtils.observe(this, viewModel.followListData) { result: ListResult<PartyFollowUser> ->
            if (result.error != null) {
                // If the error carries no message, an empty string is shown instead.
                binding.listView.finishLoading(result.error?.message ?: "", result.loadMore)
            } else {
                binding.listView.setData(result.data, result.loadMore, result.hasMore)
            }
        }

        // When no session is active the id falls back to empty, and the load is still requested.
        val roomId = PartyModel.getInstance().currentSession?.room?.id ?: ""
        viewModel.loadFollowList(roomId, false)
    }
}
