/*
 * Holds one avatar choice: its field value and whether it is selected.
 */
package com.sylabex.ofo.business.login.steps

import com.sylabex.core.platform.BaseBean

class AvatarInfo(
    var selected: Boolean = false,
    var field: String
) : BaseBean
