/*
 * Turns a zipped archive of image frames into a looping frame animation on an ImageView. The
 * archive is unzipped once, into a sibling directory. The frame folder is found and the files are
 * sorted and loaded into an AnimationDrawable at 30 ms per frame. The drawable is then started on
 * the main thread through RequestHelper.runOnMain with the receiver scope. Any unzip or
 * frame-loading exception is logged and leaves the view untouched.
 */
package com.sylabex.party.util

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.sylabex.ofo.business.chat.family.ImageFileFilter
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import comparators.MultiComparator
import java.io.File
import kotlinx.coroutines.CoroutineScope

private fun CoroutineScope.runFrameAnim(frameFile: File, view: ImageView) {
    // Frames are unpacked next to the archive, into "<path>_".
    val decompressDir = frameFile.absolutePath + "_"
    // An existing directory is taken as proof of an earlier unzip, so the archive is extracted
    // only the first time.
    if (!FileUtils.isFileExists(decompressDir)) {
        try {
            LiveDataUtils.unzip(frameFile.absolutePath, decompressDir)
        } catch (e: Exception) {
            val text = "unzip crash: ${e.message}"
            val message = StringBuilder().apply {
                if (!TextUtils.isEmpty(text)) {
                    append(text)
                }
            }.toString()
            if (!TextUtils.isEmpty("PartySendSuitDialog") && !TextUtils.isEmpty(message)) {
                LogUtils.log(3, 2, "PartySendSuitDialog", message)
            }
            return
        }
    }

    // Uses the first subdirectory that holds images, for archives that wrap frames in a folder;
    // otherwise the frames sit directly in decompressDir.
    val frameGroupDir = FileUtils.listFilesInDir(decompressDir).firstOrNull {
        it.isDirectory && !it.listFiles(ImageFileFilter(6)).isNullOrEmpty()
    } ?: File(decompressDir)
    val allFrames = FileUtils.listFilesInDirWithFilter(frameGroupDir, ImageFileFilter(7), false)
    // This sort order is the playback order.
    allFrames.sortWith(MultiComparator(13))

    val bufferAnimation = AnimationDrawable().apply {
        allFrames.forEach {
            // A frame that yields no drawable is skipped. An exception is logged and returns from
            // the whole function, so no partial animation is shown.
            runCatching {
                // At 30 ms per frame, 40 frames make a cycle of 1.2 s.
                addFrame(Drawable.createFromPath(it.absolutePath) ?: return@forEach, 30)
            }.onFailure { cause ->
                val message = StringBuilder().apply {
                    if (!TextUtils.isEmpty(cause.message)) {
                        append(cause.message)
                    }
                }.toString()
                if (!TextUtils.isEmpty("PartySendSuitDialog") && !TextUtils.isEmpty(message)) {
                    LogUtils.log(3, 2, "PartySendSuitDialog", message)
                }
            }.getOrNull() ?: return
        }
    }

    // The drawable is built off the view, and only attaching and starting it happens on the main
    // thread.
    RequestHelper.runOnMain({
        view.visibility = View.VISIBLE
        view.setImageDrawable(bufferAnimation)
        bufferAnimation.start()
    }, this)
}
