/*
 * Holds a bio length limit received as a BaseBean.
 */
package com.sylabex.ofo.business.user.entity

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class Bio(
    var bio_limit: Int = 0
) : BaseBean
