/*
 * The response body of the vids poll: the list of A/B test vids.
 */
package com.sylabex.abtest

import com.sylabex.core.platform.BaseBean

data class AbTestVids(
    var vids: List<Int>
) : BaseBean
