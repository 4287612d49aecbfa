/*
 * Runs one of several small UI actions chosen by kind and casts target to the type that action
 * expects. Kinds 0 to 6 each handle one screen or view: the room reward dialog, the bio editor,
 * the block list refresh, the home tab badge, the tip popup, the tag layout and the user detail
 * placeholder. Any other kind treats target as a message wrapper and dispatches it. A target of
 * the wrong type for its kind throws ClassCastException.
 */
package com.sylabex.party

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.sylabex.ofo.business.profile.views.HorizontalLinearLayout
import com.sylabex.party.input.v2.SelectionEditText
import com.sylabex.party.manager.PartyMessageSender
import com.sylabex.party.view.TipPopup
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.ToolbarListBinding
import app.party.message.RtmMessageWrapper

class PartyActionRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as PartyChatActivity
                ReOpenInfoObserver.openRoomRewardDialog(activity)
            }
            1 -> {
                val dialog = target as EditBioDialogV2
                (dialog.binding!!.bioEdit as SelectionEditText).setCursorVisible(true)
                (dialog.binding!!.bioEdit as SelectionEditText).requestFocus()
                // The cursor moves to the end only when there is text, so empty text keeps the
                // default cursor position.
                if ((dialog.binding!!.bioEdit as SelectionEditText).getText()?.isNotEmpty() == true) {
                    (dialog.binding!!.bioEdit as SelectionEditText).setSelection(
                        (dialog.binding!!.bioEdit as SelectionEditText).getText()!!.length
                    )
                }
                // The keyboard is requested only after the edit text has taken focus, because
                // showSoftInput works on the focused view.
                val inputMethodManager = (dialog.binding!!.bioEdit as SelectionEditText).getContext()
                    .getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(dialog.binding!!.bioEdit as SelectionEditText, 1)
            }
            2 -> {
                val activity2 = target as PartyBlockListActivity
                (activity2.binding as ToolbarListBinding).refreshView.refresh()
            }
            3 -> {
                val fragment = target as PartyHomeFragment
                val view: ImageView?
                val it = (fragment.binding.tabLayout as TabLayout).getTabAt(0) ?: return
                val customView = it.customView
                // This is null when the first tab has no custom view or the view lacks
                // treasureRedIcon, and then the null-aware call shows nothing.
                view = customView?.findViewById(R.id.treasureRedIcon)
                view?.visibility = View.VISIBLE
            }
            4 -> {
                val popup = target as TipPopup
                popup.dismiss()
            }
            5 -> {
                val binding = target as MultiLayoutBinding
                (binding.tagLayout as HorizontalLinearLayout).layoutTags()
            }
            6 -> {
                val fragment2 = target as PartyUserDetailFragment
                val placeholder = fragment2.binding.placeholderView
                val params = placeholder.getLayoutParams()
                // Match the placeholder's height to the header's measured height
                params.height = fragment2.binding.headerView.getHeight()
                placeholder.setLayoutParams(params)
            }
            else -> {
                // Every kind outside 0 to 6 ends up here.
                PartyMessageSender.dispatchMessage(target as RtmMessageWrapper)
            }
        }
    }

}
