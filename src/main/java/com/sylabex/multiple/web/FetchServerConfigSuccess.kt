/*
 * Reconciles the server's list of offline web packages with the records in the cache store and the
 * files on disk. Each entity is keyed "/name/index.html". A new key or a changed md5 stores the
 * entity's JSON and calls WebFetcher.preload, and a changed md5 first deletes the old directory.
 * When the md5 matches but index.html is gone, the entity is refetched only if k_2.B returns false
 * for the package path. Afterwards each stored key missing from the server list that ends in
 * /index.html has its directory deleted and its key removed.
 */
package com.sylabex.multiple.web

import android.text.TextUtils
import androidx.core.app.k_2
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import utils.FileUtils
import java.io.File

internal object FetchServerConfigSuccess : (List<WebOfflineEntity>) -> Unit {
    override fun invoke(it: List<WebOfflineEntity>) {
        val urlsToFetch = ArrayList<String>()
        it.forEach { entity ->
            val key = "/" + entity.name + "/index.html"
            urlsToFetch.add(key)

            if (WebFetcher.cacheStore.containsKey(key)) {
                val cache = WebFetcher.cacheStore.getString(key, "")
                // The stored value is the JSON written by toJson2 for an earlier entity, so it
                // parses back into WebOfflineEntity.
                val cacheEntity = JsonUtils.gson.fromJson(cache, WebOfflineEntity::class.java)

                if (cacheEntity.md5 == entity.md5) {
                    // check whether cache delete.
                    val cachePath = WebFetcher.path + key
                    WebFetcher.log("checkCache >>> $cachePath")
                    if (File(cachePath).exists()) {
                        WebFetcher.log("checkCache >>> index.html already exits.")
                    } else {
                        WebFetcher.log("checkCache >>> index.html not found. doFetch...")

                        val zipPath = WebFetcher.path + "/" + cacheEntity.name
                        if (!k_2.B(zipPath)) {
                            WebFetcher.cacheStore.putString(key, JsonUtils.toJson2(entity!!))
                            WebFetcher.preload(entity!!)
                        }
                    }
                } else {
                    // The directory is built from the cached name, so the old package's files are
                    // the ones removed even if the name changed.
                    val toFetch = WebFetcher.path + "/" + cacheEntity.name
                    WebFetcher.log("checkCache >>> remove old file if exits.")
                    FileUtils.deleteRecursively(toFetch)
                    WebFetcher.cacheStore.putString(key, JsonUtils.toJson2(entity!!))
                    WebFetcher.preload(entity!!)
                }
            } else {
                WebFetcher.cacheStore.putString(key, JsonUtils.toJson2(entity!!))
                WebFetcher.preload(entity!!)
            }
        }
        // Cleanup runs only when the server returned at least one entity, so an empty list never
        // clears the cache.
        if (urlsToFetch.isNotEmpty()) {
            val all = WebFetcher.cacheStore.allKeys()
            if (all != null) {
                val toFetchKeys = all.toList()
                val toFetchKeysSet = toFetchKeys.toMutableSet()
                toFetchKeysSet.removeAll(urlsToFetch.toSet())

                if (toFetchKeysSet.isNotEmpty()) {
                    val debugLog = "maybe should delete those keys >> ${JsonUtils.toJson2(toFetchKeysSet)}"
                    val builder = StringBuilder()
                    if (!TextUtils.isEmpty(debugLog)) {
                        builder.append(debugLog)
                    }
                    val message = builder.toString()
                    val tag = "WebFetcher"
                    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                        LogUtils.printLog(3, 2, tag, message)
                    }
                    toFetchKeysSet.forEach { key ->
                        if (key.endsWith("/index.html")) {
                            // For a key of "/faq/index.html", the directory deleted is
                            // WebFetcher.path + "/faq".
                            val path = WebFetcher.path + key.replace("/index.html", "")
                            WebFetcher.log("delete path >> $path , result: ${FileUtils.deleteRecursively(path)}")
                            WebFetcher.cacheStore.removeValueForKey(key)
                        }
                    }
                }
            }
        }
    }
}
