/*
 * Holds one cloud song; as a data class, its equality and hashing compare all five fields.
 */
package com.sylabex.party.music.entity

import com.sylabex.core.platform.BaseBean

data class CloudMusic(
    var music_name: String,
    var singer: String,
    var r_id: String,
    var fileid: String,
    var md5: String?
) : BaseBean
