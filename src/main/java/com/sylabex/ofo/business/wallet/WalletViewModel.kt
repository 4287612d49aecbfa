/*
 * Exposes wallet operations to the UI: loading diamond products, paging through diamond history,
 * checking a third-party payment and converting diamonds to coins. Each public method hands a
 * WalletApi call to requestWithResult with a success and a failure callback, and each callback
 * writes to one LiveData field, so observers of these fields receive every outcome. The Pair-typed
 * fields get either a result or an error, never both, from the shown code. nextPage is the only
 * state that a request outcome changes besides those fields.
 */
package com.sylabex.ofo.business.wallet

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.sylabex.bill.ProductList
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.vm.LitViewModel

class WalletViewModel(val service: WalletApi) : LitViewModel() {
    /**
     * Holds the page after the last successfully loaded history page; a failed request leaves it
     * unchanged.
     */
    var nextPage = 1
    var historyType = "income"
    val historyResult = MutableLiveData<ListResult<*>>()
    val transferResult = MutableLiveData<WalletResult>()
    val diamondProducts = MutableLiveData<Pair<ProductList?, LitNetError?>>()
    val thirdPayResult = MutableLiveData<Pair<ThirdPayResult?, LitNetError?>>()

    fun emitThirdPayError(msg: String) {
        LogUtils.logError("WalletViewModel", "emitThirdPayError = $msg")
        // Locally detected input errors use code -1 and wrap an IllegalArgumentException with the
        // same message, so observers handle them through the same Pair as network failures.
        thirdPayResult.value = Pair(null, LitNetError(-1, msg, IllegalArgumentException(msg)))
    }

    fun getDiamondProductList() {
        requestWithResult({ service.getProductSettings() }, {
            diamondProducts.value = Pair(it, null)
        }, {
            diamondProducts.value = Pair(null, it)
        })
    }

    fun getHistory(pageNum: Int, type: String, account: String, loadMore: Boolean) {
        requestWithResult({
            // Page size is fixed at 20 records per request.
            service.getDiamondsRecord(pageNum, 20, type, account)
        }, {
            // Loading page 2 sets nextPage to 3, so the next load-more request asks for page 3.
            nextPage = pageNum + 1
            historyResult.value =
                ListResult(loadMore, it.has_next, it.record)
        }, {
            // On failure the observer still gets the loadMore flag, along with an empty list,
            // has-next set to false and the error.
            historyResult.value = ListResult(loadMore, false, emptyList<Any>(), it)
        })
    }

    fun queryThirdPayRes(params: ThirdPayCallbackParams) {
        // Trimming makes a whitespace-only provider value count as empty and get rejected below.
        val toprizzPay = params.toprizzPay.trim()
        // Debug log, skipped when the message is empty
        val message =
            "queryThirdPayRes, toprizzPay = $toprizzPay, payNumber = ${params.payNumber}, toprizzOrderNo = ${params.toprizzOrderNo}"
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val log = builder.toString()
        if (!TextUtils.isEmpty("WalletViewModel") && !TextUtils.isEmpty(log)) {
            LogUtils.printLog(3, 2, "WalletViewModel", log)
        }
        if (toprizzPay.isEmpty()) {
            emitThirdPayError("invalid toprizz_pay")
            return
        }

        // The "deepgrow" provider is queried by pay number and every other provider by order
        // number; the unused identifier is passed as null.
        if (toprizzPay == "deepgrow") {
            val payNumber = params.payNumber?.trim()
            if (payNumber.isNullOrEmpty()) {
                emitThirdPayError("invalid pay_number")
            } else {
                // Success logs the completed flag and toast, then publishes the result; failure
                // logs the error message and publishes the error.
                requestWithResult({service.getThirdPayResult(toprizzPay, payNumber, null)}, {
                    val successMessage = "queryThirdPayRes success, completed = ${it.completed}, toast = ${it.toast}"
                    val successBuilder = StringBuilder()
                    if (!TextUtils.isEmpty(successMessage)) {
                        successBuilder.append(successMessage)
                    }
                    val successLog = successBuilder.toString()
                    if (!TextUtils.isEmpty("WalletViewModel") && !TextUtils.isEmpty(successLog)) {
                        LogUtils.printLog(3, 2, "WalletViewModel", successLog)
                    }
                    thirdPayResult.value = Pair(it, null)
                }, {
                    LogUtils.logError("WalletViewModel", "queryThirdPayRes error = ${it.message}")
                    thirdPayResult.value = Pair(null, it)
                })
            }
        } else {
            val orderNo = params.toprizzOrderNo?.trim()
            if (orderNo.isNullOrEmpty()) {
                emitThirdPayError("invalid toprizz_order_no")
            } else {
                requestWithResult({service.getThirdPayResult(toprizzPay, null, orderNo)}, {
                    val successMessage = "queryThirdPayRes success, completed = ${it.completed}, toast = ${it.toast}"
                    val successBuilder = StringBuilder()
                    if (!TextUtils.isEmpty(successMessage)) {
                        successBuilder.append(successMessage)
                    }
                    val successLog = successBuilder.toString()
                    if (!TextUtils.isEmpty("WalletViewModel") && !TextUtils.isEmpty(successLog)) {
                        LogUtils.printLog(3, 2, "WalletViewModel", successLog)
                    }
                    thirdPayResult.value = Pair(it, null)
                }, {
                    LogUtils.logError("WalletViewModel", "queryThirdPayRes error = ${it.message}")
                    thirdPayResult.value = Pair(null, it)
                })
            }
        }
    }

    fun transferDiamondToCoins(diamonds: Int) {
        requestWithResult({
            // For diamonds = 100 the body asks to move 100 from the "diamonds" account to the
            // "coins" account.
            service.transferCurrency(
                hashMapOf(
                    "from_num" to diamonds,
                    "from_account" to "diamonds",
                    "to_account" to "coins"
                )
            )
        }, {
            // On success, fromTypeValue from the response is published with no error; on failure,
            // 0 is published with the error.
            transferResult.value = WalletResult(it.fromTypeValue, null)
        }, {
            transferResult.value = WalletResult(0, it)
        })
    }

}
