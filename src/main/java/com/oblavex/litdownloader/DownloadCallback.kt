package com.oblavex.litdownloader

/** Told of each finished, checksum-verified download: its target file, the saved path and the request's extras. */
interface DownloadCallback {
    fun onResult(fileName: String, path: String, extra: Map<String?, String?>)
}
