/*
 * Handles the search screen's buttons, with the type code choosing the action: 0 asks to confirm
 * clearing history, 1 expands the history box, 2 leaves results or closes, 3 runs a search, and
 * any other value clears the query. Case 3 starts the view model search, moves the term to the end
 * of the history list, and passes the list as JSON with the activity's history key to d_2.D. It
 * then switches to panel 2 and shows loading.
 */
package com.sylabex.party.search

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.work.n_2
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.chat.ChatActionCallback
import com.sylabex.ofo.util.toJson2
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.PartyHomeSearchBinding
import dialog.showDialogWithButtons

class SearchActivityClickListener(
    private val activity: PartyHomeSearchActivity,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Only shows the dialog; clearing happens in the ChatActionCallback if the user
                // confirms.
                showDialogWithButtons(
                    activity,
                    activity.getString(R.string.uni_tip),
                    activity.getString(R.string.str_clear_des),
                    activity.getString(R.string.ptd_cancel),
                    activity.getString(R.string.ptd_confirm),
                    true,
                    Gravity.CENTER,
                    ChatActionCallback(activity, 14)
                )
            }
            1 -> {
                //展开折叠
                activity.expanded = !activity.expanded
                val binding = activity.binding as PartyHomeSearchBinding
                // Wrap-content height lets the flex box show all history entries. The expand arrow
                // is then hidden.
                binding.flexBox.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.expendIv.visibility = View.GONE
            }
            2 -> {
                // State 2 is the results panel, opened by a search. There, back clears the query
                // and returns to panel 0; from any other state it closes the activity.
                if(activity.currentState == 2) {
                    (activity.binding as PartyHomeSearchBinding).etSearch.setText("")
                    activity.showPanel(0)
                } else {
                    activity.finish()
                }
            }
            3 -> {
                val binding = activity.binding as PartyHomeSearchBinding
                // Trimming makes input of only spaces count as empty, which shows a toast instead
                // of searching.
                val searchText = binding.etSearch.text.toString().trim()
                if (searchText.isEmpty()) {
                    ToastUtils.showToast(activity.getString(R.string.party_enter_keyword), 0, 3)
                } else {
                    activity.viewModel.search(searchText)
                    val activityHistory = activity.searchHistory
                    // A repeated term is removed first so it is re-added at the end as the newest
                    // entry.
                    if (activityHistory.contains(searchText)) {
                        activityHistory.remove(searchText)
                    }
                    // Caps the history at 20 by dropping the oldest entry, index 0. For example,
                    // with 20 entries a new term drops the first and ends at 20. Re-searching an
                    // existing term drops to 19 at the remove step, skips this, and ends at 20.
                    if (activityHistory.size == 20) {
                        activityHistory.removeAt(0)
                    }
                    activityHistory.add(searchText)
                    d_2.D(
                        activity.historyPrefKey,
                        activityHistory.toJson2()
                    )
                    activity.showPanel(2)
                    activity.showLoading()
                    n_2.f().apply {
                        setPageName("search")
                        setPageElement("confirm")
                        put("content", searchText)
                        track()
                    }
                }
            }
            else -> {
                // Resets the search box and returns to panel 0. Clearing focus and hiding the
                // expand arrow leave the history panel collapsed.
                val binding = activity.binding as PartyHomeSearchBinding
                binding.etSearch.setText("")
                binding.etSearch.clearFocus()
                activity.showPanel(0)
                binding.expendIv.visibility = View.GONE
            }
        }
    }
}
