/*
 * Runs one of four click behaviours, chosen by the action code given at construction, and casts
 * the stored target to the type that behaviour expects. Each branch acts only while the view is
 * clickable, and it sets the view unclickable before doing anything else. Any tap that arrives
 * while the flag is off is dropped until something makes the view clickable again. Action 0 starts
 * a request for a PersonalTagDialog, 1 reads an EditBioDialogV2 and may open rankings, 2 routes to
 * a party room, and every other value shows a mic settings dialog.
 */
package com.sylabex.party

import android.content.ContextWrapper
import android.view.View
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.activity.ActivityBean
import com.sylabex.party.dialog.PartyMicSettingDialog
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import com.sylabex.party.ranking.PartyRankingNavigator
import navigation.Router2
import navigation.ViewFinder

class ActionClickListener(view: View, target: Any?, action: Int) : View.OnClickListener {
    private val target: Any?
    private val action: Int
    private val view: View
    public override fun onClick(v: View) {
        when (action) {
            // Action 0 expects a PersonalTagDialog target and passes RequestHelper.request the
            // block, success and failure callbacks built from that dialog.
            0 ->if (view.isClickable()) {
                view.setClickable(false)
                RequestHelper.request(
                    kotlin.jvm.internal.s_2.j(target as PersonalTagDialog),
                    PersonalTagDialog.onViewCreatedBlock(target),
                    PersonalTagDialog.onViewCreatedSuccess(target),
                    PersonalTagDialog.onViewCreatedFailure
                )
                // EnableClickRunnable is posted to run on the view after 500 ms, and taps are
                // ignored until the view is clickable again.
                view.postDelayed(EnableClickRunnable(view, 9), 500)
                return
            }
            1 ->if (this.view.isClickable()) {
                this.view.setClickable(false)
                // The non-null assertion on binding throws if the dialog's binding is null, and
                // the cast fails if chartView is not an EditText.
                val text = ((target as EditBioDialogV2).binding!!.chartView as android.widget.EditText).getText()
                val size: Int
                // Counts PartyBioMentionSpan spans across the whole text, from 0 to its length,
                // and a null text counts as 0.
                size = if (text != null) {
                    text.getSpans(0, text.length, PartyBioMentionSpan::class.java).size
                } else {
                    0
                }
                // Rankings open only while the span count is below the dialog's maxLength, so with
                // maxLength 5 and 5 spans nothing opens.
                if (size < (target as EditBioDialogV2).maxLength) {
                    // Without a dialog context it falls back to the application context, and the
                    // ContextWrapper cast throws if the context is not one.
                    var context = (target as EditBioDialogV2).context
                    if (context == null) {
                        context = LiveDataUtils.appContext()!!
                    }
                    PartyRankingNavigator.open(context as ContextWrapper,3)
                }
                com.google.android.gms.measurement.internal.a.D(this.view, 6, 500L)
                return
            }
            2 ->if (this.view.isClickable()) {
                this.view.setClickable(false)
                // Action 2 opens the party room route with the activity's partyId and the fixed
                // fromParam value custom_activity_list.
                Router2.route("/party/room")
                    .putExtra("id", (target as ActivityBean).partyId)
                    .putExtra("fromParam", "custom_activity_list")
                    .start(null)
                this.view.postDelayed(EnableClickRunnableV2(this.view, 15), 500)
                return
            }
            else ->if (this.view.isClickable()) {
                this.view.setClickable(false)
                ViewFinder.showDialog((this.target as PartyHomeFragment).getContext(), PartyMicSettingDialog())
                this.view.postDelayed(EnableClickRunnableV2(this.view, 17), 500)
                return
            }
        }
    }

    init {
        this.target = target
        this.action = action
        this.view = view
    }
}
