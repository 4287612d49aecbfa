/*
 * Sets up the party room's bar container. The MessageContainer superclass gets the binding's
 * barLayout and the activity, and init fills items with a fixed, ordered list of eight boards and
 * panels.
 */
package app.party.container

import app.ui.binding.PartyRoomBinding
import androidx.fragment.app.FragmentActivity
import com.sylabex.party.template.board.BombNumberBoard
import com.sylabex.party.template.board.BombNumberBoard2
import com.sylabex.party.template.board.FlyMicGiftPanel
import com.sylabex.party.template.board.MemberEnterAnimBoard
import com.sylabex.party.template.board.OutfitEnterAnimBoard
import com.sylabex.party.template.board.PartyBackgroundBoard
import com.sylabex.party.template.board.PlaceholderPanel
import com.sylabex.party.template.board.TreasureBoxAnimBoard
import java.util.LinkedList

class BoardBarPresenter(val binding: PartyRoomBinding, activity: FragmentActivity) :
    MessageContainer(binding.barLayout, activity) {

    init {
        // Init runs after the superclass constructor, so this list replaces any value that
        // constructor gave items.
        items = arrayListOf<ContainerItem>(
            PartyBackgroundBoard(),
            FlyMicGiftPanel(),
            MemberEnterAnimBoard(),
            PlaceholderPanel(),
            OutfitEnterAnimBoard(),
            TreasureBoxAnimBoard()
                .also {
                    // Empties the new treasure box board's event queue before the board joins the
                    // list.
                    it.eventQueue.clear()
                },
            BombNumberBoard2(),
            BombNumberBoard(),
        )
    }
}
