/*
 * Screen that lists pending join requests for the current user's family, with paging. onCreate
 * closes the screen when the user has no family. Otherwise it sets up the back button, the title
 * padding, the list adapter and the empty-view text. It then observes
 * viewModel.joinRequestListResult: an error ends the loading state, and data fills the list.
 * Finally it asks for the first page through loadRequests, and later pages use the last shown
 * request as a cursor.
 */
package com.sylabex.family

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.FamilyRequestListBinding
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.compat.getStatusBarHeight
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils

class FamilyRequestListActivity : Hilt_FamilyRequestListActivity<FamilyRequestListBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Computed once on first use; it falls back to an empty string when the current user has no
     * family.
     */
    val familyId: String by lazy {
        LoginModel.currentUser.family?.id ?: ""
    }


    internal val viewModel by viewModels<FamilyViewModel>()

    override fun createBinding(layoutInflater: LayoutInflater): ViewBinding {
        return FamilyRequestListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before any view setup or loading, so no request is ever sent with a blank family
        // id.
        if (familyId.isBlank()) {
            finish()
            return
        }
        val back = binding.back
        back.setOnClickListener(FamilyActionClickListener2(back, this, 2))
        binding.titleBar.setPadding(0, getStatusBarHeight(), 0, 0)
        binding.listView.recyclerView.run {
            adapter = JoinRequestAdapter(this@FamilyRequestListActivity)
            layoutManager =
                LinearLayoutManager(this@FamilyRequestListActivity, RecyclerView.VERTICAL, false)
        }
        binding.listView.loadDataListener = MultiCallbackAdapter(this, 3)
        binding.listView.setEmptyViewText("No Application Yet")
        binding.listView.setEmptyViewResource(R.drawable.ic_family_no_data)
        LiveDataUtils.observe(this, viewModel.joinRequestListResult) { result ->
            if (result.error != null) {
                binding.listView.finishLoading(result.error?.message ?: "", result.loadMore)
            } else {
                binding.listView.setData(result.data, result.loadMore, result.hasMore)
            }
        }
        loadRequests(false)
    }

    // Loads the first page, or the page after the last request in the list.
    fun loadRequests(loadMore: Boolean) {
        if (loadMore) {
            // This cast relies on the adapter set in onCreate being a JoinRequestAdapter.
            val adapter = binding.listView.recyclerView.adapter as JoinRequestAdapter
            val items = adapter.items
            // The last request's user id and create_time form the cursor. For example, if the last
            // item was created at time 1700, the next page is asked for after that entry.
            val lastData = items[items.lastIndex]
            viewModel.loadJoinRequestList(familyId, lastData.userInfo.user_id, lastData.userInfo.create_time)
        } else {
            viewModel.loadJoinRequestList(familyId, "", 0L)
        }
    }

}
