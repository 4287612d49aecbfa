/*
 * Receives download results for DataPreLoader. onResult decodes the JSON metadata that preload
 * attached and removes the URL from pendingUrls on either outcome. On success it posts a
 * PreloadResultTask with the md5, both paths and the id to a background thread. On failure it
 * posts a DelayedAction for the file and, on API 28 and above, drops the views waiting for that
 * URL.
 */
package com.sylabex.party.util;

import android.net.Uri;

import com.oblavex.litdownloader.library.DownloadException;
import com.oblavex.litdownloader.library.DownloadTask;
import com.sylabex.ofo.util.JsonUtils;
import com.sylabex.ofo.util.LogUtils;

import app.util.DelayedAction;
import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;

import java.util.Map;

public final class PreloadDownloadListener extends com.oblavex.litdownloader.library.DownloadAdapter {
    public final DataPreLoader dataPreLoader;

    public PreloadDownloadListener(DataPreLoader dataPreLoader) {
        this.dataPreLoader = dataPreLoader;
    }

    @Override
    public final void onProgress(String path) {
    }

    @Override
    public final boolean onResult(DownloadException downloadException, Uri uri, String path, DownloadTask downloadTask) {
        // The request metadata was attached as a JSON header when the download was started.
        Map map = (Map) JsonUtils.gson.fromJson((String) downloadTask.getHeaders().get("_o_data_"), new StringMapTypeToken().getType());
        String fileName = (String) map.get("fileName");
        String id = (String) map.get("id");
        String url = (String) map.get("url");
        String md5 = (String) map.get("md5");
        DataPreLoader dataPreLoader = this.dataPreLoader;
        // Recomputes the file preload downloaded into; with temp mode on, fileName /d/abc becomes
        // /d/abc_temp.
        String targetPath = DataPreLoader.enableDownToTemp ? DataPreLoader.toTempPath(fileName) : fileName;
        if (downloadException == null) {
            // Clearing the pending mark first lets getLocalFile and a new preload treat the URL as
            // free.
            dataPreLoader.pendingUrls.remove(url);
            LogUtils.logObject("preload url:" + url + " ->file:" + targetPath + " -> OK", "DataPreLoader");
            PreloadResultTask task = new PreloadResultTask(this, md5, targetPath, fileName, id);
            ThreadUtil.postToBackground(task);
        } else {
            dataPreLoader.pendingUrls.remove(url);
            LogUtils.logObject("preload url:" + fileName + " -> " + downloadException, "DataPreLoader");
            DelayedAction action = new DelayedAction(fileName, 7);
            ThreadUtil.postToBackground(action);
            // On failure, the waiting views for the URL are discarded rather than decoded, but
            // only under this API check.
            if (DataPreLoader.isAnimatedDecodeSupported()) {
                dataPreLoader.pendingViews.remove(url);
            }
        }
        return true;
    }
}
