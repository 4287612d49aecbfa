/*
 * Success callback typed as (UserInfo) -> Unit. It builds a ranking-page event with tab1,
 * target_action to_cp_space and the entry's userId, and calls track(). Only then does it hand the
 * fetched UserInfo and the context to b_2.o with cp_ranking.
 */
package com.sylabex.party.ranking

import android.content.Context
import androidx.work.n_2
import com.google.gson.internal.b_2
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.ranking.entity.RankUserInfo

internal class NavigateToCpSuccess(private val tab1: String, private val info: RankUserInfo, private val ctx: Context) :
    Function1<UserInfo, Unit> {
    override fun invoke(userInfo: UserInfo) {
        val event = n_2.f()
        event.setPageName("ranking")
        event.putString("tab1", tab1)
        event.putString("target_action", "to_cp_space")
        event.putString("target_id", info.userId)
        event.track()
        b_2.o(ctx, userInfo, "cp_ranking")
    }
}
