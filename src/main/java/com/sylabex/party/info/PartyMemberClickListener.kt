/*
 * Dispatches clicks on the party member screen by an action code fixed at construction. Each code
 * changes fragment state, such as the selection, filterType or mode, and then refreshes or reloads
 * through fragment methods. Modes change through switchMode, and search mode uses the tagGroup
 * view as its text field.
 */
package com.sylabex.party.info

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.gson.internal.b_2
import com.sylabex.bill.MultiCallbackAdapter

class PartyMemberClickListener(private val fragment: PartyMemberFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // The cast assumes the adapter's item is a mutable list, which is cleared in place
            // before the selection state and rows are refreshed and members reloaded.
            0 -> { (fragment.multiChoiceAdapter.item as MutableList<*>).clear()
                fragment.updateSelectionState()
                fragment.multiChoiceAdapter.notifyDataSetChanged()
                fragment.refreshMembers()
            }
            // Toggles filterType, so "1" becomes "0" and any other value becomes "1". The icon and
            // the load both follow the new value.
            1 -> { fragment.filterType = if (fragment.filterType == "1") "0" else "1"
                fragment.binding.filterIcon.setImageResource(if (fragment.filterType.equals("1")) 2131689907 else 2131689906)
                fragment.loadMembers(fragment.filterType,false)
            }
            // Shows a confirmation built from string resources, with MultiCallbackAdapter code 3
            // as its callback.
            2 -> { b_2.n(
                    fragment.requireContext(),
                    fragment.getString(2131887625),
                    fragment.getString(2131887680),
                    fragment.getString(2131887626),
                    fragment.getString(2131886376),
                    fragment.getString(2131886492),
                    MultiCallbackAdapter(fragment, 3),
                    384
                )
            }
            // Requests the banned list and then enters banned mode. A null room id is sent as "".
            3 -> { fragment.viewModel.getBannedList(fragment.partySession.room.id ?: "", false)
                fragment.switchMode(fragment.MODE_BANNED)
            }
            4 -> fragment.switchMode(fragment.MODE_MANAGE)
            5 -> fragment.switchMode(fragment.MODE_MULTI_CHOICE)
            6 -> {
                fragment.switchMode(fragment.MODE_SEARCH)
                (fragment.binding.tagGroup as EditText).requestFocus()
                val imm =
                    (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                imm.showSoftInput(
                    fragment.binding.tagGroup as EditText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
            // Leaving search clears the text and focus. Hosts go back to manage mode and everyone
            // else to mode 0.
            7 -> { (fragment.binding.tagGroup as EditText).setText("" )
                (fragment.binding.tagGroup as EditText).clearFocus()
                if (fragment.partySession.isSelfHost) {
                    fragment.switchMode(fragment.MODE_MANAGE)
                } else {
                    fragment.switchMode(0)
                }
            }
            else -> {
                // Any other code, such as 8, runs a search.
                fragment.search()
            }
        }
    }
}
