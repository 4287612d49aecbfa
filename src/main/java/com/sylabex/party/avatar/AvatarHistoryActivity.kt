/*
 * Shows the user's avatar use history in a three-column grid loaded page by page. loadHistory asks
 * the view model for a page of 20, and results arrive through viewModel.avatarHistory. The
 * observer advances currentPage after a full page, then either reports the error to the list view
 * or hands it the avatars. onResume always reloads from page 1, and a page-view event is tracked
 * once per creation.
 */
package com.sylabex.party.avatar

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.LiveDataUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ToolbarListBinding
import kotlin.jvm.internal.s_2

@AndroidEntryPoint
class AvatarHistoryActivity : Hilt_AvatarHistoryActivity<ToolbarListBinding>() {

    private val viewModel: AvatarViewModel by viewModels()

    private val pageSize = 20

    private var currentPage = 0

    override fun inflateBinding(inflater: LayoutInflater) = ToolbarListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GAEvent("pv").apply {
            putString("page_name", "manga_avatar_history")
            putString("campaign", "avatar")
            track()
        }

        binding.toolbar.run {
            setupWithActivity(this@AvatarHistoryActivity, true)
            setTitleColor(Color.WHITE)
            setTitle(getString(R.string.avatar_use_history))
            titleView.setTypeface(null, Typeface.BOLD)
        }
        adapter = AvatarListAdapter(this)
        // A third of the screen width less s_2.h(60f), one share per grid column.
        adapter.selectedPosition =
            (LiveDataUtils.screenWidth() - s_2.h(60f)) / 3

        binding.listView.recyclerView.adapter = adapter
        binding.listView.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.listView.setLoadDataListener(MultiCallbackAdapter(this, 18))
        adapter.o = AvatarSelectClickListener(this, 0)




        LiveDataUtils.observe(this, viewModel.avatarHistory) { it ->

            if (it.avatarList.size >= pageSize) {

                currentPage++
            }

            if (it.error != null) {

                // A missing error message is passed as an empty string.
                binding.listView.finishLoading(it.error.message ?: "", it.loadMore)
            } else {

                // The third flag is true only when more than 20 avatars arrive.
                binding.listView.setData(
                    it.avatarList,
                    it.loadMore,
                    it.avatarList.size > pageSize
                )
            }
        }


    }


    /**
     * A refresh always asks for page 1 and sets currentPage back to 1; load-more asks for
     * currentPage, which advances after each full page.
     */
    fun loadHistory(isLoadMore: Boolean) {
        if (!isLoadMore) currentPage = 1

        viewModel.getMangaAvatarHistory(
            if (isLoadMore) currentPage else 1,
            pageSize,
            isLoadMore
        )

    }

    override fun onResume() {
        super.onResume()

        // Every return to this screen restarts from page 1.
        loadHistory(false)
    }

    /**
     * Assigned in onCreate before the observer is registered, so the observer never sees it
     * uninitialized.
     */
    private lateinit var adapter: AvatarListAdapter

    companion object {

        private const val DEFAULT_FLAG = 0
    }
}
