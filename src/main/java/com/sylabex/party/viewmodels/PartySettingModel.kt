/*
 * Each method sends one PartyApi request through the base view model's request helpers and posts
 * the outcome to a matching LiveData. The receive_room_invitation flag is passed to d_2.H in two
 * places: after the setting loads, and after a type 9 switch succeeds.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.UserSetting

class PartySettingModel(val service: PartyApi) : LitViewModel() {

    val settingLiveData = MutableLiveData<UserSetting>()
    val modifyLiveData = MutableLiveData<Boolean>()
    val adminPermissionLiveData = MutableLiveData<Any>()

    fun loadSetting() {
        requestWithResult({
            service.getPrivacySetting()
        }, {
            settingLiveData.value = it
            d_2.H("receive_room_invitation", it.receive_room_invitation)
        }, null)
    }

    fun modifySettings(data: Map<String, Any>) {
        requestSingle(block = {
            service.togglePrivacySwitch(data)
        }, resultBlock = {
            modifyLiveData.value = true
            // switch type 9 carries the room invitation flag
            if (data["switch_type"] == 9) {
                // Only an Int 1 under on_or_off yields true. A 0, a missing key or a non-Int value
                // such as 1L passes false.
                d_2.H("receive_room_invitation", data["on_or_off"] == 1)
            }
        })
    }

    fun updateAdminPermission(data: HashMap<String, Any>) {
        requestWithResult({
            service.updateAdminPrivilege(data)
        }, {
            adminPermissionLiveData.value = it
        }, null)
    }

}
