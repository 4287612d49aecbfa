// Stand-in for VAP's file container under the name the app uses (animfile.AnimFileContainer): the
// animation file a decoder reads, opened from a file path or from the app's assets.
package animfile;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaExtractor;

import java.io.File;
import java.io.IOException;

public class AnimFileContainer {
    private final File file;
    private final AssetManager assets;
    private final String assetPath;

    public AnimFileContainer(File file) {
        this.file = file;
        this.assets = null;
        this.assetPath = null;
    }

    public AnimFileContainer(AssetManager assets, String assetPath) {
        this.file = null;
        this.assets = assets;
        this.assetPath = assetPath;
    }

    /** Points the extractor at this file. */
    public void setDataSource(MediaExtractor extractor) throws IOException {
        if (file != null) {
            extractor.setDataSource(file.getPath());
            return;
        }
        try (AssetFileDescriptor fd = assets.openFd(assetPath)) {
            extractor.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
    }
}
