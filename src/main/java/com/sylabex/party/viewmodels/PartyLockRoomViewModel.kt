/*
 * Sends room lock and room password requests through PartyApi and posts each call's Boolean result
 * to its own LiveData, lockResult or pwdResult, for observers to react to.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi

class PartyLockRoomViewModel(private val service: PartyApi) : LitViewModel() {

    val pwdResult = MutableLiveData<Boolean>()
    val lockResult = MutableLiveData<Boolean>()

    /**
     * 修改房间锁定状态
     */
    fun changeLockStatus(partyId: String) {
        requestWithResult({
            // The status argument is always the constant 0, so the current lock state is never
            // read here.
            service.changeLockStatus(partyId, 0)
        }, {
            lockResult.value = it
        }, null)
    }

    /**
     * 设置房间密码
     */
    fun setPartyRoomPwd(partyId: String, pwd: String) {
        val data = HashMap<String, String>().apply {
            put("party_id", partyId)
            put("pwd", pwd)
        }
        requestWithResult({ service.setPartyPassword(data) }, { pwdResult.value = it }, null)
    }

}
