/*
 * Builds a callback that logs a failed third-party SDK log upload, with the error's message and
 * code joined into one line.
 */
package com.sylabex.ofo.util

import android.text.TextUtils
import com.sylabex.ofo.network.LitNetError

fun LogUploadFailureLog() =
    { it: LitNetError ->
        val message = arrayOf("uploadThirdSdkLog, failed: ${it.message} + ${it.code}")
        val builder = StringBuilder()
        for (part in message) {
            // Empty parts are skipped, but the single part here always has text.
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val content = builder.toString()
        if (!TextUtils.isEmpty("LogUploadHelper") && !TextUtils.isEmpty(content)) {
            LogUtils.log(3, 2, "LogUploadHelper", content)
        }
    }
