/*
 * Requests accost info for a user and passes the result to accostInfoLiveData.k, then copies both
 * remaining-count fields into LoginModel.currentUser and hands that object to
 * LoginModel.updateUserInfo. When no free accosts remain and the direct_messages_new config int is
 * 0, an AccostLimitReachedEvent is posted on the default EventBus. The error block shows a toast
 * only when the error carries a non-null message.
 */
package com.sylabex.ofo.business.home.viewmodels

import androidx.lifecycle.k
import androidx.lifecycle.MutableLiveData
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.ranking.ToastUtils
import events.AccostLimitReachedEvent
import org.greenrobot.eventbus.EventBus

open class AccostModel(private val userService: OfoApiService) :LitViewModel() {
    val accostInfoLiveData = MutableLiveData<AccostInfoBean>()

    fun getAccostInfo(userId: String) {
        requestWithResult({
            userService.getAccostInfo(userId)
        }, {
            accostInfoLiveData.k(it)

            val type = LoginModel.pendingLoginType
            val userInfo = LoginModel.currentUser
            userInfo.remaining_accost_times = it.remaining_accost_times
            userInfo.purchased_remaining_accost_times = it.purchased_remaining_accost_times
            LoginModel.updateUserInfo(userInfo)
            // With remaining_accost_times 0 and the config value 0, the event is posted; with the
            // config value 1, no event is posted, whatever the count.
            if (it.remaining_accost_times <= 0 && ConfigValues.getInt("direct_messages_new", 0) == 0) {
                EventBus.getDefault().post(AccostLimitReachedEvent())
            }
        }, {
            it.message?.apply {
                ToastUtils.showToast(
                    this,
                    if (it.code == -9999) 2131690911 else 2131690912,
                    2
                )
            }
        }
        )
    }
}
