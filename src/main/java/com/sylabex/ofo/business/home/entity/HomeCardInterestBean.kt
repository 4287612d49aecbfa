/*
 * Interest card config: all and same flags default false, max_line 1.
 */
package com.sylabex.ofo.business.home.entity

class HomeCardInterestBean(
    var all: Boolean = false,
    var same: Boolean = false,
    var max_line: Int = 1,
) : HomeCardBaseBean()
