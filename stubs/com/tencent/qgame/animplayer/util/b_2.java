// Stand-in for VAP's media helper under the name the app calls (util.b_2): which decoders the
// device has (c.a(mime)) and which track of a file is the video (c(extractor)).
package com.tencent.qgame.animplayer.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;

public final class b_2 {
    public static final b_2 c = new b_2();

    private b_2() {
    }

    /** Whether some decoder on the device takes this mime type (e.g. "video/hevc"). */
    public boolean a(String mime) {
        MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        for (MediaCodecInfo info : list.getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The index of the file's first video track, or -1 when it has none. */
    public static int c(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                return i;
            }
        }
        return -1;
    }
}
