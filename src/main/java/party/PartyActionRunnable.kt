/*
 * Dispatches one deferred action by kind. Kinds 0 to 5 hand position and target to other classes.
 * Kind 6, which the secondary constructor fixes for a PartyLockDialog, moves focus among the
 * dialog's inputs. Any other kind treats target as a PartySendSuitDialog and position as an index
 * into its suit gifts, refreshing the dialog's rights, gallery and price and tracking the choice.
 */
package party

import app.image.DeferredUiTask
import app.thread.AppGlobals
import androidx.work.n_2
import com.bumptech.glide.e_2
import com.inmobi.ads.controllers.c_2
import com.inmobi.media.d6_2
import com.inmobi.media.g6_2
import com.sylabex.multiple.OfoBridge
import com.sylabex.ofo.business.home.util.CardRerankHelper
import com.sylabex.party.actions.PartyLockDialog
import com.sylabex.party.gift.suit.PartySendSuitDialog

// Runs one of several deferred actions, picked by kind, on target with position.
class PartyActionRunnable(val target: Any, val position: Int, val kind: Int) : Runnable {
    /**
     * The code argument lands in position and only gates the kind 6 branch.
     */
    constructor(activity: PartyLockDialog, code: Int) : this(target = activity, position = code, kind = 6)

    override fun run() {
        when (kind) {
            0 -> e_2.f0(position)
            1 -> c_2.B(target as c_2, position)
            2 -> d6_2.a(target as d6_2, position)
            3 -> g6_2.a(target as g6_2, position)
            4 -> OfoBridge.runShowCoinReceivedPopup(position, target as String)
            5 -> (target as CardRerankHelper).onCaseChanged(position, "case_long_no_swipe")
            6 -> {
                val lockDialog = target as PartyLockDialog
                // Focus the first empty input, or the last one when all are filled.
                var focusIdx = 3
                var i = 0
                // Any position outside 0..3 returns without moving focus. Otherwise the first four
                // inputs are scanned, so editTexts needs at least four entries.
                if (position !in 0..3) {
                    i = -1
                    focusIdx = -1
                    return
                }
                // Trace: inputs "1", "", "", "" stop at i=1 and focus index 1. With all four
                // filled, the loop breaks at i=3 and focusIdx stays 3.
                while (i <= focusIdx) {
                    if (lockDialog.editTexts[i].text.isEmpty()) {
                        focusIdx = i
                        break
                    }
                    if (i == focusIdx) break
                    i++
                }
                lockDialog.editTexts[focusIdx].requestFocus()
            }
            else -> {
                val suitDialog = target as PartySendSuitDialog
                // An out-of-range position throws here, before any UI is touched.
                suitDialog.selectedSuitGift = suitDialog.suitGifts[position]
                suitDialog.buildRightsList()
                // The rights gallery's adapter holds a copy of the list: it gets the new suit's rights.
                suitDialog.suitPagerAdapter?.setDatas(ArrayList<Any>(suitDialog.rightsList))
                AppGlobals.runOnMainThread(DeferredUiTask(0, suitDialog, true))
                // The gallery goes back to the first item because its contents now belong to the
                // new suit.
                suitDialog.binding.bannerRights.setCurrentItem(0)
                suitDialog.binding.tvPrice.setText(
                    suitDialog.getString(R.string.outfit_gift_des, suitDialog.selectedSuitGift?.gift_animation?.price)
                )
                // The event reads suit_id from the gift chosen above, so it has to be built after
                // selectedSuitGift is set.
                val gaEvent = n_2.r()
                gaEvent.setPageName("gift_list")
                gaEvent.setPageElement("outfit")
                gaEvent.setCampaign("party")
                gaEvent.setSource(suitDialog.source)
                gaEvent.putString("outfit_id", suitDialog.selectedSuitGift?.suit_id)
                gaEvent.track()
            }
        }
    }
}
