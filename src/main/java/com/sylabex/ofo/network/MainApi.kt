package com.sylabex.ofo.network

import com.valdator.app.ad.bean.AdConf
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The requests the main screen sends at start: ad settings, first-charge offer. */
interface MainApi {
    @GET("api/sns/v1/ofo/ad/ad_conf")
    fun getAdConfig(@Query("source") source: String): Call<IResult<AdConf>>

    @GET("api/sns/v1/ofo/pay/first_charge_info")
    suspend fun getFirstChargeInfo(): IResult<com.sylabex.bill.ProductList>
}
