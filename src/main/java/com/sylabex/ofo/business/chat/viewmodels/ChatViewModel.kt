/*
 * Sends a secondary-name update for a target user through the service and, in the result callback,
 * publishes the submitted name to secondaryName for observers.
 */
package com.sylabex.ofo.business.chat.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.vm.LitViewModel

class ChatViewModel(private val service: OfoApiService) : LitViewModel() {

    val secondaryName = MutableLiveData<String>()

    fun updateSecondaryName(
        target_user_id: String,
        name: String,
        is_virtual: String,
        group_id: String
    ) {
        // secondaryName receives the name passed in here, not any value read from the response.
        requestWithResult(
            block = {
                service.updateSecondaryName(
                    target_user_id,
                    name,
                    is_virtual,
                    group_id
                )
            },
            resultBlock = {
                secondaryName.value = name
            }
        )
    }
}
