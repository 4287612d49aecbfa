/*
 * Plays a frame animation from a zip archive. The receiver file is unzipped beside itself, and the
 * frames are taken from the first subdirectory that holds images, or else from the unzip root. The
 * frames are sorted and loaded into an AnimationDrawable at 80 ms each. Unzipping and decoding run
 * in the calling coroutine, and only showing the view and starting the drawable are posted through
 * RequestHelper.runOnMain. An unzip or decode exception is logged and ends the call without
 * touching the view.
 */
package com.sylabex.ofo.business.chat.family

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.unzipFile
import comparators.MultiComparator
import kotlinx.coroutines.coroutineScope
import java.io.File

suspend fun File.startFrameAnim(dialog: FamilyMemberProfileDialog, view: ImageView): Unit = coroutineScope {
    // The frames are unzipped beside the archive, into its path with a trailing "_".
    val unzipPath = "${absolutePath}_"

    fun logError(text: String?) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(text)) {
            builder.append(text)
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("PartySendSuitDialog") && !TextUtils.isEmpty(message)) {
            LogUtils.write(3, 2, "PartySendSuitDialog", message)
        }
    }

    fun startUnzip(): Boolean {
        // Extraction runs only when FileUtils.isFileExists(unzipPath) is false; a thrown unzip error aborts the
        // animation.
        if (!FileUtils.isFileExists(unzipPath)) {
            try {
                unzipFile(absolutePath, unzipPath)
            } catch (e: Exception) {
                logError("unzip crash: ${e.message}")
                return false
            }
        }
        return true
    }

    // Returns the first entry of the unzip root that is a directory containing at least one file
    // accepted by ImageFileFilter(0), or null if there is none.
    fun findSubDir(): File? {
        fun isImageDir(dir: File): Boolean {
            if (!dir.isDirectory) return false
            val images = dir.listFiles(ImageFileFilter(0))
            return !images.isNullOrEmpty()
        }
        val list = FileUtils.listFilesInDir(unzipPath)
        val find = list.find(::isImageDir)
        return find
    }

    fun findFrames(): MutableList<File> {
        val subDir = findSubDir()
        // Without such a subdirectory, frames come straight from the unzip root, and the false
        // flag keeps the listing non-recursive.
        val dirFiles = FileUtils.listFilesInDirWithFilter(subDir ?: File(unzipPath), ImageFileFilter(1), false)
        // Sorting sets the playback order, and lists of zero or one file are left as they are.
        if (dirFiles.size > 1) {
            java.util.Collections.sort(dirFiles, MultiComparator(kind = 10))
        }
        return dirFiles
    }

    fun loadBitmap(frameDrawable: AnimationDrawable): AnimationDrawable? {
        val directory: MutableList<File> = findFrames()
        for (f2 in directory) {
            try {
                val bitmap = Drawable.createFromPath(f2.absolutePath)
                // A file that createFromPath turns into null is skipped, but a thrown error
                // discards the whole animation by returning null.
                if (bitmap != null) {
                    frameDrawable.addFrame(bitmap, 80)
                }
            } catch (throwable: Throwable) {
                logError(throwable.message)
                return null
            }
        }
        return frameDrawable
    }

    fun startAnimation(drawable: AnimationDrawable) {
        view.visibility = View.VISIBLE
        view.setImageDrawable(drawable)
        drawable.start()
    }

    val frameDrawable = AnimationDrawable()
    if (!startUnzip()) return@coroutineScope
    val drawable = loadBitmap(frameDrawable)
    // A null result means decoding threw, so the view stays untouched, while a drawable with no
    // frames is still shown and started.
    drawable?.also { frames ->
        RequestHelper.runOnMain({ startAnimation(frames) }, this)
    }
}
