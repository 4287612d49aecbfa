/*
 * Binds MenuSetting.Data items into grid cells for PartyMenuDialog, and each cell shows the item's
 * icon, a label looked up from its name and a new-tag view. Clicks are handled by a
 * PartyItemClickListener that init assigns, tied to this adapter and the dialog.
 */
package com.sylabex.party.dialog

import com.sylabex.party.dialog.PartyItemClickListener
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.entity.MenuSetting

class MenuItemAdapter(menuDialog: PartyMenuDialog) : BaseQuickAdapter<MenuSetting.Data, BaseViewHolder>(
    2131559298, null
) {

    override fun convert(baseViewHolder: BaseViewHolder, data: MenuSetting.Data) {
        baseViewHolder.getView<ImageView>(2131363249).setImageResource(data.localResId)
        val textView = baseViewHolder.getView<TextView>(2131365590)
        // Maps the menu item key to its display string resource.
        val textResId = when (data.name) {
            "Sound Effects" -> 2131888789
            "Voting" -> 2131889039
            "Lucky Bag" -> 2131887514
            "Daily Benefits" -> 2131886559
            "Like Treasure Box" -> 2131887022
            "Auto-lock Mic" -> 2131887693
            "Lucky Greedy" -> 2131887053
            "Music" -> 2131887195
            "Create Activity" -> 2131886541
            "Charisma Counter" -> 2131886395
            "Bomb Number" -> 2131887369
            else -> 0
        }
        // A name outside the mapping shows an empty label, so getString is never called with 0.
        val message = if (textResId == 0) "" else AppRouter.ViewFinder.getString(textResId)
        textView.setText(message)
        val view = baseViewHolder.getView<View>(2131364422)
        val showNewTag = data.showNewTag
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden tag also takes no space.
        view.setVisibility(if (showNewTag) 0 else 8)
    }

    init {
        o = PartyItemClickListener(this, menuDialog, 3)
    }
}
