/*
 * Gives GridLayoutManager span sizes for four grids, picked by kind. target is cast to the screen
 * that owns the adapter for that kind, so a mismatched target and kind throws a ClassCastException
 * on the first lookup. The returned numbers only have meaning relative to the span count each
 * screen sets on its layout manager.
 */
package com.sylabex.ofo.business.home.request

import androidx.recyclerview.widget.GridLayoutManager
import com.sylabex.party.PartyHomeListFragment
import com.sylabex.party.PartyHomeListSubFragment
import com.sylabex.party.entity.PartyListItem
import com.sylabex.party.ranking.GridCpCell
import com.sylabex.party.ranking.GridPersonCell
import com.sylabex.party.ranking.RankItemBase
import com.sylabex.party.ranking.RankingActivity

class RequestSpanSizeLookup(
    val target: Any,
    val kind: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        when (kind) {
            0 -> {
                val fragment = target as AllRequestFragment
                val adapter = fragment.adapter
                // The offset is 1 when s() returns true, else 0. Positions from the offset up to
                // j.size plus the offset take one span, and all others take two. With s() true and
                // 4 entries in j, positions 1 to 4 get 1, while positions 0 and 5 get 2.
                if (position >= (if (adapter.s()) 1 else 0)) {
                    val headerAdapter = fragment.adapter
                    val headerCount =  if (headerAdapter.s()) 1 else 0
                    val dataAdapter = fragment.adapter
                    if (position < dataAdapter.j.size + headerCount) {
                        return 1
                    }
                }
                return 2
            }
            1 -> {
                val fragment = target as PartyHomeListFragment
                val adapter = fragment.adapter
                // getOrNull gives a null itemType past the end of the list, and that falls through
                // to 1, as any type other than -10001 or -10002 does.
                val itemType = (adapter.j?.getOrNull(position) as PartyListItem?)?.itemType
                return if (itemType == -10000) 1
                else if (itemType == -10001 || itemType == -10002) 2
                else 1
            }
            2 -> {
                val fragment = target as PartyHomeListSubFragment
                val adapter = fragment.adapter
                return if (adapter.heatMode) 1 else 2
            }
            else -> {
                val activity = target as RankingActivity
                val adapter = activity.adapter
                // j is indexed directly, so the position must lie inside the list. A null entry
                // takes 6; otherwise GridPersonCell takes 2, GridCpCell takes 3 and anything else
                // takes 6.
                val rankItemBase = adapter.j[position] as RankItemBase?
                if (rankItemBase == null) return 6
                // the adapter is read again and must be initialised here
                activity.adapter
                return if (rankItemBase is GridPersonCell) 2
                else if (rankItemBase is GridCpCell) 3
                else 6
            }
        }
    }

}
