/*
 * Describes one song, local or online, with a playback status taken from the companion constants.
 * equals and hashCode compare only id, so two songs with the same URL match even when their title
 * or status differ.
 */
package com.sylabex.party.music.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.util.LogUtils

class MusicInfo(
    var songUrl: String,//music url
    var title: String,//歌名
    var artist: String,//歌手
    var imgUrl: String,//歌手头像
    var isOnlineMusic: Boolean//是否是在线音乐
) : BaseBean {
    val onlineFileId: String
        get() = if (isOnlineMusic) {
            // Keeps the text after the last slash, so x/y/abc gives abc; with no slash,
            // lastIndexOf is -1 and the whole URL is returned.
            songUrl.substring(songUrl.lastIndexOf("/") + 1)
        } else {
            songUrl
        }

    var status: Int = STATUS_IDEL
    /**
     * Hashed from songUrl once, at construction; assigning songUrl later leaves id unchanged.
     */
    var id: String = LogUtils.md5(songUrl)

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val songInfo: MusicInfo = (o as MusicInfo)
        return id == songInfo.id //这里判断依据仅仅是歌曲的id，
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return StringBuilder("MusicInfo").apply {
            append("{")
            append("artist='").append(artist).append('\'')
            append(", title='").append(title).append('\'')
            append(", songUrl='").append(songUrl).append('\'')
            append(", imgUrl='").append(imgUrl).append('\'')
            append(", isOnlineMusic=").append(isOnlineMusic)
            append(", status=").append(status)
            append(", id='")
            append(id).append("'}")
        }.toString()
    }


    companion object {
        const val STATUS_IDEL: Int = 0
        const val STATUS_PLAY: Int = 1
        const val STATUS_PAUSE: Int = 2
    }
}
