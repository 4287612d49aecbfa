/*
 * Shows a dialog that lists redemption records in pages of 20, loaded through a view model scoped
 * to this dialog. onViewCreated registers the record observer and the list adapter, then requests
 * the first page, and the list view's load listener asks for later pages through loadRecords. The
 * page field is shared: loadRecords sends it with load-more requests, and the observer resets or
 * advances it from each response.
 */
package com.sylabex.party.dailytask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.util.observeData
import app.ui.binding.PartyCardBinding
import views.ViewLookup

class PartyDailyTaskRedeemRecordDialog : Hilt_PartyDailyTaskRedeemRecordDialog() {

    lateinit var binding: PartyCardBinding

    // The record list: the OfoListView that onCreateView hands the binding as its iconView.
    private val listView: OfoListView get() = binding.iconView as OfoListView
    /**
     * Scoped with viewModels, so the records are kept only as long as this dialog.
     */
    private val viewModel: PartyDailyTasksViewModel by viewModels()
    private lateinit var adapter: MultiItemAdapter
    private val pageSize = 20
    /**
     * Page sent with load-more requests; only the record observer changes it.
     */
    private var page = FIRST_PAGE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558720, null, false)

        // Resolves a required child view, failing with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewLookup.findChildViewById(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        binding = PartyCardBinding(
            view as ConstraintLayout,
            requireChild<ConstraintLayout>(2131362356),
            requireChild<ImageView>(2131363456),
            requireChild<ImageView>(2131363750),
            requireChild<OfoListView>(2131363887),
            requireChild<TextView>(2131365887),
            requireChild<TextView>(2131366128),
            requireChild<TextView>(2131366154),
            9
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData(viewModel.redemptionRecord) {
            // A null emission is ignored.
            it ?: return@observeData
            // Only a successful fresh load resets paging, so a failed refresh keeps the current
            // page.
            if (!it.loadMore && it.error == null) {
                page = FIRST_PAGE
            }
            // A full page means more may follow, so the counter advances: a fresh load of 20
            // records sets page to 1 and then 2, and the next load-more asks for page 2, while a
            // load of 12 leaves page at 1.
            if (it.record_list.size >= pageSize) {
                page++
            }
            // An error stops loading with its message, or with empty text if it has none, and
            // setData is skipped, so the list keeps its rows.
            if (it.error != null) {
                listView.finishLoading(it.error!!.message ?: "", it.loadMore)
                return@observeData
            }
            listView.setData(it.record_list, it.loadMore, it.record_list.size > pageSize)
        }
        // The adapter and layout manager are set after the observer is registered and before the
        // first request below.
        adapter = MultiItemAdapter(this)
        listView.recyclerView.adapter = adapter
        listView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        listView.setLoadDataListener {
            loadRecords(it)
        }

        binding.avatarView.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The initial load always asks for FIRST_PAGE, whatever the page field holds.
        loadRecords(false)
    }

    fun loadRecords(loadMore: Boolean) {
        // A refresh always sends FIRST_PAGE, and a load-more sends the page set by the last
        // response.
        viewModel.getRedemptionRecord(
            if (loadMore) page else FIRST_PAGE,
            pageSize,
            loadMore
        )
    }

    companion object {
        private const val FIRST_PAGE = 1
    }
}
