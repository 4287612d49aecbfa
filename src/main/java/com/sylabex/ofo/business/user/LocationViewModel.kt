/*
 * Sends the country-only setting through userService and publishes it to countryLiveData; both
 * lambdas given to requestSingle use the inverted switch state.
 */
package com.sylabex.ofo.business.user

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.vm.LitViewModel

class LocationViewModel(val userService: OfoApiService) : LitViewModel() {
    val countryLiveData = MutableLiveData<Boolean>()

    fun updateCountry(checked: Boolean) {
        requestSingle({
            countryLiveData.postValue(!checked)
        }, {
            //上传到服务端的值与开关状态相反
            userService.updateOnlyCountry(mapOf("only_country" to !checked))
        })
    }
}
