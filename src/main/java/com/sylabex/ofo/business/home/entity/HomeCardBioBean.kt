/*
 * Bio card config: a max_line value defaulting to 1, plus inherited index.
 */
package com.sylabex.ofo.business.home.entity

class HomeCardBioBean(
    var max_line: Int = 1
) : HomeCardBaseBean()
