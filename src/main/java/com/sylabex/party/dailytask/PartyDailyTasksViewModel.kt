/*
 * Exposes party daily-task data (sign-in, task list, green diamond balance, redemption store and
 * redemption records) to the screen through LiveData fields. Each public method hands one PartyApi
 * call to requestWithResult, inherited from LitViewModel, and writes that call's result into its
 * matching field from the result callback. No method reads another method's field, so callers can
 * invoke them in any order. Only the redemption-record method supplies an error callback, which
 * puts failures into the same LiveData as successes.
 */
package com.sylabex.party.dailytask

import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.DailyTaskListInfo
import com.sylabex.party.entity.DailyTaskSignInResult
import com.sylabex.party.entity.DailyTaskSignInRewardInfo
import com.sylabex.party.entity.GreenDiamondAccount
import com.sylabex.party.entity.RedemptionRecordResult
import com.sylabex.party.entity.RedemptionStoreInfo
import com.sylabex.party.entity.RedemptionStoreItemInfo
import androidx.lifecycle.MutableLiveData
import livedata.EventLiveData

class PartyDailyTasksViewModel(private val service: PartyApi) : LitViewModel() {

    val signInRewardInfo = MutableLiveData<DailyTaskSignInRewardInfo>()
    val signInResult = MutableLiveData<DailyTaskSignInResult>()
    val dailyTaskList = MutableLiveData<DailyTaskListInfo>()
    /**
     * Nullable, unlike the sign-in and task-list fields, so it accepts a null account result.
     */
    val greenDiamondAccount = MutableLiveData<GreenDiamondAccount?>()
    
    val redemptionStoreInfo = MutableLiveData<RedemptionStoreInfo>()
    /**
     * Receives the item the caller passed in, not the server's reply, so observers learn which
     * item was redeemed.
     */
    val redeemEvent = EventLiveData<RedemptionStoreItemInfo>()
    val redemptionRecord = MutableLiveData<RedemptionRecordResult?>()

    /**
     * Typed Any? because it stores whatever the claim call returns without interpreting it.
     */
    val claimResult = MutableLiveData<Any?>()
    /**
     * The task is identified to the server only by enumValue, sent under the key "enum_value".
     */
    fun claimTask(enumValue: Int) {
        requestWithResult( block = {
            service.claimTask(HashMap<String, Any>().apply { put("enum_value", enumValue) })
        }, resultBlock = {
            claimResult.value = it
        })
    }

    fun getDailyTaskList() {
        requestWithResult(
            block = {
                service.getDailyTaskInfo()
            },
            resultBlock = {
                dailyTaskList.value = it
            }
        )
    }

    fun getGreenDiamondAccount() {
        requestWithResult(
            block = {
                service.getGreenDiamondAmount()
            },
            resultBlock = {
                greenDiamondAccount.value = it
            }
        )
    }

    fun dailySignIn() {
        requestWithResult(
            block = {
                service.dailySignIn()
            },
            resultBlock = {
                signInResult.value = it
            }
        )
    }

    fun getSignInRewardInfo() {
        requestWithResult(
            block = {
                service.getSignInRewardInfo()
            },
            resultBlock = {
                signInRewardInfo.value = it
            }
        )
    }

    fun getRedemptionStoreInfo() {
        requestWithResult(
            block = {
                service.getRedemptionStoreInfo()
            },
            resultBlock = {
                redemptionStoreInfo.value = it
            }
        )
    }

    fun redeemResource(info: RedemptionStoreItemInfo) {
        requestWithResult(
            block = {
                service.redeemDailyTaskResource(HashMap<String, Any>().apply {
                    // Only these two fields of the item go into the request body.
                    put("resource_id", info.resource_id)
                    put("num", info.num)
                })
            },
            resultBlock = {
                redeemEvent.value = info
            }
        )
    }

    /**
     * Both outcomes post a RedemptionRecordResult that carries isLoadMore through. Success leaves
     * the error slot null and takes record_info_list. Failure stores the error and an empty list.
     */
    fun getRedemptionRecord(pageNum: Int, pageSize: Int, isLoadMore: Boolean) {
        requestWithResult(
            block = {
                service.getRedemptionRecord(pageNum, pageSize)
            },
            resultBlock = {
                redemptionRecord.value = RedemptionRecordResult(isLoadMore, null, it.record_info_list)
            },
            errorAction = {
                redemptionRecord.value = RedemptionRecordResult(isLoadMore, it, emptyList())
            }
        )
    }
}
