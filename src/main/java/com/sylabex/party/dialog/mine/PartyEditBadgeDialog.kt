/*
 * Shows the member's badges in a list, lets the user pick up to three and submits the picked party
 * ids. onCreateView builds the binding, and onViewCreated uses it to wire the view model, the list
 * and the click handlers. selectedPartyIds is shared by the list observer, which seeds it, the
 * item click listener, which edits it, and the title click, which sends it.
 */
package com.sylabex.party.dialog.mine

import com.sylabex.party.entity.MemberBadgeInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.n_2
import binding.DialogPartyBadgeEditBinding
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyUserDetailModel
import views.ViewFinder

class PartyEditBadgeDialog : PartyEditBadgeDialogBase() {

    companion object {
        const val DEFAULT_ZERO = 0
    }
    lateinit var binding: DialogPartyBadgeEditBinding
    val adapter by lazy { PartyBadgeAdapter(this) }
    val viewModel by viewModels<PartyUserDetailModel>()
    /**
     * Party ids in the order they were picked; the click listener caps them at three.
     */
    val selectedPartyIds = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558725, null, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131363882
        // Each lookup sets missingId before it runs, so the exception below names the first child
        // view that was not found.
        val listView = ViewFinder.findChildViewById(2131363882, view) as OfoListView?
        if (listView != null) {
            missingId = 2131365760
            val titleView = ViewFinder.findChildViewById(2131365760, view) as TextView?
            if (titleView != null) {
                missingId = 2131366138
                // This third view is only checked for presence; it is not passed to the binding.
                if (ViewFinder.findChildViewById(2131366138, view) as TextView? != null) {
                    val root = view as ConstraintLayout
                    binding = DialogPartyBadgeEditBinding(root, listView, titleView, 0)
                    return root
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //曝光事件
        GAEvent.eventCount

        // Builds one tracking event with page, element and campaign, and sends it with track().
        n_2.m().run {
            setPageName("homepage")
            setPageElement("edit_badge")
            setCampaign("party")
            track()
        }

        viewModel.run {

            // Only the first three badges are checked, so a worn badge in fourth place or later
            // starts unselected; a null list throws here.
            LiveDataUtils.observe(this@PartyEditBadgeDialog, medalsListLiveData) { badgeList ->
                badgeList!!.take(3).forEach {
                    if (it.is_wearing) {
                        selectedPartyIds.add(it.party_id)
                    }
                }
                binding.list.setData(badgeList, false, false)
                // The header row is added only when the list has at least one badge.
                if (badgeList.isNotEmpty()) {
                    val headerView = layoutInflater.inflate(2131559720, null, false)
                        ?: throw NullPointerException("rootView")
                    val header = headerView as ConstraintLayout
                    adapter.f(header, -1, 1)
                } else {
                    adapter.x()
                }

            }
            // A successful update shows a toast and closes the dialog; the allowing-state-loss
            // variant avoids the exception if state was already saved.
            LiveDataUtils.observe(this@PartyEditBadgeDialog, currentMedalsLiveData) {
                ToastUtils.showToast("Changed successfully", 2131690913, 2)
                dismissAllowingStateLoss()
            }
            // An error with a null message shows nothing.
            LiveDataUtils.observe(this@PartyEditBadgeDialog, error) { error: LitNetError ->
                error.message?.let { ToastUtils.showToast(it, 0, 3) }
            }

            getMedalsList()
        }


        binding.list.recyclerView.adapter = adapter
        binding.list.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        //去掉加载更多
        binding.list.setEnableLoadMore(false)
        binding.list.setEnableRefresh(false)
        //emptyView
        binding.list.setEmptyViewResource(2131231970)
        binding.list.setEmptyViewText("No result found")

        // Selection is kept on the clicked child view itself, and the matching party id is added
        // or removed to match.
        adapter.setOnItemChildClickListener { _, view, position ->
            (adapter.data.getOrNull(position) as? MemberBadgeInfo)?.let {
                if (view.isSelected) {
                    view.isSelected = false
                    // Removes the party id by value, not by index.
                    selectedPartyIds.remove(it.party_id)

                } else {
                    // With three ids already picked, a fourth tap only shows the toast and leaves
                    // both the view and the list unchanged.
                    if (selectedPartyIds.size >= 3) {
                        ToastUtils.showToast("Up to 3 badges can be changed", 0, 3)
                    } else {
                        view.isSelected = true
                        selectedPartyIds.add(it.party_id)
                    }

                }
                // Rebinds the rows so their selected state and pick order are redrawn.
                adapter.notifyDataSetChanged()
            }

        }

        binding.title.setOnClickListener {
            // Sends the current ids under party_ids; if none are picked, an empty list is sent.
            viewModel.updateCurrentMedals(hashMapOf("party_ids" to selectedPartyIds))
        }
    }

    /**
     * Always returns false.
     */
    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

}
