/*
 * Holds process-wide A/B test state in an object. On first access it loads vids from the JSON
 * "vids" entry of an MMKV store. It also keeps the last poll time and a flag that blocks
 * overlapping polls.
 */
package com.sylabex.abtest

import android.text.TextUtils
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.tencent.mmkv.MMKV

object AbTestState {
    @JvmField
    val sp: MMKV = MMKV.k("litmatch_abtest_sp")

    @JvmField
    var vids: List<Int> = emptyList()

    @JvmField
    var lastCheckTime: Long = 0L

    @JvmField
    var pollingScheduled: Boolean = false

    init {
        val value = sp.getString("vids", "")
        // A missing or empty entry leaves vids as an empty list.
        if (!TextUtils.isEmpty(value)) {
            val config = JsonUtils.gson.fromJson(value, AbCacheVids::class.java)
            if (config != null) {
                vids = config.vids
                // lastCheckTime is still 0 at this point, so the logged time is always 0.
                val message = arrayOf("abtest config:$vids $lastCheckTime")
                val builder = StringBuilder()
                val first = message[0]
                if (!TextUtils.isEmpty(first)) {
                    builder.append(first)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("AbTestModel") && !TextUtils.isEmpty(text)) {
                    // The log line is written only when the JSON parses to a non-null config.
                    LogUtils.log(3, 2, "AbTestModel", text)
                }
            }
        }
    }
}
