/*
 * Holds the fields for starting a box rain; toString lists all four fields in data-class form.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean

data class StartBoxRainModel(
    var user_id: String,
    var box_id: String,
    var target: Int,
    var box_price: Int
) : BaseBean {
    override fun toString(): String = "StartBoxRainModel(user_id=$user_id, box_id=$box_id, target=$target, box_price=$box_price)"
}
