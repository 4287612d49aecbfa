/*
 * Decides the environment by comparing one fixed base URL with the test and formal URLs, or by
 * searching it for "test" or "formal". With the URL as written, isTestEnv and isFormalEnv return
 * false. isPreRelease returns true, because its second comparison matches the URL against itself.
 */
package com.sylabex.ofo.util

import android.text.TextUtils

object EnvironmentUtils {

    fun isTestEnv(): Boolean {
        return TextUtils.equals("https://prod.service.example/", "http://test.service.example/")
                || "https://prod.service.example/".contains("test")
    }

    fun isFormalEnv(): Boolean {
        return TextUtils.equals("https://prod.service.example/", "http://formal.service.example/")
                || "https://prod.service.example/".contains("formal")
    }


    // 建立白名单个人genedid列表：
    val whitelistGenedIds = setOf(
        "1000001",
        "1000002",
        "1000003"
    )

    /**
     * Exact string match against the three ids in whitelistGenedIds.
     */
    fun isWhitelisted(genedId: String): Boolean = whitelistGenedIds.contains(genedId)

    @JvmStatic
    fun isPreRelease(): Boolean =
        TextUtils.equals(
            "https://prod.service.example/",
            "http://formal.service.example/"
        ) || TextUtils.equals(
            "https://prod.service.example/",
            "https://prod.service.example/"
        ) || "https://prod.service.example/".contains("formal")

}
