/*
 * Holds one album entry as a type string and an id string.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class Album (
    var type: String,
    var id: String
) : BaseBean
