/*
 * Lets the user pick vote candidates from the people in the current party room. On view creation
 * it builds an ordered list of room user ids, splits it into pages of 100 and asks the view model
 * to load the first page; loaded users are shown in the avatar grid. The current selection lives
 * in the adapter's selectedUserIds, seeded from the "selectUsers" argument, and the confirm
 * controls are updated from it. When the dialog is dismissed with confirmed set, the selection is
 * copied into the by-person dialog held by byPersonHolder and that dialog's labels are refreshed.
 */
package com.sylabex.party.vote

import app.gift.adapter.UserSelectAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import android.widget.TextView
import com.google.common.collect.Lists
import com.sylabex.bill.ClickDispatcher
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.dialog.member.ListLoadCallback
import com.sylabex.party.ranking.ToastUtils

class PartyVoteChooseCandidates : PartyVoteChooseCandidatesBase() {


    val viewModel: PartyVoteModel by viewModels()
    lateinit var binding: PartyVoteCandidatesViews
    lateinit var partySession: PartySession


    var candidateAdapter: UserSelectAdapter? = null
    var userPages: List<List<String>> = mutableListOf()
    var byPersonHolder: PersonDialogHolder? = null
    var confirmed = false
    var selectedUsers: MutableList<String> = mutableListOf()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = PartyVoteCandidatesViews.inflate(inflater).also { binding = it }.rootLayout

    override fun onDismiss(dialog: DialogInterface) {
        // Only a confirmed dismissal writes back; otherwise the by-person dialog keeps whatever
        // selection it had.
        if (confirmed) {
            // Hand the chosen candidates back to the by-person dialog
            byPersonHolder?.let { holder ->
                val userList: List<String> = candidateAdapter?.selectedUserIds ?: mutableListOf()
                val byPersonDialog = holder.dialog
                byPersonDialog.selectedUsers = userList.toMutableList<Any>()
                // The count picks the label: zero shows the plain string, while three picks show
                // the formatted string with 3. The list view is marked selected only when
                // something is picked.
                val size = userList.size
                (byPersonDialog.binding.listView as TextView).text =
                    if (size <= 0) byPersonDialog.getString(2131887253)
                    else byPersonDialog.getString(2131888727, size)
                (byPersonDialog.binding.listView as TextView).isSelected = size > 0
                (byPersonDialog.binding.subtitleView as TextView).isSelected = byPersonDialog.canSubmit()
            }
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a current session the dialog closes and setup returns before anything reads
        // partySession.
        partySession = PartyModel.getInstance().currentSession ?: kotlin.run {
            dismissAllowingStateLoss()
            return
        }
        // Ids chosen earlier are passed in by the caller; a missing argument gives an empty list.
        selectedUsers = arguments?.getStringArrayList("selectUsers")?.toMutableList() ?: mutableListOf()
        LiveDataUtils.observe(this, viewModel.roomUsers) {
            binding.avatarView.setData(it.data, it.loadMore, it.hasMore)
        }
        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            hideLoading()
            it.message?.let { message -> ToastUtils.showToast(message, 0, 3) }
        }
        // Order: users on mic, host, admins, current user, then everyone else in the room
        val filter = mutableListOf<String>()
        partySession.occupiedMics.mapNotNull { it.userInfo }.forEach {
            filter.add(it.virtual_uid)
        }
        // The host is added only if not already listed from a mic and present in the chat
        // manager's user map; admins below follow the same rule.
        if (!filter.contains(partySession.room.host.virtual_uid) &&
            partySession.chatManager.allUsers.keys.toList().contains(partySession.room.host.virtual_uid)
        ) {
            filter.add(partySession.room.host.virtual_uid)
        }
        partySession.room.admins.filter {
            !filter.contains(it) && partySession.chatManager.allUsers.keys.toList().contains(it)
        }.let { filter.addAll(it) }

        // The current user is always included, even when absent from allUsers.
        if (!filter.contains(LoginModel.currentUser.virtual_uid)) {
            filter.add(LoginModel.currentUser.virtual_uid)
        }

        // The remaining room users are appended, skipping ids already in the list.
        filter += partySession.chatManager.allUsers.keys.filter { !filter.contains(it) }
        // Guava splits the list into consecutive chunks, so 250 ids give pages of 100, 100 and 50.
        userPages = Lists.partition(filter, 100)

        candidateAdapter = UserSelectAdapter(1)
        if (selectedUsers.isNotEmpty()) {
            // Seeding the adapter keeps earlier picks checked when the dialog reopens.
            candidateAdapter?.selectedUserIds?.addAll(selectedUsers)
        }

        binding.avatarView.recyclerView.apply {
            adapter = candidateAdapter
            layoutManager = GridLayoutManager(requireContext(), 5)
        }
        binding.avatarView.setLoadDataListener(ListLoadCallback(this, 11))
        candidateAdapter?.onItemClickListener = ClickDispatcher(this, 26)
        // Sets the confirm state from the seeded selection before any click happens.
        updateConfirmButton()

        loadUserPage(false)

        binding.iconView.setOnClickListener(PartyVoteCandidatesClickListener(this, 0))
        binding.subtitleView.setOnClickListener(PartyVoteCandidatesClickListener(this, 1))
        binding.infoView.setOnClickListener(PartyVoteCandidatesClickListener(this, 2))
    }


    fun loadUserPage(loadMore: Boolean) {
        // First page on initial load, second page when loading more
        val index = if (loadMore) 1 else 0
        // Only pages 0 and 1 are requested here; with one page, a load-more call returns without a
        // request.
        if (index >= userPages.size) return
        viewModel.loadRoomUser(loadMore, userPages[index], partySession.room.id, userPages)
    }

    fun updateConfirmButton() {
        candidateAdapter?.let {
            // Confirm is enabled only with at least one selection, and its label carries the
            // count, e.g. "Confirm(3)".
            binding.subtitleView.isEnabled = it.selectedUserIds.isNotEmpty()
            binding.infoView.run {
                text = if (it.selectedUserIds.isNotEmpty()) "Confirm(${it.selectedUserIds.size})"
                else "Confirm"
            }
        }
    }



    companion object {
        const val defaultTab = 0


    }
}
