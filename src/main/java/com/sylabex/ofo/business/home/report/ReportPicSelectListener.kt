/*
 * Receives pictures picked for a report and passes them to ReportActivity. A single picture is
 * added to the adapter and appended straight away, and a ReportCallback with code 2 is posted to
 * the main thread 100 ms later. Several pictures are instead stored as the activity's switchTask
 * with code 22, and a ReportCallback with code 1 is posted the same way.
 */
package com.sylabex.ofo.business.home.report

import android.os.Handler
import android.os.Looper
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.ofo.business.components.MediaSelectCallback
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import app.listeners.SwitchRunnable

class ReportPicSelectListener(private val activity: ReportActivity) : MediaSelectCallback {
    override fun onSelected(
        media: LocalMedia,
        source: String
    ) {
        // Only the compressed path is used, so a picture without one is skipped entirely.
        if (!media.compressPath.isNullOrEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(ReportCallback(this, activity, 2), 100)
            val info = ReportImageInfo(1, null, media.compressPath!!, 0f, null, null)
            activity.adapter.addImages(arrayListOf(info))
            ReportActivity.appendImages(arrayListOf(info), activity)
        }
    }

    /**
     * Several pictures picked at once: their compressed paths are used; null and empty paths are
     * dropped. If none remain, nothing is scheduled.
     */
    override fun onPathsSelected(paths: List<String>) {
        val images = arrayListOf<ReportImageInfo>()
        paths.forEach {
            if (!it.isNullOrEmpty()) images.add(ReportImageInfo(1, null, it, 0f, null, null))
        }

        if (images.isNotEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(ReportCallback(this, activity, 1), 100)
            activity.switchTask = SwitchRunnable(22, images, activity);
        }
    }

    override fun onStart() {
    }


}
