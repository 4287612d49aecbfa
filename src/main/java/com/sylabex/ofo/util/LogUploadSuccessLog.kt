/*
 * Builds a callback that logs a successful third-party SDK log upload and ignores the result it
 * receives.
 */
package com.sylabex.ofo.util

import android.text.TextUtils

fun LogUploadSuccessLog() = { _: Any? ->
    val message = arrayOf("uploadThirdSdkLog, success")
    val builder = StringBuilder()
    for (part in message) {
        if (!TextUtils.isEmpty(part)) {
            builder.append(part)
        }
    }
    val content = builder.toString()
    if (!TextUtils.isEmpty("LogUploadHelper") && !TextUtils.isEmpty(content)) {
        // The tag literal is never empty, so only the content check can skip logging.
        LogUtils.log(3, 2, "LogUploadHelper", content)
    }
}
