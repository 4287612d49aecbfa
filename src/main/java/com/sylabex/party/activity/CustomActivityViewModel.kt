/*
 * Exposes activity data to the UI by running CustomActivityApi calls through
 * LitViewModel.requestWithResult and posting each outcome into a LiveData. Most streams carry a
 * Pair: the result paired with null on success, or null paired with the error on failure. Quick
 * and custom creation both post to createResultLiveData, so that stream alone can't tell which one
 * produced a result. Only the home list keeps state between calls, in page.
 */
package com.sylabex.party.activity

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.vm.LitViewModel

class CustomActivityViewModel(service: CustomActivityApi) : LitViewModel() {
    /**
     * 活动
     */
    private val activityService: CustomActivityApi = service

    /**
     * 获取自定活动详情
     */
    val activityDetailLiveData: MutableLiveData<Pair<ActivityBean?, LitNetError?>> = MutableLiveData()

    /**
     * 获取自定义活动列表
     */

    val activityListLiveData: MutableLiveData<Pair<List<ActivityBean>?, LitNetError?>> = MutableLiveData()

    /**
     * 获取home活动列表
     */
    val homeActivityListLiveData: MutableLiveData<ListResult<ActivityBean>> = MutableLiveData()
    /**
     * Next page for a home load-more. It starts at 1 and moves only on success, so a failed
     * load-more asks for the same page again.
     */
    private var page = 1;


    /**
     * 获取活动模版
     */
    val templatesLiveData: MutableLiveData<Pair<List<ActivityTemplate>?, LitNetError?>> = MutableLiveData()

    /**
     * 创建/修改自定义活动结果
     */
    val createResultLiveData: MutableLiveData<Pair<ActivityBean?, LitNetError?>> = MutableLiveData()

    /**
     * 获取自定义活动详情
     */
    fun getActivityDetail(activityId: String) {
        requestWithResult(block = {
            activityService.getActivityDetail(activityId)
        }, resultBlock = {
            activityDetailLiveData.postValue(it to null)
        }, errorAction = {
            activityDetailLiveData.postValue(null to it)
        })
    }

    /**
     * 获取自定义活动列表（第一页，每页6条）
     */
    fun getActivityList(partyId: String) {
        // Page and size are fixed at 1 and 6 with no stored state, so every call fetches the same
        // first six items.
        requestWithResult(block = {
            activityService.getActivityList(partyId, 1, 6)
        }, resultBlock = {
            activityListLiveData.postValue(it to null)
        }, errorAction = {
            activityListLiveData.postValue(null to it)
        })
    }

    /**
     * 获取活动模版
     */
    fun getTemplates() {
        requestWithResult(block = {
            activityService.getTemplates()
        }, resultBlock = {
            templatesLiveData.postValue(it to null)
        }, errorAction = {
            templatesLiveData.postValue(null to it)
        })
    }

    /**
     * 快速创建活动
     */
    fun quickCreate(duration: Int, startTime: Long, partyId: String, templateId: String) {
        // The body differs from customCreate only in its keys: template_id here in place of cover,
        // name and desc.
        requestWithResult(block = {
            activityService.createActivity(mapOf(
                "party_id" to partyId,
                "template_id" to templateId,
                "start_ts" to startTime,
                "duration" to duration,
            ))
        }, resultBlock = {
            createResultLiveData.postValue(it to null)
        }, errorAction = {
            createResultLiveData.postValue(null to it)
        })
    }

    /**
     * 创建自定义活动
     */
    fun customCreate(startTime: Long, partyId: String, cover: String, name: String, desc: String, duration: Int) {
        requestWithResult(block = {
            activityService.createActivity(mapOf(
                "party_id" to partyId,
                "cover" to cover,
                "name" to name,
                "desc" to desc,
                "start_ts" to startTime,
                "duration" to duration
            ))
        }, resultBlock = {
            createResultLiveData.postValue(it to null)
        }, errorAction = {
            createResultLiveData.postValue(null to it)
        })
    }


    /**
     * 获取home活动列表
     */
    fun getHomeActivityList(isLoadMore: Boolean) {
        // A refresh always asks for page 1; a load-more uses the stored page. For example, after a
        // refresh and one load-more both succeed, page is 3.
        val nowPage = if (isLoadMore) {
            page
        } else {
            1
        }
        // page becomes nowPage + 1, so a successful refresh resets it to 2. On error an empty list
        // with hasNext false is posted.
        requestWithResult(block = {
            activityService.getNotEndList(nowPage, 10)
        }, resultBlock = {
            homeActivityListLiveData.postValue(ListResult(isLoadMore, it.hasNext, it.list, null))
            page = nowPage + 1
        }, errorAction = {
            homeActivityListLiveData.postValue(ListResult(isLoadMore, false, arrayListOf(), it))
        })
    }
}
