/*
 * Shows a paged wallet history list that subclasses specialise by supplying the view model and
 * history type. createBinding inflates the layout, and onViewCreated wires the adapter and
 * load-more callback. It then observes the view model's history result, pushing data or an error
 * into the list, and requests the first page. loadHistory keeps the view model's historyType and
 * nextPage consistent across calls.
 */
package com.sylabex.ofo.business.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListOnlyBinding
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.compat.BaseCompatFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.util.LiveDataUtils
import views.ViewFinder

abstract class BaseWalletHistoryFragment : BaseCompatFragment<ListOnlyBinding>() {

    companion object {
        const val INITIAL_OFFSET = 0
    }

    abstract fun getViewModel(): WalletViewModel

    val adapter by lazy {
        DiamondHistoryAdapter(this@BaseWalletHistoryFragment)
    }

    val account by lazy {
        // A missing arguments bundle or key yields an empty account string.
        arguments?.getString("account").orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.recyclerView.adapter = adapter
        binding.listView.setEmptyViewText(getString(R.string.ofo_no_history_data))
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val callbackAdapter =
            MultiCallbackAdapter(this, 15)
        binding.listView.setLoadDataListener(callbackAdapter)
        LiveDataUtils.observe(viewLifecycleOwner, getViewModel().historyResult) { result ->
            if (result.error == null) {
                binding.listView.setData(result.data, result.loadMore, result.hasMore)
            } else {
                // A null error message becomes empty text, and loadMore tells the list which kind
                // of load ended.
                binding.listView.finishLoading(result.error?.message ?: "", result.loadMore)
            }
        }
        loadHistory(false)
    }

    abstract fun getType(): String
    fun loadHistory(loadMore: Boolean) {
        val eventType = getType()
        val viewModel = getViewModel()
        val accountValue = account
        // Keep paging only when loading more of the same history type; otherwise start from the first page
        val offset =
            if (!loadMore || eventType != viewModel.historyType) 1 else viewModel.nextPage
        // Stored before fetching so the next load-more compares against this type.
        viewModel.historyType = eventType
        viewModel.getHistory(offset, eventType, accountValue, loadMore)
    }

    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListOnlyBinding {
        val view = inflater.inflate(R.layout.fragment_wallet_history, container, false)
        // Fails fast when the layout lacks list_view, naming the missing resource.
        val listView = ViewFinder.findChildViewById(R.id.list_view, view) as OfoListView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.list_view)
            )
        // The cast requires the layout's root view to be a ConstraintLayout.
        return ListOnlyBinding(view as ConstraintLayout, listView)
    }
}
