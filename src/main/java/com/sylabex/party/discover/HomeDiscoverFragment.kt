/*
 * Shows a paged list of recommended users, filtered by a shared map of parameters. onCreateView
 * inflates the layout, binds its children and registers on the event bus. onViewCreated sets up
 * the list once, wires the load-more and filter-button listeners, and loads page 1. loadData sends
 * the current page and filters, then stores the next page number and adds a blank footer once the
 * server reports no more pages. A FilterEvent replaces the filters, empties the list and reloads
 * from page 1. The binding exists only from onCreateView to onDestroyView, and onDestroyView also
 * unregisters from the bus.
 */
package com.sylabex.party.discover

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListScrollListener
import androidx.work.n_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.dialog.member.ListLoadCallback
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.PartyCardBinding
import ui.grid.SpaceItemDecoration
import app.eventbus.EventBus
import app.eventbus.Subscribe
import events.FilterEvent
import kotlin.jvm.internal.s_2
import ui.ViewHelper

class HomeDiscoverFragment : HomeDiscoverFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every `binding!!` below relies on being
     * reached only in between.
     */
    var binding: PartyCardBinding? = null

    /**
     * Filters read by loadData: "gender" as a String and "v_countries", "selected_langs" and
     * "user_tags" as string lists; the `as?` casts send a value of any other type as null.
     */
    val params by lazy {
        mutableMapOf<String, Any>()
    }

    /**
     * Next page for a load-more request; after page 1 succeeds it holds 2.
     */
    private var page = 1
    /**
     * True from the start of loadData until its success or failure callback runs.
     */
    var loading = false
    /**
     * Mirrors has_next of the last successful response; a failed request leaves it unchanged.
     */
    var hasMore = true

    /**
     * In dp; converted to pixels for the item decoration.
     */
    val itemSpacing = 8

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the unregister in onDestroyView, so FilterEvents reach the fragment only
        // while it has a view.
        EventBus.getDefault().register(this)
        val view = inflater.inflate(2131558911, container, false)
        // Every required child must exist; the id of the first missing one is reported
        var id = 2131362473
        val topLayout = ViewHelper.findChildViewById(2131362473, view) as ConstraintLayout?
        if (topLayout != null) {
            id = 2131362474
            val innerLayout = ViewHelper.findChildViewById(2131362474, view) as ConstraintLayout?
            if (innerLayout != null) {
                id = 2131362913
                val imageView = ViewHelper.findChildViewById(2131362913, view) as ImageView?
                if (imageView != null) {
                    id = 2131363742
                    val iconView = ViewHelper.findChildViewById(2131363742, view) as ImageView?
                    if (iconView != null) {
                        id = 2131363889
                        val listView = ViewHelper.findChildViewById(2131363889, view) as OfoListView?
                        if (listView != null) {
                            id = 2131365636
                            val spaceView = ViewHelper.findChildViewById(2131365636, view)
                            if (spaceView != null) {
                                id = 2131366146
                                val textView = ViewHelper.findChildViewById(2131366146, view) as TextView?
                                if (textView != null) {
                                    // Built only after all seven children are found; the inflated
                                    // root itself must be a ConstraintLayout.
                                    val newBinding = PartyCardBinding(
                                        view as ConstraintLayout,
                                        topLayout,
                                        innerLayout,
                                        imageView,
                                        iconView,
                                        listView,
                                        spaceView,
                                        textView
                                    )
                                    binding = newBinding
                                    return newBinding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering before the binding is cleared means no later event handler meets a null
        // binding.
        EventBus.getDefault().unregister(this)
        binding = null
    }

    @Subscribe
    fun onDiscoverPreferenceChange(event: FilterEvent) {
        // Clearing first drops keys the event leaves out, so an empty event map removes every
        // filter.
        params.clear()
        if (event.params.isNotEmpty()) params.putAll(event.params)
        (binding!!.discoverList.recyclerView.adapter as DiscoverItemAdapter).setList(arrayListOf())
        binding!!.discoverList.listLoadingEmptyView?.showLoading()
        loadData(false)
    }

    override fun onResume() {
        super.onResume()
        GAEvent.eventCount
        val gaEvent = n_2.m()
        gaEvent.setPageName("discover")
        gaEvent.track()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top padding equal to the status bar height keeps the subtitle below the status bar.
        binding!!.subtitleView.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0)
        val recyclerView = binding!!.discoverList.recyclerView
        // Set-up runs only while no adapter is attached, so a RecyclerView that already has one
        // gets no second decoration or scroll listener.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = DiscoverItemAdapter(this)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            // Spacing of 8dp and 14dp, converted to pixels for this view's density.
            recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    DensityUtils.dp2px(recyclerView, itemSpacing.toFloat()),
                    DensityUtils.dp2px(recyclerView, 14f),
                    0
                )
            )
            recyclerView.addOnScrollListener(ListScrollListener(this, 4))
        }
        binding!!.discoverList.setLoadDataListener(ListLoadCallback(this, 5))
        val filterIv = binding!!.filterIv
        filterIv.setOnClickListener(PreferenceClickListener(filterIv, this, 2))

        // First load always starts at page 1.
        loadData(false)
    }

    companion object {
        const val defaultPage = 0
    }

    /** Opens the preference sheet with the server's options and the filters now in use. */
    fun showPreferenceDialog(preference: RecUserFilterPreference?) {
        val dialog = DiscoverPreferenceDialog()
        dialog.arguments = Bundle().apply {
            // The server's filter options go under "key"; the dialog reads the current filters
            // under "params".
            putSerializable("key", preference)
            // A new HashMap gives a Serializable copy, so later changes to params do not alter the
            // dialog's argument.
            putSerializable("params", HashMap<String, Any?>(params))
        }
        dialogs.DialogUtils.showDialog(context, dialog)
    }

    /**
     * With loadMore false the request restarts at page 1; with true it uses the stored page,
     * always 15 users per page.
     */
    fun loadData(loadMore: Boolean) {
        loading = true
        // Example: after page 2 has loaded, this.page is 3, so loadData(true) asks for 3 and
        // loadData(false) asks for 1.
        val page = if (loadMore) this.page else 1
        Log.d("DiscoverReq",
            "getRecUserList page=$page page_size=15 gender=${params["gender"]} v_countries=${params["v_countries"]} selected_langs=${params["selected_langs"]} user_tags=${params["user_tags"]}",
        )
        RequestHelper.launch(
            s_2.j(this),
            {
                RequestHelper.api.create(DiscoverApi::class.java).recUserList(
                    page,
                    15,
                    params["gender"] as? String,
                    params["v_countries"] as? MutableList<String>,
                    params["selected_langs"] as? MutableList<String>,
                    params["user_tags"] as? MutableList<String>,
                )
            },
            {
                // Advanced only on success, so after a failure the next load-more asks for the
                // same page again.
                this.page = page + 1
                // Passes the received users, the loadMore flag and has_next on to the list view.
                binding!!.discoverList.setData(it.list!!, loadMore, it.hasNext)
                if (!loadMore && it.hasNext) {
                    // The blank end footer of an earlier last page goes, so the list can page again.
                    (binding!!.discoverList.recyclerView.adapter as DiscoverItemAdapter).x()
                } else if (!it.hasNext) {
                    // Last page: a blank view, full width and 40dp tall, is built and handed to
                    // the adapter as the end footer.
                    val adapter = binding!!.discoverList.recyclerView.adapter as DiscoverItemAdapter
                    adapter.x()
                    val footer = View(context)
                    footer.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(footer, 40f)
                    )
                    BaseQuickAdapter.A(adapter, footer)
                }
                // Both flags are updated only after the list and footer have been changed.
                loading = false
                hasMore = it.hasNext
            },
            {
                // On failure the message, if any, is toasted; page and hasMore stay as they were.
                it.message?.let { m -> ToastUtils.show(0, m, false) }
                loading = false
            }
        )
    }
}

// PartyCardBinding's type 15 keeps the list and the filter button in generic fields.
private val PartyCardBinding.discoverList get() = badgeView as OfoListView
private val PartyCardBinding.filterIv get() = avatarView as ImageView
