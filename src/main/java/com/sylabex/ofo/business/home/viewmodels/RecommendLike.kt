package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun OfoHomeModel.recommendLike(
    requestAgree: List<RecommendBean>,
    requestRefuse: List<RecommendBean>,
    homeAgree: List<RecommendBean>,
    homeRefuse: List<RecommendBean>
) {
    coroutineScope {
        val result = ArrayList<Deferred<IResult<Any>>>()
        if (requestAgree.isNotEmpty()) {
            requestAgree.forEach {
                result.add(async { recommendLikeRequest(this@recommendLike, it) })
            }
        }
        if (requestRefuse.isNotEmpty()) {
            // All refusals go in one batched call. Agrees are sent as one request per item.
            result.add(async { recommendRefuseRequest(this@recommendLike, requestRefuse) })
        }
        if (homeAgree.isNotEmpty()) {
            homeAgree.forEach {
                // GA track
                GAEvent("right_slide").apply {
                    setPageName("home")
                    setPageElement("picture")
                    putString("tab", "daily recommendations")
                    setCampaign("social")
                }.track()
                result.add(async { recommendFollowRequest(this@recommendLike, it) })
            }
        }
        if (homeRefuse.isNotEmpty()) {
            homeRefuse.forEach {
                // GA track
                GAEvent("left_slide").apply {
                    setPageName("home")
                    setPageElement("picture")
                    putString("tab", "daily recommendations")
                    setCampaign("social")
                }.track()
                result.add(async { sendHomeRefuse(this@recommendLike, it) })
            }
        }
        // Results keep launch order, so the last failure message follows that order. awaitAll
        // rethrows the first failure and cancels the other requests.
        val awaitAll = result.awaitAll()
        // Results are applied on the main thread only after every request has finished.
        RequestHelper.runOnMain({
            applyRecommendLikeResults(this@recommendLike, awaitAll)
        }, this)
    }
}
