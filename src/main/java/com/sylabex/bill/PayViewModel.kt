package com.sylabex.bill

import androidx.lifecycle.MutableLiveData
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
     * Registration here is undone in onCleared; keep the two paired so PaymentManager never holds
     * a cleared model.
     */
    init {
        PaymentManager.addListener(this)
    }

    /** Reloads the account; the new coin count arrives through onUpdate as updateTime. */
    fun updateAccountInfo() {
        PaymentManager.updateAccountInfo()
    }

    fun getCodaId(productName: String, payType: String) {
        requestWithResult({ service.createPayOrder(productName, payType) }, { codaIdResult.value = it })
    }

    /**
     * Unlike the other requests, this passes a third callback that sets payStatusError.
     */
    fun getCodaPayStatus(order: String) {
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
     * Assigning value on MutableLiveData must happen on the main thread.
     */
    override fun onUpdate(time: Long) {
        updateTime.value = time
    }
}
