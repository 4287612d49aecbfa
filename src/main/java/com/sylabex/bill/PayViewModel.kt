/*
 * Exposes payment data to the UI. Each request method calls one VirtualAccountApi endpoint through
 * requestWithResult and writes the successful result into its own LiveData. The view model
 * registers with PaymentManager on creation and unregisters in onCleared, so refreshes started by
 * updateAccountInfo come back through onUpdate into updateTime. pay chooses between a web pay page
 * and a store purchase, and records a wallet recharge event only when one of them starts.
 */
package com.sylabex.bill

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.work.n_2
import com.sylabex.config.AppConfigManager
import com.valdator.app.ad.ui.AdWebLauncher
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.entity.PartyActivitiesBannerInfo

class PayViewModel(val service: VirtualAccountApi) : LitViewModel(), UpdateListener {

    val updateTime = MutableLiveData<Long>()

    val codaIdResult = MutableLiveData<CodaRequest>()
    val payStatusResult = MutableLiveData<PayResult>()
    val payStatusError = MutableLiveData<Boolean>()
    val vClubResult = MutableLiveData<VClubResult>()
    val rechargeBannerResult = MutableLiveData<PartyActivitiesBannerInfo>()
    val diamondProductResult = MutableLiveData<ProductList>()

    /**
     * Paired with removeListener in onCleared, so the listener is dropped once the view model is
     * cleared.
     */
    init {
        PaymentManager.addListener(this)
    }

    /**
     * Buys [product]: through the web pay page when the product list enables H5 pay and a pay url
     * is configured (payment_url, else third_pay_h5_url; the page returns through [launcher]),
     * otherwise through Google Play when the product has its store details. Sends the wallet's
     * payment event when a purchase starts.
     */
    fun pay(activity: Activity, product: DiamondProduct, enableH5Pay: Boolean, launcher: ActivityResultLauncher<Intent>) {
        // payment_url takes priority and third_pay_h5_url is used only when it is empty; if both
        // are empty, the web path is skipped.
        var payUrl = AppConfigManager.getAppConfig().payment_url
        if (payUrl.isEmpty()) {
            payUrl = AppConfigManager.getAppConfig().third_pay_h5_url
        }
        // A null product_id becomes empty, which also rules out the web path.
        val productId = product.product_id ?: ""
        if (enableH5Pay && payUrl.isNotEmpty() && productId.isNotEmpty()) {
            // Keeps any query the configured url already has and adds source=wallet to it.
            val url = Uri.parse(payUrl).buildUpon().appendQueryParameter("source", "wallet").build().toString()
            launcher.launch(AdWebLauncher.newIntent(activity, url, product))
        } else if (product.skuDetails != null) {
            n_2.s(activity, product)
        } else {
            // Neither path applies, so the method returns before the event is built and nothing is
            // sent.
            return
        }
        n_2.m().apply {
            setPage("wallet")
            setElement("payment")
            setAction("recharge")
        }.send()
    }

    /** Reloads the account; the new coin count arrives through onUpdate as updateTime. */
    fun updateAccountInfo() {
        PaymentManager.updateAccountInfo()
    }

    fun getCodaId(productName: String, payType: String) {
        requestWithResult({ service.createPayOrder(productName, payType) }, { codaIdResult.value = it })
    }

    fun getCodaPayStatus(order: String) {
        // Only this request passes a failure handler, which sets payStatusError to true; the other
        // requests update their LiveData only on success.
        requestWithResult(
            { service.queryPayOrder(order) },
            { payStatusResult.value = it },
            { payStatusError.value = true }
        )
    }

    fun getVClubInfo() {
        requestWithResult({ service.getVClubBenefits() }, { vClubResult.value = it })
    }

    fun getRechargeBanners() {
        requestWithResult({ service.getRechargeBanners() }, { rechargeBannerResult.value = it })
    }

    fun getDiamondProductList() {
        requestWithResult({ service.getProductSettings() }, { diamondProductResult.value = it })
    }

    override fun onCleared() {
        super.onCleared()
        PaymentManager.removeListener(this)
    }

    /**
     * MutableLiveData.value must be set on the main thread, so this relies on PaymentManager
     * calling back there.
     */
    override fun onUpdate(time: Long) {
        updateTime.value = time
    }
}
