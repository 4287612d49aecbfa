package com.sylabex.ofo.business.wallet

import com.sylabex.bill.HistoryResult
import com.sylabex.bill.ProductList
import com.sylabex.ofo.network.IResult

/**
 * Suspend endpoints for products, history, currency transfer and third-party pay results.
 */
interface WalletApi {

    @H8.f_2("api/sns/v1/ofo/virtual_account/product_settings")
    suspend fun getProductSettings(): IResult<ProductList>

    /**
     * Paged by current_page and page_size; type and account_type are sent as given.
     */
    @H8.f_2("api/sns/v1/ofo/virtual_account/diamonds_record")
    suspend fun getDiamondsRecord(
        @H8.t_2("current_page") currentPage: Int,
        @H8.t_2("page_size") page_size: Int,
        @H8.t_2("type") type: String,
        @H8.t_2("account_type") account: String
    ): IResult<HistoryResult>

    /**
     * All request values travel in one map, whose type allows null values.
     */
    @H8.o_2("api/sns/v1/ofo/virtual_account/trans_type")
    suspend fun transferCurrency(
        @H8.a params: MutableMap<String, @JvmSuppressWildcards Any?>
    ): IResult<TransferCurrencyResult>

    /**
     * pay_number and toprizz_order_no may be null, as in ThirdPayCallbackParams.
     */
    @H8.f_2("api/sns/v1/toprizz/pay/third/res")
    suspend fun getThirdPayResult(
        @H8.t_2("toprizz_pay") toprizzPay: String,
        @H8.t_2("pay_number") payNumber: String?,
        @H8.t_2("toprizz_order_no") toprizzOrderNo: String?
    ): IResult<ThirdPayResult>

}
