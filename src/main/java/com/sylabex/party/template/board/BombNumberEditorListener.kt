/*
 * Handles the Done action on the bomb-number entry field. It parses the typed text and checks it
 * against the open range held in bombInfo. A valid guess sends the object returned by n_2.f() with
 * the bomb_number_enter name, passes the guess to the fragment's view model, and hides the
 * keyboard. Input that is invalid or can't be parsed only shows a toast.
 */
package com.sylabex.party.template.board

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.work.n_2
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.party.entity.BombNumberInfo
import com.sylabex.party.ranking.ToastUtils
import res.ResUtils

class BombNumberEditorListener(
    private val fragment: BombNumberBoard2,
    private val bombInfo: BombNumberInfo
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, p1: Int, p2: KeyEvent?): Boolean {
        var result = false
        if (p1 == EditorInfo.IME_ACTION_DONE) {
            // Empty or non-numeric text, or a number beyond Int range, makes toInt throw, and
            // runCatching turns that into null.
            val value = runCatching { v.text.toString().toInt() }.getOrNull()
            if (value == null) {
                ToastUtils.showToast(ResUtils.getString(2131887593), 0, 3)
            } else {
                // Both bounds are exclusive: with left 10 and right 50, only 11 through 49 pass,
                // and 10 or 50 falls through to the other toast.
                if (value > bombInfo.left && value < bombInfo.right) {
                    val event = n_2.f()
                    event.setEventName("bomb_number_enter")
                    event.setPage("party_room")
                    event.setCategory("party")
                    // With no party state or room, an empty string is sent as the party id, both
                    // here and in continueGame.
                    event.setPartyId(fragment.partyState?.room?.id ?: "")
                    event.send()

                    fragment.viewModel.continueGame(
                        value,
                        bombInfo.left,
                        bombInfo.right,
                        fragment.partyState?.room?.id ?: ""
                    )
                    KeyboardUtils.hideSoftInput(fragment.container.activity)
                    // True tells the TextView the action was consumed; every other path returns
                    // false.
                    result = true
                } else {
                    ToastUtils.showToast(ResUtils.getString(2131887413), 0, 3)
                }
            }
        }
        return result
    }

}
