/*
 * Holds up, a string list, plus the down and default_question strings, all starting empty.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class PetIm : BaseBean {
    var up: List<String> = ArrayList()
    var down: String = ""
    var default_question: String = ""
}
