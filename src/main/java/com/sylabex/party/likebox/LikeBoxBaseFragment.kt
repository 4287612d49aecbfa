/*
 * Shows a paged like box list for either the current room or other rooms, chosen by the subclass's
 * type. onViewCreated attaches the adapter, turns off pull-to-refresh and routes each load request
 * to loadLikeBoxList. It then observes the matching page LiveData, which fills the list or reports
 * an error and updates the coin line, and finally starts the first load. loadLikeBoxList reads the
 * room id from the party session and sends it to the view model's current-room or other-room
 * loader.
 */
package com.sylabex.party.likebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.compat.BaseCompatFragment
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import app.ui.binding.LinearListBinding
import ui.grid.SpaceItemDecoration

abstract class LikeBoxBaseFragment : BaseCompatFragment<LinearListBinding>() {
    companion object {
        const val TYPE_CUR_ROOM = 0

        // Counts from 10k on are shortened to one decimal with a k or M suffix
        private fun LikeBoxBaseFragment.formatCount(n: Int): String {
            // Example: 12,345 gives 12.3k and 2,500,000 gives 2.5M; format uses the default
            // locale, so the decimal mark can be a comma.
            val count = n.coerceAtLeast(0)
            return when {
                count < 10_000 -> "$n"
                count in 10_000..999_999 -> "%.1fk".format(count / 1_000f)
                else -> "%.1fM".format(count / 1_000_000f)
            }
        }
    }

    abstract val type: Int
    abstract val viewModel: LikeBoxViewModel

    /**
     * Built on first use in onViewCreated; the second argument is true only for the current-room
     * type.
     */
    val adapter: LikeBoxListAdapter by lazy {
        LikeBoxListAdapter(this, type == TYPE_CUR_ROOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.recyclerView.adapter = adapter
        binding.listView.setEnableRefresh(false)
        binding.listView.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Spacing of 7dp, turned into pixels for this screen.
            addItemDecoration(SpaceItemDecoration(0, DensityUtils.dp2px(this, 7f), 0))
        }
        binding.listView.setLoadDataListener {
            loadLikeBoxList(it)
        }

        // Picks the current-room or other-room page data by type, so each subclass sees only its
        // own results.
        LiveDataUtils.observe(
            viewLifecycleOwner,
            if (type == TYPE_CUR_ROOM) viewModel.curRoomPageData else viewModel.otherRoomPageData
        ) { data ->
            if (data.list.error == null) {
                binding.listView.setData(data.list.data, data.list.loadMore, data.list.hasMore)
            } else {
                // loadMore tells the list whether a first page or a next page failed; a null
                // message becomes an empty string.
                binding.listView.finishLoading(data.list.error!!.message ?: "", data.list.loadMore)
            }
            // A negative unclaimed or total count hides the line; INVISIBLE keeps its space, so
            // the list does not shift.
            if (data.unclaimedCoins >= 0 && data.allCoins >= 0) {
                binding.remainingRewardsTv.visibility = View.VISIBLE
                binding.remainingRewardsTv.text = getString(
                    R.string.likebox_coin_count,
                    formatCount(data.unclaimedCoins),
                    formatCount(data.allCoins)
                )
            } else {
                binding.remainingRewardsTv.visibility = View.INVISIBLE
            }
        }

        // Starts with the first page; later pages come through the load listener with loadMore
        // true.
        loadLikeBoxList(false)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): LinearListBinding {
        // The page is the remaining-rewards line above the list.
        val root = inflater.inflate(R.layout.fragment_like_box_list, container, false) as LinearLayout
        return LinearListBinding(root, root.findViewById(R.id.list_view), root.findViewById(R.id.remaining_rewards_tv))
    }

    fun loadLikeBoxList(loadMore: Boolean) {
        val room = PartyModel.instance.currentSession?.room
        // Returns without loading when there is no current session or room.
        val id = room?.id ?: return
        if (type == TYPE_CUR_ROOM) {
            viewModel.loadCurRoomLikeBoxList(id, loadMore)
        } else {
            viewModel.loadOtherRoomLikeBoxList(id, loadMore)
        }
    }
}

// LinearListBinding's one label is the remaining-rewards line.
private val LinearListBinding.remainingRewardsTv get() = titleText
