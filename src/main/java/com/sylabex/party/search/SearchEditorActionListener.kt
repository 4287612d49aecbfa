/*
 * Maps the keyboard's search action (EditorInfo.IME_ACTION_SEARCH, value 3) to a click on the
 * search icon, so both take one path. Other actions return false and keep default handling.
 */
package com.sylabex.party.search

import android.view.KeyEvent
import android.widget.TextView
import app.ui.binding.PartyHomeSearchBinding

class SearchEditorActionListener(private val activity: PartyHomeSearchActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == 3) {
            (activity.binding as PartyHomeSearchBinding).ivSearch.performClick()
            return true
        }
        return false
    }
}
