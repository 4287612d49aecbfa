/*
 * One pet choice: fileid and greeting strings, both empty by default.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class PetSelection : BaseBean {
    var fileid: String = ""
    var greeting: String = ""
}
