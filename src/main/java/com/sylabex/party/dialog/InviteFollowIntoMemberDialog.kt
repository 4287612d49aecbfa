/*
 * Lists the user's follows inside a dialog so they can be invited into the current room's group.
 * onViewCreated attaches a PartyMultiTypeAdapter to the list container and routes the list's load
 * requests to PartyFollowModel.loadFollowList with the current room id. It then observes
 * followListData and inviteData and starts the first load. When there is no session or room, an
 * empty room id is sent.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyFollowModel
import app.ui.binding.ListContainerBinding

class InviteFollowIntoMemberDialog : HiltInviteFollowIntoMemberDialogBase() {

    val viewModel: PartyFollowModel by viewModels()
    lateinit var binding: ListContainerBinding
    lateinit var adapter: PartyMultiTypeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit and assigned only here, so onCreateView must run before
        // onViewCreated touches it.
        return ListContainerBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            adapter = PartyMultiTypeAdapter(2, this@InviteFollowIntoMemberDialog).also {
                listView.run {
                    recyclerView.layoutManager = LinearLayoutManager(requireContext())
                    recyclerView.adapter = it
                    // loadMore separates paging from a fresh load; each result carries its own
                    // loadMore flag, which is handed back to setData or finishLoading.
                    setLoadDataListener { loadMore ->
                        viewModel.loadFollowList(PartyModel.getInstance().currentSession?.room?.id ?: "", loadMore)
                    }
                }
            }
        }
        viewModel.run {
            LiveDataUtils.observe(this@InviteFollowIntoMemberDialog, followListData) { listResult ->
                listResult.error?.run {
                    // An error takes priority over data: loading stops with the error message, or
                    // with an empty string when the message is null.
                    binding.listView.finishLoading(message ?: "", listResult.loadMore)
                } ?: run {
                    // Only users outside the group who are not excluded by the current session
                    binding.listView.setData(
                        listResult.data
                            ?.filter {
                                // A user is kept only when group medal info exists, they are not
                                // in the group and isHost returns false. Without a current session
                                // the comparison with false fails, so every user is filtered out
                                // and the list is empty.
                                val medalInfo = it.user_info.group_medal_info
                                medalInfo != null && !medalInfo.in_group &&
                                    PartyModel.getInstance().currentSession?.isHost(it.user_info.virtual_uid) == false
                            } ?: emptyList(),
                        listResult.loadMore,
                        listResult.hasMore
                    )
                }
            }

            LiveDataUtils.observe(this@InviteFollowIntoMemberDialog, inviteData) {
                // The whole list is redrawn after a successful invite, and a success toast
                // follows.
                adapter.notifyDataSetChanged()
                ToastUtils.showToast(getString(R.string.invite_users_to_group_success_tip), 2131690913, 2)
            }

            val roomId = PartyModel.getInstance().currentSession?.room?.id ?: ""
            loadFollowList(roomId, false)
        }
    }
}
