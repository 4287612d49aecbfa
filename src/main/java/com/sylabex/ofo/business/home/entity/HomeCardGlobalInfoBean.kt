/*
 * Global info card config holding an inner_sort string list, empty by default.
 */
package com.sylabex.ofo.business.home.entity

class HomeCardGlobalInfoBean(
    var inner_sort: List<String> = emptyList()
) : HomeCardBaseBean()
