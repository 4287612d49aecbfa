/*
 * A singleton String callback whose invoke body is empty.
 */
package com.sylabex.party.dialog

/**
 * updateInfo 使用的回调，收到结果后不做任何处理。
 */
internal object UpdateInfoCallback : (String) -> Unit {
    override fun invoke(it: String) {

    }

}
