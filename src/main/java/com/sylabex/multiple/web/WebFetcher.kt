/*
 * Downloads offline web page bundles as zip files and keeps the state for that feature in one
 * shared object. preload builds a target path under the fetcher directory from the MD5 of the
 * entity URL, records the entity's metadata under its resource id, and starts a download task
 * whose JSON tag carries the request. fetchServerConfig sends its request only after enabled has
 * been set to true, and success and error go to separate handlers. The cache store, directory and
 * downloader are each created on first use.
 */
package com.sylabex.multiple.web

import android.text.TextUtils
import com.bumptech.glide.e_2
import com.oblavex.litdownloader.DownloadResultAdapter
import com.oblavex.litdownloader.DownloadStorage
import com.oblavex.litdownloader.SimpleDownloader
import com.oblavex.litdownloader.library.DownloadManager
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import com.tencent.mmkv.MMKV
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.IOException
import kotlinx.coroutines.GlobalScope

object WebFetcher {

  var enabled = false

  val cacheStore: MMKV by lazy(WebFetcherCacheStore)
  /**
   * Keyed by resource id and kept in insertion order; a second preload of the same id replaces the
   * earlier entry.
   */
  val extrasByKey = LinkedHashMap<String, HashMap<String, String>>()
  val path: String by lazy(WebFetcherPath)

  val downloader: DownloadStorage by lazy(WebFetcherDownloader)

  /**
   * The offline-web helper the app installs when it enables offline pages (ActionRunnable kind 4
   * sets it just before fetchServerConfig); observers see which helper serves the pages.
   */
  private val helper = MutableLiveData<Any?>()

  fun liveData(): MutableLiveData<Any?> = helper

  fun preload(entity: WebOfflineEntity) {
    val zipFilePath =
      path + File.separator + LogUtils.md5(entity.url()) + ".zip"

    val extras = hashMapOf<String, String>(
      "url" to entity.url(),
      "id" to entity.r_id,
      "zipFile" to zipFilePath,
      "md5" to entity.md5,
      "name" to entity.name,
    )
    // Stored before the URL check below, so an entity whose url() is empty still gets an entry
    // here.
    extrasByKey[entity.r_id] = extras
    val url = entity.url()
    val key = entity.r_id
    val md5 = entity.md5
    val simpleDownloader = downloader as SimpleDownloader
    val listener = simpleDownloader.callback
    if (url.isEmpty()) return
    val request = hashMapOf("url" to url, "id" to key)
    request["fileName"] = zipFilePath
    request["md5"] = md5
    val gson = simpleDownloader.gson
    request["_extra"] = gson.toJson(extras)
    // Make sure the target file exists before the download starts
    val file = File(simpleDownloader.addTempSuffix(zipFilePath))
    // The file with the temporary suffix is created up front, together with its parent
    // directories; if creation throws IOException, no download is started.
    if (!file.exists()) {
      try {
        val parentFile = file.parentFile!!
        if (!parentFile.exists()) {
          parentFile.mkdirs()
        }
        file.createNewFile()
      } catch (e: IOException) {
        return
      }
    }
    DownloadManager.with(e_2.R())
    val task = DownloadManager.load(url)
    task.into(file)
    // The tag holds the request as JSON, and the extras are nested inside it a second time as a
    // JSON string under _extra.
    task.tag(gson.toJson(request))
    task.start(DownloadResultAdapter(simpleDownloader, listener))
  }

  fun fetchServerConfig() {
    if (!enabled) return
    RequestHelper.request(GlobalScope, { fetchServerConfigRequest() }, FetchServerConfigSuccess, FetchServerConfigError)
  }

  fun log(message: String) {
    val builder = StringBuilder()
    if (!TextUtils.isEmpty(message)) {
      builder.append(message)
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty("WebFetcher") && !TextUtils.isEmpty(text)) {
      LogUtils.printLog(3, 2, "WebFetcher", text)
    }
  }
}
