/*
 * Holds one sound effect's name, thumbnail and file id.
 */
package com.sylabex.party.view

import com.sylabex.core.platform.BaseBean

data class SoundEffect(
    var party_sound_effect_name: String,
    var thumbnail: String,
    var fileid: String
) : BaseBean
