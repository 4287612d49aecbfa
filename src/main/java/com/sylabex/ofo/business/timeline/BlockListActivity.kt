/*
 * Shows the user's block list in a single, non-paging list and removes entries as they are
 * unblocked. UserViewModel supplies the list, the id of each user just unblocked, and errors as
 * LiveData. The activity observes these to update the adapter, hide the loading state and show
 * toasts. Row and load callbacks go through MultiCallbackAdapter instances, and an ActionRunnable
 * is posted once setup ends.
 */
package com.sylabex.ofo.business.timeline

import analytics.Analytics
import keyboard.KeyboardAdjuster
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.ActionRunnable
import bindings.ToolbarListBinding
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.timeline.viewmodels.UserViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imlib.RongIMClient
import uibinding.BaseBinding
import ui.friends.UserListAdapter

@AndroidEntryPoint
class BlockListActivity : Hilt_BlockListActivity<ToolbarListBinding>() {

    val viewModel by viewModels<UserViewModel>()
    private lateinit var adapter: UserListAdapter

    override fun inflateBinding(layoutInflater: LayoutInflater): BaseBinding {
        return ToolbarListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setupWithActivity(this, true)
        binding.toolbar.title = getString(R.string.title_follower)

        KeyboardAdjuster.attach(this)
        adapter = UserListAdapter(MultiCallbackAdapter(this, 1), 0)
        with(binding.listView) {
            // With load-more off, the whole block list arrives in one setData call.
            setEnableLoadMore(false)
            recyclerView.layoutManager = LinearLayoutManager(this@BlockListActivity)
            setEmptyViewResource(R.drawable.ic_follower_empty)
            setEmptyViewText(getString(R.string.list_empty_follower))
            recyclerView.adapter = adapter
        }

        // The list is force-unwrapped, so a null value posted to blockList throws here.
        LiveDataUtils.observe(this, viewModel.blockList) { list ->
            binding.listView.setData(list!!, false, false)
        }
        // The matching row is removed locally rather than refetched; an id with no matching row
        // only hides the loading state.
        LiveDataUtils.observe(this, viewModel.unblockedUserId) { userId ->
            hideLoading()
            // remove unblock user
            adapter.data.firstOrNull { it.user_id == userId }?.let { user ->
                adapter.data.remove(user)
                adapter.notifyDataSetChanged()
                ToastUtils.showToast(getString(R.string.unblock_user_success), 2131690913, 2)
                // The user is also removed from the RongIM client blacklist, with no result
                // callback.
                RongIMClient.getInstance().removeFromBlacklist(user.gened_id, null)
                // Removing the last row starts a fresh fetch, whose result replaces the list
                // through the blockList observer.
                if (adapter.data.isEmpty()) {
                    viewModel.getBlockList()
                }
            }
        }
        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            hideLoading()
            // An error without a message shows nothing; code -9999 picks a different toast
            // resource from other codes.
            it.message?.let { msg ->
                ToastUtils.showToast(msg, if (it.code == -9999) 2131690911 else 2131690912, 2)
            }
        }

        binding.listView.setLoadDataListener(MultiCallbackAdapter(this, 12))
        // A zero-delay post runs the ActionRunnable on a later main-loop pass, after onCreate
        // returns rather than inside it.
        binding.listView.postDelayed(ActionRunnable(this, 9), 0)

        GAEvent("pv").run {
            putString("page_name", "block_list")
            Analytics.logEvent(this, "refer_page_name", "settings", "campaign", "common")
        }
    }

    companion object {
        const val defaultMode = 0
    }
}
