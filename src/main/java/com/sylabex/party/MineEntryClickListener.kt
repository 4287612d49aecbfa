/*
 * Handles taps on HomeMineFragment entry views. The index fixed at construction picks the
 * destination: 0 opens the medal wall, 1 opens the family screen, and any other value opens
 * today's CP ranking. Each branch blocks double taps the same way. It clears isClickable on the
 * stored view, launches the screen, then posts an EnableClickRunnableV2 after 500 ms.
 */
package com.sylabex.party

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.sylabex.family.FamilyActivity
import com.sylabex.party.medal.MedalWallActivity
import com.sylabex.party.ranking.RankPeriod
import com.sylabex.party.ranking.RankType
import com.sylabex.party.ranking.RankingUtils

class MineEntryClickListener(
    view: ViewGroup,
    val fragment: HomeMineFragment,
    val index: Int
) : View.OnClickListener {

    /**
     * Clickability is read and toggled on this stored container, not on the view passed to
     * onClick.
     */
    val view: View = view

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    fragment.startActivity(
                        Intent(
                            fragment.requireActivity(),
                            MedalWallActivity::class.java
                        )
                    )
                    view.postDelayed(EnableClickRunnableV2(view, 8), 500L)
                }
            }
            1 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    val context = fragment.requireContext()
                    // Starts FamilyActivity from the fragment's context, while the medal branch
                    // goes through fragment.startActivity.
                    context.startActivity(Intent(context, FamilyActivity::class.java))
                    view.postDelayed(EnableClickRunnableV2(view, 10), 500L)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    RankingUtils.startRankingActivity(
                        fragment.requireContext(),
                        RankType.CP,
                        RankPeriod.TODAY
                    )
                    view.postDelayed(EnableClickRunnableV2(view, 12), 500L)
                }
            }
        }
    }
}
