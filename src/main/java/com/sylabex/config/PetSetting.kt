/*
 * Top-level pet config: enable_pets defaults to false, pet_selections to empty, and im to null.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class PetSetting : BaseBean {
    var enable_pets: Boolean = false
    var pet_selections: List<PetSelection> = ArrayList()
    var im: PetIm? = null
}
