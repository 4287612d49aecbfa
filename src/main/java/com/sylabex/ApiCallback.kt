/*
 * Handles a Retrofit result in one of two ways, chosen by mode. With mode 0 it only logs how the
 * report of an unread-message count went; that count is carried in payload as an IntRef. With any
 * other mode it handles a paged secondary-name fetch. A failure there schedules a DelayedAction
 * retry while SecondaryNameCache.loadVersion is below 3. A successful page is written into
 * SecondaryNameCache's map and preferences, and then the next page is requested.
 */
package com.sylabex

import android.os.Handler
import android.text.TextUtils
import com.sylabex.config.SecondaryNameCache
import com.sylabex.ofo.business.chat.entity.SecondaryNameResult
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.util.LogUtils
import java.io.Serializable
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.DelayedAction

class ApiCallback : Callback<Any> {

    /**
     * The runtime type must match mode: an IntRef for mode 0, and a String for the retry in other
     * modes. A mismatch throws ClassCastException at the cast.
     */
    val payload: Serializable
    val mode: Int

    constructor(payload: Serializable, mode: Int) {
        this.payload = payload
        this.mode = mode
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (mode) {
            0 -> {
                val unreadNum = payload as Ref.IntRef
                LogUtils.log(4, 2, "OfoApp", "report unreadMessageNum error,num: ${unreadNum.element} , msg: ${t.localizedMessage}")
            }
            else -> {
                // 拉取第二名称api失败
                if (SecondaryNameCache.loadVersion < 3) {
                    // 设置重试
                    val contextId = payload as String
                    // The no-argument Handler uses the current thread's Looper. The retry runs
                    // after 1000 ms with the same contextId and the constant 2.
                    Handler().postDelayed(DelayedAction(contextId, 2), 1_000)
                }
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (mode) {
            0 -> {
                val unreadNum = payload as Ref.IntRef
                LogUtils.log(4, 2, "OfoApp", "report unreadMessageNum success,num: ${unreadNum.element}")
            }
            else -> {
                // 第二名称接口返回
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // The body is assumed to be an IResult; a result code of 0 with non-null
                        // data counts as success, and anything else is ignored.
                        val iResult = body as IResult<*>
                        val result = iResult.result
                        if (result == 0 && iResult.data != null) {
                            val secondaryNameResult = iResult.data as SecondaryNameResult
                            if (secondaryNameResult.names.isNotEmpty()) {
                                // Each name overwrites the map entry for its to_user_id, so a
                                // later page replaces an earlier value for a duplicate id. An
                                // empty to_user_name deletes the persisted entry instead of
                                // storing it.
                                secondaryNameResult.names.forEach { secondaryName ->
                                    SecondaryNameCache.secondaryNames[secondaryName.to_user_id] = secondaryName
                                    if (!TextUtils.isEmpty(secondaryName.to_user_name)) {
                                        SecondaryNameCache.preferences.value.putString(secondaryName.to_user_id, secondaryName.to_user_name)
                                    } else {
                                        SecondaryNameCache.preferences.value.removeValueForKey(secondaryName.to_user_id)
                                    }
                                }
                            }
                            // 如果有下一页数据，继续拉取
                            if (!TextUtils.isEmpty(secondaryNameResult.next)) {
                                // Pages chain: each response with a non-empty next triggers the
                                // following request, and an empty next ends the chain.
                                SecondaryNameCache.fetchSecondaryNames(secondaryNameResult.next)
                            }
                        }
                    }
                }
            }
        }
    }
}
