/*
 * The JSON shape of the cached A/B vids; AbTestState reads its vids on load.
 */
package com.sylabex.abtest

import com.sylabex.core.platform.BaseBean

data class AbCacheVids(var vids: List<Int>, var time: Long) : BaseBean
