/*
 * Keeps the user's play list, saves it as JSON in MMKV storage, and plays its entries through the
 * RTC engine's audio mixing. On creation the list either comes from one first cloud page fetch
 * (done once, controlled by a stored flag) or is read from storage, and the controller registers
 * as a DataPreLoader listener. play() holds a new track in pendingMusic while another is still
 * mixing. It finds local tracks through MediaStore and online tracks in the preload cache; an
 * online track that is not cached yet is downloaded and played later from onPreloadFinished.
 * pause, stop and play report the playing state to the server and to the user's mic status through
 * syncStatus.
 */
package com.sylabex.party.music

import tracker.ActivityTracker
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import app.context.AppHelper
import com.blankj.utilcode.util.FileUtils
import com.sylabex.R
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.MusicStoppedEvent
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyMusicEvent
import com.sylabex.party.PartyMusicHolder
import com.sylabex.party.VoiceEngineHolder
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.PreloadCallback
import com.tencent.mmkv.MMKV
import events.AppEventBus
import io.agora.rtc.Constants
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import app.util.ToastAndJsonUtils
import views.ViewFinder

class MusicController : PreloadCallback {

    val rtcEngine = VoiceEngineHolder.getInstance().rtcEngine

    // 我的歌单
    val playList: ArrayList<MusicInfo> = ArrayList()

    // 播放模式
    var playMode = 1
    // 当前播放的音乐，可能为空
    var currentMusic: MusicInfo? = null
    // 当前没有在播放音乐
    var isIdle = true

    // 上次播放的音乐
    var lastPlayedMusic : MusicInfo? = null
    // 等下要播放的，current 还在播放中时先放着
    var pendingMusic: MusicInfo? = null
    // 等下要播放的，但是还没读到本地
    var pendingDownloadMusic: MusicInfo? = null

    var playState = -1
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The MMKV store is created the first time storage is read.
     */
    private val cacheStore = lazy(MusicCacheStoreFactory)

    init {
        // The flag is stored right after the request is launched, not when it succeeds, so a
        // failed first fetch is never tried again. In this branch loadPlayList is not called.
        if (!storage.getBoolean(KEY_INIT_PLAY_LIST, false) && !AppConfigManager.getAppConfig().disable_cloud_music) {
            RequestHelper.request(GlobalScope, { fetchFirstCloudMusicPage() }, { it?.let(SyncListHandler(this)) }, null)
            storage.putBoolean(KEY_INIT_PLAY_LIST, true)
        } else {
            loadPlayList()
        }
        // Paired with the removeListener call in stop().
        DataPreLoader.instance.addListener(this)
    }

    internal val storage: MMKV
        get() = cacheStore.value

    /**
     * 添加一首歌
     */
    fun addMusic(music: MusicInfo): Boolean {
        // A duplicate is rejected and nothing is saved.
        if (playList.contains(music)) {
            return false
        }
        // New tracks go to the front, and every change rewrites the whole list in storage.
        playList.add(0, music)
        storage.putString(KEY_PLAY_LIST, JsonUtils.toJson2(playList))
        return true
    }

    /**
     * 从本地加载歌单
     */
    fun loadPlayList() {
        val list = JsonUtils.parseList(MusicInfo::class.java, storage.getString(KEY_PLAY_LIST, "")) as List<MusicInfo>
        // Entries are appended without clearing playList first, and each restored entry starts
        // with status 0.
        for (music in list) {
            music.status = 0
            playList.add(music)
        }
    }

    /**
     * 播放下一首
     */
    fun playNext(): Boolean {
        // If currentMusic is set but not in the list, indexOf returns -1, which is not null, so
        // the elvis fallback is skipped and playback starts at index 0. Example with 3 entries:
        // current at index 2 gives newIndex 3, which is past the end, so play wraps to index 0.
        var indexOfCurrent = currentMusic?.let { playList.indexOf(it) } ?: lastPlayedMusic?.let { playList.indexOf(it) } ?: -1

        logDebug("play next:" + indexOfCurrent)
        val newIndex = indexOfCurrent + 1
        if (newIndex < playList.size) {
            play(playList[newIndex])
            return true
        } else if (playList.isNotEmpty()) {
            play(playList[0])
            return true
        }
        return false
    }

    /**
     * 随机播放一首
     */
    fun playRandom() {
        if (playList.isNotEmpty()) {
            // The upper bound is exclusive. The pick may be the current track, and play() then
            // returns without doing anything.
            val index: Int = Random.nextInt(0, playList.size)
            play(playList[index])
        }
    }

    fun play(info: MusicInfo?) {
        if (currentMusic != null) {
            if (currentMusic == info) {
                logDebug("same music, just return")
                // 已经在播放，避免重复调用
                return
            }

            // Something is still mixing, so the new track is only stored in pendingMusic, the
            // current mixing is stopped, and nothing new is started here.
            if ((playState == Constants.AUDIO_MIXING_STATE_PLAYING) || (playState == Constants.AUDIO_MIXING_STATE_PAUSED && rtcEngine.audioMixingCurrentPosition > 0)) {
                pendingMusic = info
                rtcEngine.stopAudioMixing()
                logDebug("stop last music" + rtcEngine.audioMixingCurrentPosition)
                return
            }
        }

        var result = 0
        // A null info also goes down this path. The track is found by its file path in the
        // device's audio library.
        if (info == null || !info.isOnlineMusic) {
            // 本地音乐：从媒体库查出对应的 uri
            var cursor: Cursor? = null
            var uri: Uri? = null
            try {
                val cursorUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val columns = arrayOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.SIZE
                )
                cursor = AppHelper.getContext().contentResolver.query(
                    cursorUri,
                    columns,
                    MediaStore.Audio.Media.DATA + "='" + info?.songUrl?.replace("'", "''") + "'",
                    null,
                    null
                )
                if (cursor == null) {
                    return
                }
                cursor.count
                // If several rows match, the last row's _ID wins.
                while (cursor.moveToNext()) {
                    uri = Uri.withAppendedPath(cursorUri, cursor.getInt(0).toString() + "")
                }
            } catch (e: Exception) {
                LogUtils.logException(e, TAG)
            } finally {
                if (null != cursor) cursor.close()
            }
            // If there is no match or the query failed, the method returns and the playback state
            // stays as it was.
            if (null == uri) return

            // A cycle count of 1 plays the file once.
            result = rtcEngine.startAudioMixing(uri.toString(), false, false, 1)
        } else {
            // 线上上传的
            val localPath = info.onlineFileId
            val file: File? = DataPreLoader.instance.getLocalFile(localPath)
            // The file is not cached yet: start downloading it, remember the track in
            // pendingDownloadMusic and return. onPreloadFinished plays it when the download
            // arrives.
            if (file == null) {
                DataPreLoader.instance.preload(localPath, "")
                AppEventBus.getInstance().post(PartyMusicHolder(info))
                pendingDownloadMusic = info
                ToastAndJsonUtils.showToast(ActivityTracker.getTopActivity(), ViewFinder.getString(R.string.downloading_song_only))
                return
            }
            result = rtcEngine.startAudioMixing(file.absolutePath, false, false, 1)
        }

        logDebug("start play: $info result:$result")
        // Playing state is updated only when startAudioMixing returns 0.
        if (result == 0) {
            currentMusic = info
            pendingDownloadMusic = null
            AppEventBus.getInstance().post(PartyMusicHolder(currentMusic))
            syncStatus(true)
            isIdle = false
        }

        // This runs whether or not playback started. It applies the admin mute of the current
        // user's mic to the local audio stream again.
        PartyModel.getInstance().currentSession?.let {
            val currentMic = it.findMicStatus(LoginModel.currentUser.user_id)
            if (currentMic != null) {
                val adminMute = currentMic.isAdminMute
                it.audioManager.rtcEngine?.muteLocalAudioStream(adminMute)
            }
        }
    }

    fun pause() {
        // The isIdle guard makes a second pause do nothing. Unlike stop(), the play list is not
        // saved here.
        if (isIdle) {
            return
        }
        rtcEngine.stopAudioMixing()
        syncStatus(false)
        currentMusic?.let {
            it.status = 0
            currentMusic = null
            AppEventBus.getInstance().post(PartyMusicEvent(it))
        }
        isIdle = true
    }

    /**
     * Unlike pause(), this runs every time. It also resets every entry's status, saves the list,
     * drops queued handler work, and unregisters from DataPreLoader.
     */
    fun stop() {
        rtcEngine.stopAudioMixing()
        syncStatus(false)
        currentMusic?.let {
            it.status = 0
            currentMusic = null
            AppEventBus.getInstance().post(PartyMusicEvent(it))
        }
        for (it in playList) {
            if (it == null) {
                continue
            }
            it.status = 0
        }
        storage.putString(KEY_PLAY_LIST, JsonUtils.toJson2(playList))
        mainHandler.removeCallbacksAndMessages(null)
        AppEventBus.getInstance().post(MusicStoppedEvent())
        DataPreLoader.instance.removeListener(this)
        isIdle = true
    }

    fun removeMusic(info: MusicInfo?): Boolean {
        if (info == null) {
            return false
        }
        // The current track is paused even if removing it below fails.
        if (info == currentMusic) {
            pause()
        }
        if (playList.remove(info)) {
            // 删除本地缓存
            FileUtils.delete(DataPreLoader.instance.getLocalPath(info.onlineFileId))
            storage.putString(KEY_PLAY_LIST, JsonUtils.toJson2(playList))
            return true
        }
        return false
    }

    override fun onPreloadFinished(file: File, onlineFileId: String) {
        // Every matching entry gets an update event. The loop breaks only after it finds and plays
        // the pending download.
        for (it in playList) {
            if (TextUtils.equals(onlineFileId, it.onlineFileId)) {
                AppEventBus.getInstance().post(PartyMusicHolder(it))
                if (TextUtils.equals(onlineFileId, pendingDownloadMusic?.onlineFileId)) {
                    play(it)
                    pendingDownloadMusic = null
                    break
                }
            }
        }
    }

    companion object {
        private const val TAG = "MusicController"
        private const val KEY_PLAY_LIST = "my_play_list"
        private const val KEY_INIT_PLAY_LIST = "inited_my_play_list"

        // 非空消息以 debug 级别写日志
        private fun logDebug(message: String) {
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(text)) {
                LogUtils.log(3, 2, TAG, text)
            }
        }

        /**
         * Callable from Java as a static method.
         */
        @JvmStatic
        fun syncStatus(withMusic: Boolean) {
            // Nothing is sent when there is no party session.
            val partySession = PartyModel.getInstance().currentSession ?:return
            val map = HashMap<String, String>()
            map["party_id"] = PartyModel.getInstance().currentSession?.room?.id?:""
            if (withMusic) {
                // The request is launched in GlobalScope; a non-null response goes to the start or
                // end callback, and there is no error handler.
                RequestHelper.request(GlobalScope, { startCloudMusicSync(map) }, { it?.let(SyncStatusStartCallback) }, null)
            } else {
                RequestHelper.request(GlobalScope, { endCloudMusicSync(map) }, { it?.let(SyncStatusEndCallback) }, null)
            }

            val micStatus = partySession.findMicStatus(LoginModel.currentUser.user_id)
            // The local mic flag is updated right away, without waiting for the server response.
            if (micStatus != null && micStatus.withMusic != withMusic) {
                micStatus.withMusic = withMusic
            }
        }
    }
}
