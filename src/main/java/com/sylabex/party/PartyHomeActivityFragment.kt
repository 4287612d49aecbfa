/*
 * Shows a refreshable, paged list of ActivityBean items inside an OfoListView. onCreateView
 * inflates the layout and wraps it in a ListBinding. onViewCreated sets up the adapter, layout
 * manager, spacing, empty state and load callback, then asks CustomActivityViewModel for the first
 * page. Results arrive through homeActivityListLiveData: an error ends loading, while a success
 * hands the data to the list along with its loadMore and hasMore flags. The fragment is registered
 * on EventBus from onViewCreated until onDestroyView, so any ReminderEvent in that span reloads
 * the list from the start.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.n_2
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.photopicker.facebookalbum.PhotoSpacingDecoration
import com.sylabex.party.activity.ActivityBean
import com.sylabex.party.activity.CustomActivityViewModel
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.ListBinding
import events.ReminderEvent
import global.GlobalContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import viewutil.ViewUtils

class PartyHomeActivityFragment : PartyHomeActivityFragmentBase() {
    var binding: ListBinding? = null
    val viewModel: CustomActivityViewModel by viewModels()

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = inflater.inflate(2131559272, null as ViewGroup?, false)
        // The list view is looked up by id, and a missing one fails at once with its resource name
        // instead of failing later on a bare null.
        val listView = ViewUtils.findChildViewById(2131363889, view) as OfoListView?
        if (listView == null) {
            val resourceName = view.resources.getResourceName(2131363889)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        this.binding = ListBinding(view as ConstraintLayout, listView, null, 0)
        // Later code dereferences binding with !!, so this assignment must happen before
        // onViewCreated and the observer run.
        return this.binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in onViewCreated, so events stop reaching the fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this)
    }

    // Reloads the list when a new activity is announced on the event bus.
    @Subscribe
    fun onNewActivity(event: ReminderEvent) {
        // Passing false means loadMore is off, so the list is fetched again from the first page
        // rather than appended.
        viewModel.getHomeActivityList(false)
    }


    override fun onResume() {
        super.onResume()
        // The page name is set before track() so the tracked object carries it.
        val gaEvent = n_2.m()
        gaEvent.setPageName("home_activity_list")
        gaEvent.track()
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        EventBus.getDefault().register(this)
        val recyclerView = binding!!.list.recyclerView
        val activityListAdapter = PartyHomeActivityAdapter(R.layout.party_item_activity, null)
        activityListAdapter.setOnItemClickListener(PartyItemClickListener2(activityListAdapter, 1))
        recyclerView.adapter = activityListAdapter
        binding!!.list.setEnableRefresh(true)
        binding!!.list.recyclerView.layoutManager =
            LinearLayoutManager(context ?: GlobalContext.get())
        binding!!.list.recyclerView.addItemDecoration(
            PhotoSpacingDecoration(
                DensityUtils.dpToPx(this, 10.0f),
                1
            )
        )
        // The list reports a refresh flag, but the view model takes a loadMore flag, so the value
        // is inverted: refresh=false becomes loadMore=true.
        binding!!.list.setLoadDataListener { refresh ->
            val loadMore: Boolean
            loadMore = !refresh
            viewModel.getHomeActivityList(loadMore)
        }
        binding!!.list.setEmptyViewResource(R.drawable.party_icon_empty_state)
        binding!!.list.setEmptyViewText("no activities yet")
        // The initial load is a refresh and is issued before the observer is attached; LiveData
        // passes its current value on to an observer when it starts observing.
        viewModel.getHomeActivityList(false)
        viewModel.homeActivityListLiveData.observe(
            viewLifecycleOwner,
            Observer { listResult: ListResult<ActivityBean> ->
                if ((listResult.error != null)) {
                    listResult.error?.message?.let {
                        // A toast is shown only when the error carries a message.
                        ToastUtils.showToast(it, 0, 3)
                    }
                    // With no message an empty string is passed, and loadMore tells the list
                    // whether the failed request was a refresh or a next page.
                    binding!!.list.finishLoading(listResult.error?.message ?: "", listResult.loadMore)
                } else {
                    binding!!.list.setData(
                        listResult.data,
                        listResult.loadMore,
                        listResult.hasMore
                    )
                }
            }
        )
    }
}
