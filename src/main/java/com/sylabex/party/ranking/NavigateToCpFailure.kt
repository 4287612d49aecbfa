/*
 * Error callback typed as (LitNetError) -> Unit. It clears the adapter's isNavigating flag and
 * fills a ranking-page event with tab1 and fail_reason cp_disbanded, whatever the error was. It
 * then shows the party_room_rank_cp_not_exist toast.
 */
package com.sylabex.party.ranking

import android.content.Context
import androidx.work.n_2
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.R
import analytics.Analytics

internal class NavigateToCpFailure(private val adapter: RankingAdapter, private val tab1: String, private val ctx: Context) : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        adapter.isNavigating = false
        val event = n_2.f()
        event.setPageName("ranking")
        Analytics.putStrings(event, "tab1", tab1, "fail_reason", "cp_disbanded")
        ToastUtils.showToast(ctx.getString(R.string.party_room_rank_cp_not_exist), 0, 3)
    }
}
