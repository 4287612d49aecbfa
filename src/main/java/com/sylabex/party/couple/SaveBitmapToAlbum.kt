/*
 * Saves a bitmap as a full-quality JPEG into a DCIM subfolder and shows a success toast only when
 * the write completes. Below API 29 it checks storage permission, creates a file in the public
 * DCIM directory, compresses the bitmap into it and broadcasts a media-scan intent. From API 29 it
 * inserts a pending MediaStore row, streams the image into it and then clears the pending flag,
 * deleting the row if writing fails. The failure paths leave the saved flag false, so no toast
 * appears.
 */
package com.sylabex.party.couple

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.r_2
import com.bumptech.glide.e_2
import com.sylabex.party.ranking.ToastUtils
import io.sentry.android.core.L_2
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.D_2

internal object SaveBitmapToAlbum : Function1<Bitmap, Unit> {
    override fun invoke(it: Bitmap) {
        // This context supplies the package name, the permission checks, the content resolver and
        // the scan broadcast.
        val context = e_2.R()
        val format = Bitmap.CompressFormat.JPEG
        var dirName = ""
        // An empty directory name falls back to the package name, which becomes the subfolder
        // under DCIM.
        if (TextUtils.isEmpty(dirName)) {
            dirName = context.packageName
        }
        // Only JPEG gets a custom extension; any other format would use its enum name, for example
        // PNG.
        val extension: String = if (format == Bitmap.CompressFormat.JPEG) {
            "JPG"
        } else {
            format.name
        }
        // A timestamp of 12345 gives "12345_100.JPG", so saves made in different milliseconds get
        // different names.
        val fileName =
            System.currentTimeMillis().toString() + "_" + "100" + "." + extension
        // The toast below is shown only when the save succeeded.
        var saved = false
        // The labelled run lets each failed check leave early with return@save and still reach the
        // toast check at the end.
        run save@{
            if (Build.VERSION.SDK_INT < 29) {
                // Before scoped storage the file is written straight into the public DCIM folder.
                val permissions = "android.permission.WRITE_EXTERNAL_STORAGE"
                // Any entry in the pair's second list aborts the save, and each entry in its first
                // list must still pass a runtime grant check.
                val deniedPermissions = r_2.a(permissions)
                if (deniedPermissions.second.isNotEmpty()) {
                    L_2.e("ImageUtils", "save to album need storage permission")
                    return@save
                }
                for (s in deniedPermissions.first) {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            s
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        L_2.e("ImageUtils", "save to album need storage permission")
                        return@save
                    }
                }
                val path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                )
                // The target is DCIM/<dirName>/<fileName>, so the subfolder may have to be created
                // below.
                val file = File(path, "$dirName/$fileName")
                // Zero-sized or recycled bitmaps are rejected before any file is touched.
                if (it.width == 0 || it.height == 0) {
                    L_2.e("ImageUtils", "bitmap is empty.")
                    return@save
                }
                if (it.isRecycled) {
                    L_2.e("ImageUtils", "bitmap is recycled.")
                    return@save
                }
                // Work continues only when no file exists or the old one was deleted; if deletion,
                // directory creation or createNewFile fails, control falls through to the failure
                // message below.
                if (!file.exists() || file.delete()) {
                    if (FileUtils.createOrExistsDir(file.parentFile)) {
                        val created = try {
                            file.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            false
                        }
                        if (created) {
                            var os: BufferedOutputStream? = null
                            var compressed = false
                            try {
                                os = BufferedOutputStream(
                                    kotlin.reflect.full.a.h(
                                        FileOutputStream(file),
                                        file
                                    )
                                )
                                // compress reports an encoding failure by returning false, so this
                                // flag decides whether the scan and the toast happen.
                                compressed = it.compress(format, 100, os)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } finally {
                                try {
                                    os?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            if (compressed && file.exists()) {
                                // Let the media scanner pick up the new image.
                                val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                                intent.data = Uri.parse("file://" + file.absolutePath)
                                context.sendBroadcast(intent)
                                saved = true
                            }
                            // Once the file exists, the save ends here whether or not compression
                            // succeeded, which skips the message meant for creation errors.
                            return@save
                        }
                    }
                }
                L_2.e(
                    "ImageUtils",
                    "create or delete file <" + file + "> failed."
                )
            } else {
                // From API 29 the MediaStore places the image, so no file path or storage
                // permission is involved.
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*")
                // When external storage is not mounted, the internal images collection is used
                // instead.
                val url: Uri =
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else {
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI
                    }
                contentValues.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/" + dirName
                )
                // IS_PENDING set to 1 keeps the row hidden from other apps until the bytes are
                // written and the flag is cleared.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
                val imageUri: Uri? =
                    context.contentResolver.insert(url, contentValues)
                // A null insert result skips writing and leaves saved false.
                if (imageUri != null) {
                    var os: OutputStream? = null
                    try {
                        os = context.contentResolver.openOutputStream(imageUri)
                        // A null stream fails the !! check, and a false compress result becomes an
                        // IOException, so both reach the catch that deletes the unfinished row.
                        if (!it.compress(format, 100, os!!)) {
                            throw IOException("compress returned false")
                        }
                        // Clearing the values first makes the update change only IS_PENDING, not
                        // the name or path.
                        contentValues.clear()
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                        context.contentResolver.update(imageUri, contentValues, null, null)
                        D_2.W(imageUri)
                        saved = true
                    } catch (e: Exception) {
                        // Deleting the pending row keeps an empty or partial image out of the
                        // collection.
                        context.contentResolver.delete(imageUri, null, null)
                        e.printStackTrace()
                    } finally {
                        try {
                            os?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // The toast appears only when one of the branches marked the save as complete.
        if (saved) {
            ToastUtils.showToast("Saved successfully", 0, 3)
        }
    }
}
