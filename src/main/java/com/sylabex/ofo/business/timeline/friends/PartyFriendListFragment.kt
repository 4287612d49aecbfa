/*
 * Shows a paged list of party friends backed by PartyUserViewModel. The list view's load callback
 * calls getFriendList with the fragment's "type" argument and a cursor taken from the last user of
 * the latest page. LiveData observers feed each page into the list, redraw rows on follow changes
 * and turn errors into toasts. While the view exists, EventBus events for unfriending or blocking
 * remove the matching user from the adapter.
 */
package com.sylabex.ofo.business.timeline.friends

import com.sylabex.ofo.business.login.entity.UserInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.R
import com.sylabex.ofo.business.timeline.viewmodels.PartyUserViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.ListViewBinding
import com.sylabex.compat.BaseCompatFragment
import events.BlockUserEvent
import events.UnfriendEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PartyFriendListFragment : HiltPartyFriendListFragment<ListViewBinding>() {
  val viewModel: PartyUserViewModel by viewModels()

  private lateinit var adapter: MultiItemAdapter
  /**
   * Paging cursor (ts and user_id of the last row received). Stays at 0 and null until a non-empty
   * page arrives.
   */
  var lastTs: Int = 0
  var lastUserId: String? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Paired with the unregister in onDestroyView, so the subscribers below only run while binding
    // and adapter are set up.
    EventBus.getDefault().register(this)
    adapter = MultiItemAdapter(viewModel)
    adapter.o = PartyFriendClickListener()

    binding.listView.setEnableLoadMore(true)
    val layoutManager = LinearLayoutManager(requireContext())
    binding.listView.recyclerView.layoutManager = layoutManager
    binding.listView.setEmptyViewResource(R.drawable.icon_no_match_data)
    val text = getString(R.string.activity_follow_zero)
    binding.listView.setEmptyViewText(text)
    binding.listView.recyclerView.adapter = adapter

    LiveDataUtils.observe(
      this,
      viewModel.friendListResult
    ) {
      // An empty page leaves the cursor unchanged. For example, a page ending at user "u9" with ts
      // 120 makes the next load request after ("u9", 120).
      if (it.data.isNotEmpty()) {
        val last = it.data[it.data.size - 1]
        lastUserId = last.user_id
        lastTs = last.ts
      }
      // loadMore tells the list whether to append or replace. hasMore controls whether further
      // loads are offered.
      binding.listView.setData(it.data, it.loadMore, it.hasMore)
    }
    LiveDataUtils.observe(
      this,
      viewModel.followResult
    )  {
      // The result value isn't read. Every row is redrawn to reflect the new follow state.
      adapter.notifyDataSetChanged()
    }
    LiveDataUtils.observe(
      this,
      viewModel.error
    )  {
      it.message?.run {
        // Code -9999 selects party_error_287 and any other code selects party_error_288. Nothing
        // is shown when message is null, and inside run the message is passed as the first
        // argument.
        val string = if (it.code == -9999) {
          R.string.party_error_287
        } else {
          R.string.party_error_288
        }
        ToastUtils.show(this, string, 2)
      }
    }
    binding.listView.setLoadDataListener {
      // A missing "type" argument becomes 0. The cursor values passed are whatever the last
      // non-empty page left behind.
      viewModel.getFriendList(arguments?.getInt("type", 0) ?: 0, lastUserId, lastTs)
    }
    // Zero-delay post queues the first refresh to run after onViewCreated returns, once the list's
    // adapter and listeners are in place.
    binding.listView.postDelayed({
      binding.listView.refresh()
    }, 0)
  }

  @Subscribe
  fun onUnfriendSuccess(event: UnfriendEvent) {
    // Only UserInfo rows can match, through the safe cast. Just the first row with that user_id is
    // removed.
    adapter.data.find { (it as? UserInfo)?.user_id == event.userId }?.run {
      adapter.data.remove(this)
      adapter.notifyDataSetChanged()
    }
  }

  @Subscribe
  fun onBlockUserSuccess(event: BlockUserEvent) {
    // Same removal as onUnfriendSuccess, keyed by the blocked user's id.
    adapter.data.find { (it as? UserInfo)?.user_id == event.userId }?.run {
      adapter.data.remove(this)
      adapter.notifyDataSetChanged()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onDestroyView() {
    EventBus.getDefault().unregister(this)
    super.onDestroyView()
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListViewBinding =
    ListViewBinding.inflate(layoutInflater)
}
