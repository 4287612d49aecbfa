/*
 * Toggles the tapped tag in the dialog's selection. A tag that is already selected is removed
 * through the dialog's removeTag. An unselected tag is added at the front, unless nine are already
 * chosen. After an add, the counter, the selected list, the all-tags list and the confirm button
 * are refreshed together.
 */
package com.sylabex.party

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.party.ranking.ToastUtils
import listener.ItemClickListener

class UserTagClickListener(private val dialog: PersonalTagDialog, private val adapter: UserTagAdapter) : ItemClickListener {
    public override fun onItemClick(adapterLocal: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tag is read from this class's own adapter data rather than from the adapterLocal
        // argument.
        if (dialog.selectedTags.contains(adapter.data[position])) {
            dialog.removeTag(adapter.data[position])
        } else {
            val tag = adapter.data[position]
            // At 9 tags a toast is shown and nothing changes; with 8 tags selected the new one is
            // added and the counter reads Selected tag(9/9).
            if (dialog.selectedTags.size >= 9) {
                ToastUtils.showToast(0, "You can select 9 tags at most", false)
            } else if (!dialog.selectedTags.contains(tag)) {
                // Inserting at index 0 puts the newest tag first in the list that MyTagAdapter
                // receives.
                dialog.selectedTags.add(0, tag)
                dialog.selectedCountText.setText("Selected tag(" + dialog.selectedTags.size + "/9)")
                (dialog.myTagsList.getAdapter() as MyTagAdapter).setTags(dialog.selectedTags)
                (dialog.myTagsList.getAdapter() as MyTagAdapter).notifyDataSetChanged()
                (dialog.allTagsList.getAdapter() as UserTagAdapter).notifyDataSetChanged()
                dialog.updateConfirmButton()
            }
        }
    }
}
