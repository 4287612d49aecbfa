/*
 * Config bean holding a priority list of strings, empty by default.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class MyLikesTab : BaseBean {


    var priority: List<String> = ArrayList()
}
