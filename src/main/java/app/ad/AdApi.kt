/*
 * Declares two Retrofit GET calls keyed by a source query: one fetches the ad config, the other
 * checks whether the ad with a given _id is completed. Both return unexecuted Calls wrapping
 * IResult.
 */
package app.ad

import retrofit2.http.GET
import retrofit2.http.Query
import com.valdator.app.ad.bean.AdConf
import com.valdator.app.ad.bean.CheckCompleteResp
import com.sylabex.ofo.network.IResult
import retrofit2.Call

interface AdApi {

    @GET("api/sns/v1/ofo/ad/ad_conf")
    fun getAdConf(@Query("source") source: String): Call<IResult<AdConf>>

    @GET("api/sns/v1/ofo/ad/check_completed")
    fun checkAdCompleted(
        @Query("_id") adId: String,
        @Query("source") source: String
    ): Call<IResult<CheckCompleteResp>>

}
