/*
 * Wraps a list of CountDownBoxRainModel entries, under the field res, as a BaseBean.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean

data class CountDownBoxRainRes(
    var res: List<CountDownBoxRainModel>
) : BaseBean
