/*
 * Zips the given files and directories into one log.zip in the app cache and uploads it as the
 * multipart part named log. The archive is written and closed before the request starts, so the
 * upload only ever sees a finished zip.
 */
package com.sylabex.ofo.util

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.context.AppHelper

//上传用户的三方SDK日志
suspend fun uploadThirdSdkLog(listFile: List<File?>): IResult<Any> {
    val logFile =
        File("${AppHelper.getApplication().cacheDir.absolutePath}${File.separator}log.zip")
    //清除旧的日志压缩包
    ZipOutputStream(
        FileOutputStream(logFile)
    ).use { zipOut ->
        listFile.filterNotNull().forEach { file ->
            if (!file.addToZip("", zipOut)) {
                // The first file that fails ends the loop, and the partly filled archive is still
                // uploaded.
                return@use
            }
        }
    }
    return RequestHelper.api.create(LogUploadApi::class.java).uploadLog(
        MultipartBody.Part.createFormData("log", logFile.name, logFile.asRequestBody("multipart/form-data".toMediaType()))
    )
}

/**
 * Writes this file (a directory with everything under it) into [zipOut] under [basePath].
 * Returns false when a file can't be read or written.
 */
private fun File.addToZip(basePath: String, zipOut: ZipOutputStream): Boolean {
    // For example, basePath "logs" and name "a.txt" give "logs/a.txt", and an empty basePath gives
    // just "a.txt".
    val entryName = if (basePath.isEmpty()) name else basePath + File.separator + name
    return try {
        if (isDirectory) {
            // all stops at the first failing child, and an empty or unlistable directory returns
            // true without adding any entry.
            listFiles().orEmpty().all { it.addToZip(entryName, zipOut) }
        } else {
            zipOut.putNextEntry(java.util.zip.ZipEntry(entryName))
            inputStream().use { it.copyTo(zipOut) }
            zipOut.closeEntry()
            true
        }
    } catch (e: java.io.IOException) {
        false
    }
}
