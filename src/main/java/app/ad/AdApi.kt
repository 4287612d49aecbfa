package app.ad

import H8.f_2
import H8.t_2
import com.valdator.app.ad.bean.AdConf
import com.valdator.app.ad.bean.CheckCompleteResp
import com.sylabex.ofo.network.IResult
import retrofit2.Call

/**
 * Retrofit service. Each method returns a Call that runs only when executed or enqueued.
 */
interface AdApi {

    /**
     * The source query parameter is sent on both requests.
     */
    @f_2("api/sns/v1/ofo/ad/ad_conf")
    fun getAdConf(@t_2("source") source: String): Call<IResult<AdConf>>

    @f_2("api/sns/v1/ofo/ad/check_completed")
    fun checkAdCompleted(
        @t_2("_id") adId: String,
        @t_2("source") source: String
    ): Call<IResult<CheckCompleteResp>>

}
