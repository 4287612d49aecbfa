/*
 * Heating card counts; a num above zero makes HeatRoomClickListener use the label
 * "adding_one_more_card".
 */
package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean

data class UsingCards(val num: Int, val exposure_num: Int, val total_exposure: Int) : BaseBean
