/*
 * Merges a page of users into the activity's tags list and records the paging cursor from the
 * page's last item. hasMore is kept as requestPending unless the page is empty.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

class ListResultHandler(private val activity: UserInformationActivity) :
    (ListResult<UserInfo>) -> Unit {
    override fun invoke(carrotBindResult: ListResult<UserInfo>) {
        activity.requestPending = carrotBindResult.hasMore
        if (carrotBindResult.data.isNotEmpty()) {
            val nextUserId = activity.intent.getStringExtra("id") ?: ""
            var nextData: MutableList<UserInfo> = ArrayList()
            //第一次请求时，把打开的用户移到首位；未找到该用户则不添加数据
            if (activity.requestUserId == null) {
                // Each match re-copies the raw page, so the last matching index wins; for example,
                // page [A,B,C] with id C gives [C,A,B].
                carrotBindResult.data.forEachIndexed { index, userInfo ->
                    if (nextUserId == userInfo.user_id) {
                        nextData = carrotBindResult.data.toMutableList()
                        val item = nextData[index]
                        nextData.removeAt(index)
                        nextData.add(0, item)
                    }
                }
            } else {
                nextData = carrotBindResult.data.toMutableList()
            }

            //数据源是否为空，选择设置或添加数据源
            if (activity.tags.isEmpty()) {
                activity.tags = nextData
            } else {
                activity.tags.addAll(nextData)
            }
            //设置下次后台返回的主键
            activity.requestUserId = carrotBindResult.data.last().user_id
            activity.requestMode = carrotBindResult.data.last().ts
        } else {
            activity.requestPending = false
        }
    }
}
