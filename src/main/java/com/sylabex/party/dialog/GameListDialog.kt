/*
 * Shows the current party room's games in a four-column grid bottom sheet. show() passes a copy of
 * the list through the "games" argument. onViewCreated dismisses the sheet if no party session is
 * active or the argument is missing or not a List. Otherwise it builds the grid with spacing and
 * records a page event.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.n_2
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.party.PartyModel
import databinding.GameListBinding
import ui.grid.GridSpacingDecoration
import kotlin.jvm.internal.s_2

class GameListDialog : BaseBottomSheetDialog() {
    private lateinit var binding: GameListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GameListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The session check runs first, so without a session the arguments are never read.
        // dismissAllowingStateLoss avoids an IllegalStateException if the state has already been
        // saved.
        if (PartyModel.getInstance().currentSession == null) {
            dismissAllowingStateLoss()
            return
        }

        // as? yields null both when the key is absent and when the value is not a List, and both
        // cases dismiss.
        val games = arguments?.getSerializable("games") as? List<*>
        if (games == null) {
            dismissAllowingStateLoss()
            return
        }

        // The span count of 4 matches the column count given to GridSpacingDecoration, so the
        // spacing lines up with the columns.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        val adapter = MultiItemAdapter(this).apply { e(games) }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(4, s_2.h(20f), s_2.h(20f)))

        n_2.r().apply {
            setPageName("game_page")
            setPageElement("game_page")
        }.track()
    }

    companion object {
        /** Opens the room's game list; the games go in as the "games" argument. */
        fun show(activity: androidx.fragment.app.FragmentActivity, games: List<*>) {
            GameListDialog().apply {
                // Copying into an ArrayList gives putSerializable a Serializable value, because a
                // plain List type is not one.
                arguments = Bundle().apply { putSerializable("games", ArrayList(games)) }
            }.show(activity.supportFragmentManager, "GameListDialog")
        }
    }
}
