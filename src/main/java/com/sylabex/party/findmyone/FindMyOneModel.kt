/*
 * Wraps InteractCardApi calls: each method runs one request through requestWithResult and routes
 * the success value into its own MutableLiveData. Only getRecommendList passes a third lambda; the
 * others pass null there.
 */
package com.sylabex.party.findmyone

import androidx.lifecycle.k

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.LitViewModel

class FindMyOneModel(private val service: InteractCardApi) : LitViewModel() {
    val recommendResult = MutableLiveData<FindMineOneResult>()
    val selfCardResult = MutableLiveData<SelfCardInfo>()
    val showStatusResult = MutableLiveData<Boolean>()
    val sayHiResult = MutableLiveData<String>()
    val nowStateResult = MutableLiveData<NowStateInfo>()

    fun getNowState(user_id: String) {
        requestWithResult(
            { service.getNowState(user_id) },
            {
                // userId is filled from the argument before the value is handed on, tying the
                // state to the user it was requested for.
                it.userId = user_id
                nowStateResult.k(it)
            },
            null
        )
    }
        
        fun getSelfCard() {
            requestWithResult(
                { service.getCard() },
                {
                    selfCardResult.k(it)
                },
                null
            )
        }

        fun getRecommendList(loadMore: Boolean, pageNum: Int, pageSize: Int) {
            requestWithResult(
                { service.getRecommendList(pageNum, pageSize) },
                {
                    recommendResult.k(FindMineOneResult(loadMore, null, it))
                },
                {
                    // loadMore is never sent to the service; on either outcome it is copied into
                    // the result, and a failure yields an empty list plus the error.
                    recommendResult.k(FindMineOneResult(loadMore, it, emptyList()))
                }
            )
        }

        fun sayHi(target_real_user_id: String) {
            requestWithResult(
                { service.sayHi(target_real_user_id) },
                {
                    // Observers receive the target id, not the response.
                    sayHiResult.k(target_real_user_id)
                },
                null
            )
        }

        fun setIsShow(isShow: Boolean) {
            requestWithResult(
                { service.setIsShow(isShow) }, {
                    // The requested flag is echoed back, since the response is not read.
                    showStatusResult.k(isShow)
                },
                null
            )
        }

    /** The post-guide dialog's name for setIsShow. */
    fun updateShowStatus(isShow: Boolean) = setIsShow(isShow)
}
