package com.oblavex.litdownloader

import I3.SdkHelper

import java.util.LinkedHashSet

import com.blankj.utilcode.util.FileUtils

abstract class DownloadStorage(val path: String) {

    init {
        FileUtils.createOrExistsDir(FileUtils.getFileByPath(path))
    }

    var callback: SdkHelper? = null
    /**
     * Keeps insertion order and drops duplicate entries.
     */
    val pending = LinkedHashSet<String?>()
}
