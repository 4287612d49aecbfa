package com.sylabex.party.util

import java.io.File

/**
 * The music previews' downloads, under the name the cloud music list's click reads: the files are
 * DataPreLoader's (cached by file id; a download is a preload, and DataPreLoader's listeners, the
 * music list among them, hear when the file is ready).
 */
class MusicDownloader private constructor() {

    /** The downloaded file of [fileId]; null while it is missing or still downloading. */
    fun getCachedFile(fileId: String?): File? = DataPreLoader.instance.getLocalFile(fileId)

    /** Starts the download of [fileId] (checked against [md5] when one is given). */
    fun download(fileId: String?, md5: String?) = DataPreLoader.instance.preload(fileId, md5)

    companion object {
        @JvmStatic
        val instance = MusicDownloader()
    }
}
