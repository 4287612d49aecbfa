/*
 * Holds a reassignable list of CountDownCoinsRainModel entries as a BaseBean data class.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class CountDownCoinsRainRes(
    var res: List<CountDownCoinsRainModel>
): BaseBean
