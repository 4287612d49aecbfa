/*
 * Shows a party room's members in one of five modes (member, manage, banned, search and
 * multi-choice), each a set of headers plus one of four list views toggled by switchMode.
 * onViewCreated takes the current session from PartyManager, builds the four adapters and turns
 * each LiveData result from the view model into setData or finishLoading on the matching list.
 * Requests go out through getMemberList, getMemberSearchList and getMemberMultiChoiceList, and
 * their results come back only through those observers. The list held in multiChoiceAdapter.item
 * is shared state: loadMembers and the batch-remove observer clear it, and updateSelectionState
 * reads its size. A self-hosting user is put in manage mode and any other user in member mode on
 * each refresh and pause.
 */
package com.sylabex.party.info

import app.language.PartyListAdapter
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.PartySession
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.viewmodels.PartyMemberGroupViewModel
import java.util.regex.Pattern
import app.ui.binding.FragmentPartyMemberBinding
import ui.textwatch.MultiTextWatcher

/**
 * Everything past the partySession guards depends on onViewCreated finding a current session; when
 * it finds none, the adapters and observers are never set up.
 */
class PartyMemberFragment : PartyMemberFragmentBase() {
    /**
     * Mode codes for switchMode; MODE_MEMBER (0) lives in the companion and is the starting value
     * of mode.
     */
    val MODE_MANAGE = 1
    val MODE_BANNED = 2
    val MODE_SEARCH = 3
    val MODE_MULTI_CHOICE = 4
    var mode = MODE_MEMBER

    lateinit var partySession: PartySession
    val viewModel by viewModels<PartyMemberGroupViewModel>()
    private lateinit var memberAdapter: PartyListAdapter
    private lateinit var bannedAdapter: PartyMultiTypeAdapter
    private lateinit var memberSearchAdapter: PartyListAdapter
    lateinit var multiChoiceAdapter: PartyListAdapter
    /**
     * filterType is reset to this value each time multi-choice mode is entered.
     */
    private val defaultFilterType = "1"
    var filterType = "1"
    lateinit var binding:FragmentPartyMemberBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPartyMemberBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // partySession stays unset when onViewCreated found no session, so this return keeps the
        // hook off uninitialized views and adapters.
        if (!::partySession.isInitialized) return
        // Leaving the screen drops any banned, search or multi-choice view, so the user comes back
        // to their role's default view.
        if (partySession.isSelfHost) {
            switchMode(MODE_MANAGE)
        } else {
            switchMode(MODE_MEMBER)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!::partySession.isInitialized) return
        // Each resume refetches the first member page and restores the role's default mode.
        refreshMembers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current session the rest of setup is skipped.
        partySession = PartyManager.getInstance().currentSession ?: return
        // memberAdapter and memberSearchAdapter share the same constructor argument; the search
        // adapter's item field later carries the compiled search pattern.
        memberAdapter = PartyListAdapter(this, 5)
        bannedAdapter = PartyMultiTypeAdapter(9, this)
        memberSearchAdapter = PartyListAdapter(this, 5)
        multiChoiceAdapter = PartyListAdapter(this, 6)
        binding.listViewMultiChoice.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.listViewMultiChoice.recyclerView.adapter = multiChoiceAdapter
        binding.listViewMember.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.listViewMember.recyclerView.adapter = memberAdapter
        binding.listViewBanned.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.listViewBanned.recyclerView.adapter = bannedAdapter
        binding.listViewMemberSearch.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.listViewMemberSearch.recyclerView.adapter = memberSearchAdapter
        // The search list shows a single page; its empty text is hidden and shown by MODE_SEARCH
        // and the search observer.
        binding.listViewMemberSearch.setEnableLoadMore(false)
        binding.listViewMemberSearch.setEmptyViewText(getString(R.string.party_empty_search_result))
        binding.listViewMember.setLoadDataListener(PartyMemberSwitchListener(this, 0))
        binding.listViewBanned.setLoadDataListener(PartyMemberSwitchListener(this, 1))
        binding.listViewMemberSearch.setLoadDataListener(PartyMemberSwitchListener(this, 2))
        binding.listViewMultiChoice.setLoadDataListener(PartyMemberSwitchListener(this, 3))
        binding.profileCard.setOnClickListener(PartyMemberClickListener(this, 6))
        binding.tagGroup.addTextChangedListener(MultiTextWatcher(this, 17))
        binding.tagGroup.filters = arrayOf<InputFilter>(
            NewlineBlockingFilter(this)
        )
        binding.badgeIcon.setOnClickListener(PartyMemberClickListener(this, 7))
        binding.footerText.setOnClickListener(PartyMemberClickListener(this, 8))

        LiveDataUtils.observe(
            this, viewModel.memberListData
        ) { memberListResult ->
            if (memberListResult.error != null) {
                // On error the list ends loading with the error message, or an empty string when
                // the message is null, and gets the result's loadMore flag.
                binding.listViewMember.finishLoading(memberListResult.error?.message ?: "", memberListResult.loadMore)
            } else {
                binding.listViewMember.setData(memberListResult.data, memberListResult.loadMore, memberListResult.hasMore)
            }
        }

        LiveDataUtils.observe(
            this, viewModel.bannedListData
        ) { memberListResult ->
            if (memberListResult.error != null) {
                binding.listViewBanned.finishLoading(memberListResult.error?.message ?: "", memberListResult.loadMore)
            } else {
                binding.listViewBanned.setData(memberListResult.data, memberListResult.loadMore, memberListResult.hasMore)
            }
        }

        LiveDataUtils.observe(
            this, viewModel.searchListData
        ) { memberListResult ->
            if (memberListResult.error != null) {
                binding.listViewMemberSearch.finishLoading(memberListResult.error?.message ?: "", memberListResult.loadMore)
            } else {
                binding.listViewMemberSearch.setData(memberListResult.data, memberListResult.loadMore, memberListResult.hasMore)
                // MODE_SEARCH hid loadingEmpty, and it is shown again only here, so the
                // empty-result text appears only after a search has returned.
                binding.listViewMemberSearch.loadingEmpty?.visibility = View.VISIBLE
            }
        }

        LiveDataUtils.observe(
            this, viewModel.memberCountData
        ) { str ->
            binding.titleText.text = str
        }

        LiveDataUtils.observe(
            this, viewModel.batchRemoveResult
        ) {
            (multiChoiceAdapter.item as MutableList<*>).clear()
            // After a batch removal the emptied list disables the action controls, then page one
            // is reloaded with the current filterType.
            updateSelectionState()
            loadMembers(filterType, false)
        }

        LiveDataUtils.observe(
            this, viewModel.multiChoiceListData
        ) { memberListResult ->
            if (memberListResult.error != null) {
                binding.listViewMultiChoice.finishLoading(memberListResult.error?.message ?: "", memberListResult.loadMore)
            } else {
                // Hosts are left out of the multi-choice list
                val dataList = ArrayList<UserInfo>()
                for (userInfo in memberListResult.data) {
                    if (!partySession.isHost(userInfo.virtual_uid)) {
                        dataList.add(userInfo)
                    }
                }
                // Because hosts are dropped here, a page can hold fewer rows than the result had,
                // while hasMore is still taken from the unfiltered result.
                binding.listViewMultiChoice.setData(dataList, memberListResult.loadMore, memberListResult.hasMore)
            }
        }

        refreshMembers()

        // The ban, banned-header and multi-choice controls get click handlers only for a
        // self-hosting user, the only user switched to MODE_MANAGE, which shows ivMemberBan and
        // ivMemberMultiChoice.
        if (partySession.isSelfHost) {
            binding.ivMemberBan.setOnClickListener(PartyMemberClickListener(this, 3))
            binding.llBannedHead.setOnClickListener(PartyMemberClickListener(this, 4))
            binding.ivMemberMultiChoice.setOnClickListener(PartyMemberClickListener(this, 5))
        }
    }

    /**
     * Compiles the typed keyword with flag 2 (Pattern.CASE_INSENSITIVE) into the search adapter,
     * then asks the view model for matches; an empty keyword, or a bad regex such as "a(", leaves
     * the pattern null while the raw text is still sent.
     */
    fun search() {
        binding.footerText.isEnabled = false
        val keyword = binding.tagGroup.text.toString()
        // An invalid search pattern is logged and no highlighting is applied
        val pattern: Pattern? = if (keyword.isNotEmpty()) {
            try {
                Pattern.compile(keyword, 2)
            } catch (e: Exception) {
                val message = "Pattern.compile: ${e.message}"
                if (!TextUtils.isEmpty(message)) {
                    LogUtils.log(3, 2, "MemberListAdapter", message)
                }
                null
            }
        } else {
            null
        }
        // Redrawing now applies the new pattern to rows already shown, before any new results
        // arrive.
        memberSearchAdapter.item = pattern
        memberSearchAdapter.notifyDataSetChanged()
        viewModel.getMemberSearchList(partySession.room.id ?: "", binding.tagGroup.text.toString(), false)
    }

    /**
     * z false is a fresh load: the list in multiChoiceAdapter.item is emptied and the controls
     * disabled before the request; z true keeps the list, and z goes to the view model unchanged.
     */
    fun loadMembers(str: String, z: Boolean) {
        if (!z) {
            (multiChoiceAdapter.item as MutableList<*>).clear()
            updateSelectionState()
        }
        viewModel.getMemberMultiChoiceList(partySession.room.id ?: "", str, z)
    }

    /** updateSelectionState under the name the multi-choice row tap (SwitchClickListener case 19) calls. */
    fun refreshSelectState() = updateSelectionState()

    /**
     * All four flags follow the list size: with two entries, 2 > 0 makes tagIcon and levelText
     * selected and clickable, and an empty list turns both off.
     */
    fun updateSelectionState() {
        binding.tagIcon.isSelected = (multiChoiceAdapter.item as MutableList<*>).size > 0
        binding.levelText.isSelected = (multiChoiceAdapter.item as MutableList<*>).size > 0
        binding.tagIcon.isClickable = (multiChoiceAdapter.item as MutableList<*>).size > 0
        binding.levelText.isClickable = (multiChoiceAdapter.item as MutableList<*>).size > 0
    }

    fun refreshMembers() {
        // Always asks for the first page (false), then sets the role's default mode.
        viewModel.getMemberList(partySession.room.id ?: "", false)
        if (partySession.isSelfHost) {
            switchMode(MODE_MANAGE)
        } else {
            switchMode(MODE_MEMBER)
        }
    }

    fun switchMode(i: Int) {
        // All ten section views are hidden first so each branch only shows its own; an unknown
        // code still sets mode but leaves every section hidden.
        mode = i
        binding.clHeadMember.visibility = View.GONE
        binding.ivMemberBan.visibility = View.GONE
        binding.ivMemberMultiChoice.visibility = View.GONE
        binding.llBannedHead.visibility = View.GONE
        binding.listViewBanned.visibility = View.GONE
        binding.listViewMember.visibility = View.GONE
        binding.listViewMemberSearch.visibility = View.GONE
        binding.listViewMultiChoice.visibility = View.GONE
        binding.clHeadSearch.visibility = View.GONE
        binding.clMultiChoiceHead.visibility = View.GONE
        if (i == MODE_MEMBER) {
            binding.clHeadMember.visibility = View.VISIBLE
            binding.listViewMember.visibility = View.VISIBLE
            binding.clHeadSearch.visibility = View.VISIBLE
        } else if (i == MODE_MANAGE) {
            binding.clHeadMember.visibility = View.VISIBLE
            binding.ivMemberBan.visibility = View.VISIBLE
            binding.ivMemberMultiChoice.visibility = View.VISIBLE
            binding.listViewMember.visibility = View.VISIBLE
            binding.clHeadSearch.visibility = View.VISIBLE
        } else if (i == MODE_BANNED) {
            binding.listViewBanned.visibility = View.VISIBLE
            binding.llBannedHead.visibility = View.VISIBLE
        } else if (i == MODE_SEARCH) {
            binding.clHeadSearch.visibility = View.VISIBLE
            binding.listViewMemberSearch.visibility = View.VISIBLE
            // Clears earlier results and hides the empty view, so a fresh search screen shows no
            // empty-result text until search() gets an answer.
            binding.listViewMemberSearch.setData(emptyList<Any>(), false, false)
            binding.listViewMemberSearch.loadingEmpty?.visibility = View.GONE
        } else if (i == MODE_MULTI_CHOICE) {
            binding.clMultiChoiceHead.visibility = View.VISIBLE
            binding.listViewMultiChoice.visibility = View.VISIBLE
            // Because filterType is reset to "1" just above, filterIcon always gets the unselect
            // image on entry.
            filterType = defaultFilterType
            binding.multiChoiceButton.setOnClickListener(PartyMemberClickListener(this, 0))
            binding.filterIcon.setImageResource(
                if (filterType == "1") R.mipmap.party_profile_choice_ban_ic_all_unselect
                else R.mipmap.party_profile_choice_ban_ic_all_selected
            )
            // A fresh load clears any earlier entries before the request, and the listeners are
            // set again on each entry to this mode.
            loadMembers(filterType, false)
            binding.filterIcon.setOnClickListener(PartyMemberClickListener(this, 1))
            // tagIcon and levelText share one listener; they stay clickable only while the list is
            // non-empty, which updateSelectionState below sets.
            val selectionListener = PartyMemberClickListener(this, 2)
            binding.tagIcon.setOnClickListener(selectionListener)
            binding.levelText.setOnClickListener(selectionListener)
            updateSelectionState()
        }
    }

    companion object {
        /**
         * The starting value of mode and the default chosen for a user who is not self-hosting by
         * refreshMembers and onPause.
         */
        const val MODE_MEMBER = 0
    }
}
