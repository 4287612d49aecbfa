/*
 * One CP level's two drawable ids and its title, built positionally by cpLevels.
 */
package com.sylabex.party.couple

import com.sylabex.core.platform.BaseBean

data class LevelRes(
    val bgRes: Int,
    val levelRes: Int,
    val title: String
): BaseBean
