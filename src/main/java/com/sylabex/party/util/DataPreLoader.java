/*
 * Downloads remote resources into a dataSource folder under the app files directory and names each
 * file by the LogUtils.md5 hash of its URL. Files that are already on disk are announced at once
 * with a ResourceReadyEvent. Otherwise preload marks the URL in pendingUrls and starts a download
 * that carries its metadata map as a JSON tag. PreloadDownloadListener reads that map back, clears
 * the pending mark and posts the follow-up work to the background. With enableDownToTemp set,
 * bytes land in a sibling _temp file, and a leftover _temp file marks the cached copy as
 * incomplete. notifyLoaded decodes a finished file into the image views waiting for its URL.
 */
package com.sylabex.party.util;

import android.app.Application;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.sylabex.OfoApp;
import com.sylabex.config.AppConfigManager;
import com.sylabex.ofo.util.EnvironmentUtils;
import com.sylabex.ofo.util.JsonUtils;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.dialog.ResourceReadyEvent;

import app.eventbus.EventBus;
import app.context.AppHelper;
import text.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DataPreLoader {
    /**
     * Shared instance; building it creates the data directory, so first access touches the disk.
     */
    public static final DataPreLoader instance = new DataPreLoader();
    /**
     * Read once from the app config when the class loads, so temp mode cannot change for the rest
     * of the process.
     */
    public static final boolean enableDownToTemp;
    /**
     * Absolute path ending in a slash, so getLocalPath can append the hash directly.
     */
    public final String dataDir;
    public final PreloadDownloadListener downloadListener = new PreloadDownloadListener(this);
    /**
     * Copy-on-write set, so adding or removing a listener never disturbs an iteration already
     * running.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    /**
     * LruCache capped at 30; with the default entry size, that means 30 entries.
     */
    public final LruCache imageCache = new LruCache(30);
    /**
     * Maps a URL to a list of weak references to the ImageViews waiting for that file;
     * notifyLoaded drains the list and removes the entry.
     */
    public final HashMap pendingViews = new HashMap();
    /**
     * Full URLs, with the CDN prefix already applied, whose download is in flight. Added in
     * preload; removed on each download result or when the target file cannot be created.
     */
    public final HashSet pendingUrls = new HashSet();

    static {
        enableDownToTemp = AppConfigManager.getAppConfig().getEnable_down_to_temp();
    }

    public DataPreLoader() {
        Application application = OfoApp.instance;
        this.dataDir = AppHelper.getApplication().getFilesDir().getAbsolutePath() + "/dataSource/";
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(com.blankj.utilcode.util.FileUtils.getFileByPath(this.dataDir));
    }

    /**
     * Clears the weak reference stored as the view's tag, if there is one, so the tag no longer
     * reaches the view.
     */
    public static void cancelImageLoad(ImageView imageView) {
        Object tag = imageView.getTag();
        if (tag instanceof WeakReference) {
            ((WeakReference) tag).clear();
        }
    }

    // Inserts "_temp" before the extension of the last path segment, or appends it when there is none.
    public static String toTempPath(String filePath) {
        // Needs at least one slash; without one, lastIndexOf gives -1 and substring throws. Only
        // the last segment is searched, so /files/a.b/x.gif becomes /files/a.b/x_temp.gif, and a
        // hash name /dataSource/9f3c becomes /dataSource/9f3c_temp.
        int lastSlash = filePath.lastIndexOf("/");
        String directory = filePath.substring(0, lastSlash);
        String name = filePath.substring(lastSlash);

        StringBuilder builder = new StringBuilder(name);
        // The first dot of the segment is used, so x.tar.gz becomes x_temp.tar.gz.
        int dotIndex = builder.indexOf(".");
        if (dotIndex == -1) {
            dotIndex = builder.length();
        }
        builder.insert(dotIndex, "_temp");
        return directory + builder;
    }

    public static boolean isAnimatedDecodeSupported() {
        // ImageDecoder and AnimatedImageDrawable, which notifyLoaded relies on, exist from API 28.
        int sdkInt = Build.VERSION.SDK_INT;
        return sdkInt >= 28;
    }

    public final void addListener(PreloadCallback listener) {
        this.listeners.add(listener);
    }

    public final void preload(String url, final String md5) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        HashSet hashSet = this.pendingUrls;
        // isPending applies the same CDN prefix as below, so a bare id and its full URL count as
        // one download.
        if (isPending(url)) {
            return;
        }

        String localPath = getLocalPath(url);
        boolean exists = com.blankj.utilcode.util.FileUtils.isFileExists(localPath);
        final boolean downToTemp = enableDownToTemp;
        // Cache hit: if the file exists and temp mode is off, or temp mode is on and no leftover
        // temp file exists, the event is posted and nothing is downloaded.
        if (exists) {
            if (!downToTemp) {
                EventBus.getDefault().post(new ResourceReadyEvent(new File(localPath), url));
                return;
            }
            String tempPath = toTempPath(localPath);
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(tempPath)) {
                EventBus.getDefault().post(new ResourceReadyEvent(new File(localPath), url));
                return;
            } else {
                // A leftover temp file means the previous download did not complete.
                LogUtils.logObject("delete tempfile:" + url + "-> md5: " + md5, "DataPreLoader");
                // Both copies are deleted so the download below starts from nothing.
                com.blankj.utilcode.util.FileUtils.delete(localPath);
                com.blankj.utilcode.util.FileUtils.delete(tempPath);
            }
        }
        LogUtils.logObject("start preload:" + url + "-> md5: " + md5, "DataPreLoader");

        String fullUrl = url;
        // A relative id gets the CDN prefix. The unprefixed id is kept in the metadata as id,
        // while the prefixed form is used by pendingUrls and the download.
        if (!url.startsWith("http")) {
            Set set = EnvironmentUtils.INSTANCE.getWhitelistGenedIds();
            fullUrl = "https://img.cdn.example/".concat(url);
        }
        // The URL is marked pending before the target file is created, so the failure path below
        // must remove it again.
        hashSet.add(fullUrl);
        HashMap hashMap = new HashMap();
        hashMap.put("url", fullUrl);
        hashMap.put("id", url);
        hashMap.put("fileName", localPath);
        hashMap.put("md5", md5);
        // PreloadDownloadListener recomputes this same temp-or-final choice from fileName, so both
        // sides agree on where the bytes go.
        File file = new File(downToTemp ? toTempPath(localPath) : localPath);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            } catch (IOException e) {
                // Removing the pending mark lets a later call retry.
                hashSet.remove(fullUrl);
                return;
            }
        }
        Application application = OfoApp.instance;
        com.oblavex.litdownloader.library.DownloadManager.with(AppHelper.getApplication());
        com.oblavex.litdownloader.library.DownloadTask request = com.oblavex.litdownloader.library.DownloadManager.load(fullUrl);
        request.into(file);
        // The listener reads url, id, fileName and md5 back from this JSON; fileName is always the
        // final path, even in temp mode.
        request.tag(JsonUtils.toJson(hashMap));
        request.start(this.downloadListener);
    }

    public final void notifyLoaded(File file, String url) {
        // Views are looked up by the exact url string passed here.
        List list = (List) this.pendingViews.get(url);
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Views that were already collected are skipped.
                ImageView imageView = (ImageView) ((WeakReference) it.next()).get();
                if (imageView != null) {
                    ImageDecoder.Source source = ImageDecoder.createSource(file);
                    Drawable drawable;
                    try {
                        drawable = ImageDecoder.decodeDrawable(source);
                    } catch (IOException e) {
                        // A decode failure still releases that view's tag and moves on to the next
                        // view.
                        cancelImageLoad(imageView);
                        LogUtils.logObject("decode error:" + e.getMessage() + " url:" + url, "DataPreLoader");
                        continue;
                    }
                    imageView.setImageDrawable(drawable);
                    cancelImageLoad(imageView);
                    // An AnimatedImageDrawable shows only its first frame until start is called.
                    if (drawable instanceof AnimatedImageDrawable) {
                        ((AnimatedImageDrawable) drawable).start();
                    }
                }
            }
            // The entry is removed only after every view was handled; a missing or empty list
            // leaves the map unchanged.
            this.pendingViews.remove(url);
        }
    }

    public final File getLocalFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Substring match, so a bare id also matches its CDN-prefixed pending URL; while the
        // download is pending, the file is reported as absent.
        for (String pendingUrl : (HashSet<String>) this.pendingUrls) {
            if (pendingUrl.contains(url)) {
                return null;
            }
        }

        String localPath = getLocalPath(url);
        if (!com.blankj.utilcode.util.FileUtils.isFileExists(localPath)) {
            return null;
        }

        return new File(localPath);
    }

    public final String getLocalPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // The path is dataDir plus the hash, with no file extension.
        String md5 = LogUtils.md5(url);
        return StringUtils.join(new StringBuilder(), this.dataDir, md5);
    }

    public final boolean isPending(String url) {
        // Same prefixing rule as preload; url must be non-null because startsWith is called on it
        // directly.
        if (!url.startsWith("http")) {
            Set set = EnvironmentUtils.INSTANCE.getWhitelistGenedIds();
            url = "https://img.cdn.example/".concat(url);
        }
        return this.pendingUrls.contains(url);
    }

    public final void removeListener(PreloadCallback listener) {
        this.listeners.remove(listener);
    }
}
