package com.sylabex.ofo.photopicker

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import com.sylabex.ofo.photopicker.model.PhotoPickerResult
import java.io.File

/**
 * Copies the item the system picker returned behind [uri] into the app's cache and describes the
 * copy: its path, its MIME type and, for a video, its length in ms. When the item can't be read
 * the path is empty, and callers drop such results.
 */
fun buildPhotoPickerResult(context: Context, uri: Uri): PhotoPickerResult {
    val resolver = context.contentResolver
    val mimeType = resolver.getType(uri)
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "jpg"
    val dir = File(context.cacheDir, "photo_picker").apply { mkdirs() }
    val file = File(dir, "PICK_${System.currentTimeMillis()}_${uri.hashCode()}.$extension")
    try {
        val input = resolver.openInputStream(uri) ?: return PhotoPickerResult("", mimeType = mimeType)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
    } catch (e: Exception) {
        return PhotoPickerResult("", mimeType = mimeType)
    }
    var duration: Long? = null
    if (mimeType?.startsWith("video") == true) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } catch (e: Exception) {
        } finally {
            retriever.release()
        }
    }
    return PhotoPickerResult(file.absolutePath, true, mimeType, duration)
}
