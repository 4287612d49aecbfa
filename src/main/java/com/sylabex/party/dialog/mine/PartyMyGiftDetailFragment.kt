/*
 * Fragment that lists gift contributors for the user id in its arguments. onCreateView inflates
 * the layout and gets the view model. onViewCreated reads the id, builds the list with a hidden
 * header row, and observes the contributor, own-contributor and error streams on the view
 * lifecycle. It then sends the first load, and requestContributors serves as the reload entry.
 */
package com.sylabex.party.dialog.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.ofo.business.chat.ConversationListObserver
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.dialog.member.ListLoadCallback
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MultiViewBinding

@AndroidEntryPoint
class PartyMyGiftDetailFragment : Hilt_PartyMyGiftDetailFragment() {
    lateinit var binding: MultiViewBinding
    private lateinit var viewModel: PartyMyGiftDetailModel
    private lateinit var recyclerAdapter: PartyMultiTypeAdapter
    private var userId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent. secondaryView becomes the fragment's root view.
        binding = MultiViewBinding.inflate(inflater, null, false)
        // Scoped to this fragment, so the model outlives configuration changes but not the
        // fragment.
        viewModel = ViewModelProvider(this)[PartyMyGiftDetailModel::class.java]
        return binding.secondaryView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            userId = it.getString("user")
            it.getString("SOURCE")
        }

        recyclerAdapter = PartyMultiTypeAdapter(context)
        // A null inflate result throws. Otherwise the row is cast to ConstraintLayout.
        val meHead = (layoutInflater.inflate(R.layout.v3_item_gift_contributor_me, null, false)
            ?: throw NullPointerException("rootView")) as ConstraintLayout
        // Starts hidden. Both contributor observers below receive this same header view.
        meHead.visibility = View.GONE
        recyclerAdapter.addHeaderView(meHead)
        (binding.innerConstraintLayout as OfoListView).recyclerView.adapter = recyclerAdapter
        (binding.innerConstraintLayout as OfoListView).recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding.innerConstraintLayout as OfoListView).loadDataListener = ListLoadCallback(this, 3)
        // The two observers share meHead and differ only in their last argument: 0 for the full
        // result, 1 for the own-contributor list.
        viewModel.contributors.observe(viewLifecycleOwner, ContributorListObserver(this, meHead, 0))
        viewModel.meContributors.observe(viewLifecycleOwner, ContributorListObserver(this, meHead, 1))
        viewModel.errorEventAlias.observe(viewLifecycleOwner, ConversationListObserver(1, this))
        requestContributors()
    }

    fun requestContributors() {
        // userId is null if the arguments lack "user", or if this runs before onViewCreated. In
        // either case the !! throws NullPointerException.
        viewModel.loadContributors(userId!!)
    }
}
