/*
 * Displays a profile image file in an ImageView. A file that exists, holds at least 4 bytes and
 * begins with a ZIP signature is extracted next to itself and its images become frames. Any other
 * file is shown as a static image through the dialog. Extraction failures, archives without images
 * and frame decode errors end the call early. Only a multi-frame result is built into an
 * AnimationDrawable, which is then started on the main thread.
 */
package com.sylabex.party.dialog

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView

import com.blankj.utilcode.util.FileUtils
import com.sylabex.ofo.business.chat.family.ImageFileFilter
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import comparators.MultiComparator

import java.io.File
import java.io.RandomAccessFile

import kotlinx.coroutines.CoroutineScope

private const val TAG = "MemberProfileDialog"

/**
 * 启动帧动画/图片加载。若 [frameFile] 为 ZIP 包，先解压为帧序列并播放（只有一帧时作为静态图加载）；
 * 若 [frameFile] 不是 ZIP 包，直接作为静态图加载。
 */
internal suspend fun CoroutineScope.startFrameAnim(dialog: MemberProfileDialog,frameFile: File, view: ImageView) {
    // ZIP 文件头签名：PK\x03\x04 | PK\x05\x06 | PK\x07\x08
    val isZip = frameFile.exists() && frameFile.length() >= 4 && try {
        // readInt reads the first 4 bytes big-endian. A missing or too-short file skips the read,
        // and an I/O error counts as not ZIP.
        RandomAccessFile(frameFile, "r").use { raf ->
            val magic = raf.readInt()
            magic == 0x504B0304 || magic == 0x504B0506 || magic == 0x504B0708
        }
    } catch (e: Exception) { false }

    LogUtils.d(TAG, arrayOf("startFrameAnim: isZip=$isZip"), 2)

    if (!isZip) {
        // 非 ZIP，直接静态加载
        dialog.applySingleImageToView(view, frameFile)
        return
    }

    // Example: /a/b.zip extracts to /a/b.zip_.
    val unzipDir = frameFile.absolutePath + "_"
    // If that directory already exists, extraction is skipped and its earlier contents are reused.
    if (!FileUtils.isFileExists(unzipDir)) {
        try {
            LiveDataUtils.unzipFile(frameFile.absolutePath, unzipDir)
            LogUtils.d(TAG, arrayOf("startFrameAnim: unzip ok, dir=$unzipDir"), 2)
        } catch (e: Exception) {
            val message = "startFrameAnim: unzip crash: ${e.message}"
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
                LogUtils.log(3, 2, TAG, message)
            }
            // When unzipping fails, nothing is shown on the view.
            return
        }
    }

    // 优先使用解压目录下第一个含有图片的子目录
    val unzipDirFile = File(unzipDir)
    // listFiles returns null for unreadable directories, and the == true test treats that as no
    // images. Without a matching subdirectory the extraction root is used.
    val imageFiles = FileUtils.listFilesInDir(unzipDir)
        .firstOrNull { it.isDirectory && it.listFiles(ImageFileFilter(2))?.isNotEmpty() == true }
        ?: unzipDirFile

    val files = FileUtils.listFilesInDirWithFilter(imageFiles, ImageFileFilter(3), false)
        .sortedWith(MultiComparator(11))
        .toMutableList()

    LogUtils.d(TAG, arrayOf("startFrameAnim: getImageFiles count=${files.size}"), 2)
    if (files.isEmpty()) {
        LogUtils.d(TAG, arrayOf("startFrameAnim: zip has no image files"), 2)
        return
    }
    // A single frame gets static display instead of a one-frame animation.
    if (files.size == 1) {
        // 单帧 ZIP：作为静态图片直接显示，不播放帧动画
        dialog.applySingleImageToView(view, files[0])
        return
    }
    // 多帧 ZIP：组装帧动画，在主线程播放
    val animDrawable = AnimationDrawable().apply {
        files.forEach { file ->
            try {
                // A file that cannot decode to a Drawable is skipped, and the loop continues with
                // the next file.
                val drawable = Drawable.createFromPath(file.absolutePath) ?: return@forEach
                // Each frame lasts 80 ms, so 10 frames make an 800 ms cycle.
                addFrame(drawable, 80)
            } catch (e: Throwable) {
                val message = "startFrameAnim: addFrame error: ${e.message}"
                if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
                    LogUtils.log(3, 2, TAG, message)
                }
                // apply and forEach are inline, so this return leaves startFrameAnim entirely, and
                // no animation is shown.
                return
            }
        }
    }
    // View changes must happen on the main thread, so the started animation is posted there with
    // this scope.
    RequestHelper.runOnMain({ FrameAnimStartAction(view, animDrawable).invoke(this) }, this)
}
