// Stand-in for libpag's PAGFile: no renderer; a loaded file only remembers where it came from, and Load gives null when there is nothing to load, as libpag does.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PAGFile {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "pag-load");
        t.setDaemon(true);
        return t;
    });

    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    public static PAGFile Load(String path) {
        if (path == null || path.isEmpty() || !new File(path).isFile()) {
            return null;
        }
        return new PAGFile(path);
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) {
            return null;
        }
        try (InputStream in = manager.open(fileName)) {
            return new PAGFile("assets://" + fileName);
        } catch (IOException e) {
            return null;
        }
    }

    /** Loads off the caller's thread and hands the result (null when absent) to the listener on that loader thread. */
    public static void LoadAsync(final String path, final LoadListener listener) {
        LOADER.execute(() -> {
            PAGFile file = Load(path);
            if (listener != null) {
                listener.onLoad(file);
            }
        });
    }

    public interface LoadListener {
        void onLoad(PAGFile file);
    }
}
