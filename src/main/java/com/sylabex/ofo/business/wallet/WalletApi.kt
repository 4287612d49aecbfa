/*
 * Declares the wallet endpoints as Retrofit suspend functions, each wrapping its payload in
 * IResult. They cover product settings, paged history records, currency transfer and the
 * third-party payment result.
 */
package com.sylabex.ofo.business.wallet

import com.sylabex.bill.HistoryResult
import com.sylabex.bill.ProductList
import com.sylabex.ofo.network.IResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WalletApi {

    @GET("api/sns/v1/ofo/virtual_account/product_settings")
    suspend fun getProductSettings(): IResult<ProductList>

    /**
     * currentPage and page_size are sent as given; type and account_type choose which records are
     * returned.
     */
    @GET("api/sns/v1/ofo/virtual_account/diamonds_record")
    suspend fun getDiamondsRecord(
        @Query("current_page") currentPage: Int,
        @Query("page_size") page_size: Int,
        @Query("type") type: String,
        @Query("account_type") account: String
    ): IResult<HistoryResult>

    @POST("api/sns/v1/ofo/virtual_account/trans_type")
    suspend fun transferCurrency(
        @Body params: MutableMap<String, @JvmSuppressWildcards Any?>
    ): IResult<TransferCurrencyResult>

    /**
     * Retrofit omits a query parameter whose value is null, so a null payNumber or toprizzOrderNo
     * is not sent at all.
     */
    @GET("api/sns/v1/toprizz/pay/third/res")
    suspend fun getThirdPayResult(
        @Query("toprizz_pay") toprizzPay: String,
        @Query("pay_number") payNumber: String?,
        @Query("toprizz_order_no") toprizzOrderNo: String?
    ): IResult<ThirdPayResult>

}
