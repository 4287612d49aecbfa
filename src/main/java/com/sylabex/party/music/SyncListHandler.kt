/*
 * Seeds the controller's play list with a random sample of cloud tracks and saves it. It copies
 * the received list and shuffles the copy. It then appends up to 15 tracks and asks DataPreLoader
 * to fetch any whose file is not stored locally. Last, it reloads the controller and writes the
 * list as JSON.
 */
package com.sylabex.party.music

import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.music.entity.CloudMusic
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.util.DataPreLoader

internal class SyncListHandler(
    private val controller: MusicController
) : (List<CloudMusic>) -> Unit {
    override fun invoke(list: List<CloudMusic>) {
        val mutable = list.toMutableList()

        // Shuffling a copy leaves the caller's list untouched; from 40 items 15 random ones are
        // taken, from 5 all 5.
        mutable.shuffle()
        val playlist = controller.playList
        for (music in mutable.take(15)) {
            val whitelistGenIds = EnvironmentUtils.whitelistGenedIds
            val url = "https://img.cdn.example" +"/"+ music.fileid
            val musicInfo = MusicInfo(
                url,
                music.music_name,
                music.singer,
                imgUrl = "",
                isOnlineMusic = true
            )
            val localFile = DataPreLoader.instance.getLocalFile(music.fileid)
            if (localFile == null) {
                DataPreLoader.instance.preload(music.fileid, music.md5)
            }
                // Each track is added whether or not its file is local yet, and with no contains
                // check first.
                playlist.add(musicInfo)

        }
        // Saved after loadPlayList, under the key "my_play_list", as JSON of the whole play list.
        controller.loadPlayList()
        controller.storage.putString("my_play_list", JsonUtils.toJson2(controller.playList))
    }
}
