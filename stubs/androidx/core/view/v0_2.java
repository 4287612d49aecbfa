// Stand-in for VAP's decode loop under the name the app posts (androidx.core.view.v0_2): it would
// feed the extractor's samples to the codec and render each frame; here no frames are drawn, so it
// ends the play at once and releases the codec and extractor through the decoder.
package androidx.core.view;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.tencent.qgame.animplayer.HardDecoder;

import kotlin.jvm.internal.Ref;

public final class v0_2 implements Runnable {
    private final MediaCodec codec;
    private final HardDecoder decoder;
    private final Ref.ObjectRef<MediaFormat> format;
    private final Ref.ObjectRef<MediaExtractor> extractor;
    private final Ref.ObjectRef<MediaCodec> codecRef;

    public v0_2(MediaCodec codec, HardDecoder decoder, Ref.ObjectRef<MediaFormat> format,
                Ref.ObjectRef<MediaExtractor> extractor, Ref.ObjectRef<MediaCodec> codecRef) {
        this.codec = codec;
        this.decoder = decoder;
        this.format = format;
        this.extractor = extractor;
        this.codecRef = codecRef;
    }

    @Override
    public void run() {
        decoder.l.running = false;
        decoder.e(codec, extractor.element);
        codecRef.element = null;
    }
}
