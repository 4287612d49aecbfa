/*
 * Declares the Retrofit endpoints for the virtual account, payment orders, club benefits and
 * product lists, as suspend functions that return results wrapped in IResult. Query parameters go
 * in the URL for the GET calls, and the POST calls send a map or a BuyDiamond object as the body.
 * Payment use appears to be createPayOrder for an order, then queryPayOrder with the transaction
 * id to check its result.
 */
package com.sylabex.bill

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VirtualAccountApi {

    @GET("api/sns/v1/ofo/virtual_account/recharge_banners")
    suspend fun getRechargeBanners(): IResult<PartyActivitiesBannerInfo>

    @GET("api/sns/v1/ofo/virtual_account/account_info")
    suspend fun getAccountInfo(): IResult<AccountInfo>

    /**
     * Paging is driven by the caller: current_page and page_size go into the query string, and
     * type filters the kind of record.
     */
    @GET("api/sns/v1/ofo/virtual_account/diamonds_record")
    suspend fun getDiamondsRecord(
        @Query("current_page") currentPage: Int,
        @Query("page_size") pageSize: Int,
        @Query("type") type: String
    ): IResult<HistoryResult>

    /**
     * The payType argument goes out under the query name channel_name, so the Kotlin name and the
     * wire name differ.
     */
    @GET("api/sns/v1/ofo/account/pay_order")
    suspend fun createPayOrder(
        @Query("product_name") productName: String,
        @Query("channel_name") payType: String
    ): IResult<CodaRequest>

    /**
     * The transaction id is sent as the order_ofo query parameter.
     */
    @GET("api/sns/v1/ofo/account/query_pay_order")
    suspend fun queryPayOrder(@Query("order_ofo") txnId: String): IResult<PayResult>

    @GET("api/sns/v1/ofo/v_club/v_club_benefits")
    suspend fun getVClubBenefits(): IResult<VClubResult>

    @POST("api/sns/v1/ofo/virtual_account/report_google_purchase_history")
    suspend fun reportGooglePurchaseHistory(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @POST("api/sns/v1/ofo/account/pay_setting_by_product_id")
    suspend fun getPaySettingByProductId(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<CodaSetting>

    @GET("api/sns/v1/ofo/virtual_account/product_settings")
    suspend fun getProductSettings(): IResult<ProductList>

    /**
     * This method and reportPayDiscountInformAgain post the same BuyDiamond body to the same path,
     * and only their names differ.
     */
    @POST("api/sns/v1/ofo/virtual_account/pay_discount_inform")
    suspend fun reportPayDiscountInform(@Body buyDiamond: BuyDiamond): IResult<Any>

    @POST("api/sns/v1/ofo/virtual_account/pay_discount_inform")
    suspend fun reportPayDiscountInformAgain(@Body buyDiamond: BuyDiamond): IResult<Any>

    /** The times packs (accost, recent visit, super like, infinity follow, withdraw, boost), each category its own list. */
    @GET("api/sns/v1/ofo/virtual_account/other_products")
    suspend fun getOtherProducts(): IResult<OtherProductList>

    /**
     * The payload is a plain list of DiamondProduct rather than a wrapper type such as
     * ProductList.
     */
    @GET("api/sns/v1/ofo/virtual_account/activity_products")
    suspend fun getActivityProducts(): IResult<List<DiamondProduct>>
}
