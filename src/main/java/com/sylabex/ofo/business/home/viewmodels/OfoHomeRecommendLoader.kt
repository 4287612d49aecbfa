/*
 * Builds a list of up to six RecommendBean entries. Two requests run in parallel on the IO
 * dispatcher: one for followed online users of another gender, and one for reranked daily
 * recommendations. Their results are merged on the main thread, followed users first, and
 * published to rewindResult.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import com.sylabex.ofo.business.home.util.CardRerankHelper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.business.login.entity.UserInfo
import dialogs.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal suspend fun OfoHomeModel.loadRecommendData() {
    // awaitAll rethrows a request failure, so one failed call skips publishing and leaves
    // rewindResult unchanged.
    try {
        withContext(Dispatchers.IO) {
            val results = listOf(
                async {
                    // Keeps only users whose gender is known and differs from the current user's,
                    // whose online status is non-empty, and who have is_follow set. Missing data
                    // yields null.
                    DialogUtils.getRequestList(
                        userService3,
                        "20",
                        "",
                        0,
                        true
                    ).data?.users
                        ?.filter { user ->
                            user.gender != null && user.gender != LoginModel.currentUser.gender && !user.online_status.isNullOrEmpty() && user.is_follow
                        }
                },
                async {
                    val recommendationsWithParty = homeService.getRecommendationsWithParty(
                        20, false, "daily_recommend"
                    )
                    recommendationsWithParty.data?.user_info_list?.let {
                        // Reranks a copy of the cards, then keeps only the UserInfo entries of the
                        // reranked list.
                        val empty =
                            CardRerankHelper().rerankBlankCases(
                                java.util.ArrayList(
                                    it
                                ), false
                            )
                        empty.filterIsInstance<UserInfo>()
                    }
                }
            ).awaitAll()

            // Beans are built and rewindResult is set inside this main-thread block.
            RequestHelper.runOnMain({

                val beans = mutableListOf<RecommendBean>()
                // Takes at most three followed users. A null result contributes none.
                val onlineWeb = if (results[0] != null) results[0]!!.subList(
                    0, 3.coerceAtMost(results[0]!!.size)
                ) else listOf()
                onlineWeb.forEach {
                    beans.add(
                        RecommendBean(
                            it, fromCard = false
                        )
                    )
                }

                // The remaining slots up to six are filled from recommendations. For example, two
                // followed users leave four slots, and three available recommendations then give
                // five beans in total.
                val recommendNum = 6 - beans.size
                val recommend = if (results[1] != null) results[1]!!.subList(
                    0, recommendNum.coerceAtMost(results[1]!!.size)
                ) else listOf()
                recommend.forEach {
                    beans.add(
                        RecommendBean(
                            it, fromCard = true
                        )
                    )
                }

                // Recommendation beans are marked fromCard true and followed users false, so
                // consumers can tell the two sources apart.
                rewindResult.value = beans
            }, this)
        }
    } catch (e: Throwable) {
        // Loading failures are ignored
    }
}
