/*
 * Base for home card configs, carrying an index that defaults to 0.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

open class HomeCardBaseBean(
    var index: Int = 0
) : BaseBean
