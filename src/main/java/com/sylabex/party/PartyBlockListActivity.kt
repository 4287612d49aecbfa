/*
 * Shows a block list of users from PartyUserModel in a single, non-paging list and reacts to that
 * model's LiveData. onCreate sets up the toolbar and list, then registers three observers:
 * blockList replaces the rows, unblockResult removes the matching row and toasts success, and
 * errorLiveData toasts the error message; the last two also hide loading. It then attaches the
 * load callback, posts a runnable and logs a page view.
 */
package com.sylabex.party

import ui.friends.UserListAdapter
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ChatActionCallback
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyUserModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ToolbarListBinding
import keyboard.KeyboardAdjuster

@AndroidEntryPoint
class PartyBlockListActivity : Hilt_PartyBlockListActivity<ToolbarListBinding>() {
    /**
     * Assigned in onCreate before any observer is registered, because the unblockResult observer
     * reads adapter.data.
     */
    lateinit var adapter: UserListAdapter
    val viewModel by viewModels<PartyUserModel>()

    companion object {
        const val initialValue = 0
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return ToolbarListBinding.inflate(layoutInflater)
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setupWithActivity(this,true)
        binding.toolbar.setTitle(getString(R.string.string_block_list));
        KeyboardAdjuster.adjust(this);

        adapter = UserListAdapter(PartyBlockItemListener(this), 0)

        // Load-more is off, so each blockList value has to carry the whole list.
        binding.listView.setEnableLoadMore(false)
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.listView.setEmptyViewResource(com.sylabex.ofo.business.R.drawable.icon_empty_list)
        binding.listView.setEmptyViewText(getString(com.sylabex.ofo.business.R.string.string_empty))
        binding.listView.recyclerView.adapter = adapter

        viewModel.run {
            LiveDataUtils.observe(this@PartyBlockListActivity, blockList) {
                // blockList must not post null, since !! throws; each value replaces the whole
                // list.
                binding.listView.setData(it!!, false, false)
            }

            // Removes only the first row whose virtual_uid matches; if none matches, such as a uid
            // already removed, loading is still hidden but no toast appears.
            LiveDataUtils.observe(this@PartyBlockListActivity, unblockResult) { virtualUid ->
                hideLoading()
                adapter.data.find { it.virtual_uid == virtualUid }?.let {
                    adapter.data.remove(it)
                    adapter.notifyDataSetChanged()
                    ToastUtils.toast(getString(R.string.party_toast_success), R.mipmap.ic_toast_success, 2)
                }

            }

            LiveDataUtils.observe(this@PartyBlockListActivity, errorLiveData) { error ->
                hideLoading()
                // An error without a message only hides loading; code -9999 picks the error icon,
                // and any other code picks the failure icon.
                error.message?.let { message ->
                    ToastUtils.toast(
                        message,
                        if (error.code == -9999) R.mipmap.ic_toast_error else R.mipmap.ic_toast_faile,
                        2
                    )
                }
            }

        }

        binding.listView.setLoadDataListener(ChatActionCallback(this, 0))
        // A zero delay still queues the runnable, so it runs after onCreate returns, not inline.
        binding.listView.postDelayed(PartyActionRunnable(this, 2), 0);

        // Logged on every onCreate, so recreating the activity logs another page view.
        val event = GAEvent("pv")
        event.putString("page_name", "block_list")
        Analytics.logEvent(event, "refer_page_name", "settings", "campaign", "common")


    }


}
