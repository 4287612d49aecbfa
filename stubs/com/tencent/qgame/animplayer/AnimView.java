// Stand-in for VAP's AnimView: a frame that shows nothing; startPlay reports config, start, completion and destroy through the listener at once (a missing file fails).
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.tencent.qgame.animplayer.util.ScaleTypeUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AnimView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /** The player (null until one is made for this view). */
    public AnimPlayer c;
    /** The view and video sizes and the scale type's layout. */
    public final ScaleTypeUtil i = new ScaleTypeUtil();
    private SurfaceTexture surfaceTexture;
    private static final int ERROR_FILE_CANT_READ = 10007;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private IFetchResource fetchResource;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private int loop = 1;
    private boolean running;
    /** The texture view that would show the frames; this stand-in never creates one, so it stays null until a caller sets it. */
    public android.view.TextureView g;
    private int generation;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener listener) {
        animListener = listener;
    }

    public void setFetchResource(IFetchResource resource) {
        fetchResource = resource;
    }

    /** A fetcher written with fetchImage/fetchText: each slot request is handed on to it. */
    @SuppressWarnings("unchecked")
    public void setFetchResource(final resource.ResourceFetcher fetcher) {
        fetchResource = new IFetchResource() {
            @Override
            public void fetchImage(androidx.appcompat.widget.r_2 resource, kotlin.jvm.functions.Function1 result) {
                fetcher.fetchImage(resource, result);
            }

            @Override
            public void fetchText(androidx.appcompat.widget.r_2 resource, kotlin.jvm.functions.Function1 result) {
                fetcher.fetchText(resource, result);
            }

            @Override
            public void releaseResource(java.util.ArrayList resources) {
                fetcher.releaseResources(resources);
            }
        };
    }

    /** A fetcher written with getResourceResult/getResourceText: each slot request is handed on to it. */
    @SuppressWarnings("unchecked")
    public void setFetchResource(final resource.FetchResourceCallback fetcher) {
        fetchResource = new IFetchResource() {
            @Override
            public void fetchImage(androidx.appcompat.widget.r_2 resource, kotlin.jvm.functions.Function1 result) {
                fetcher.getResourceResult(resource, result);
            }

            @Override
            public void fetchText(androidx.appcompat.widget.r_2 resource, kotlin.jvm.functions.Function1 result) {
                fetcher.getResourceText(resource, result);
            }

            @Override
            public void releaseResource(java.util.ArrayList resources) {
                fetcher.releaseResources(resources);
            }
        };
    }

    public void setScaleType(ScaleType type) {
        scaleType = type;
        i.scaleType = type;
    }

    public void setLoop(int playLoop) {
        loop = playLoop;
    }

    public void startPlay(File file) {
        play(file != null && file.canRead());
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        boolean readable;
        try (InputStream in = assetManager.open(assetsPath)) {
            readable = true;
        } catch (IOException e) {
            readable = false;
        }
        play(readable);
    }

    public void stopPlay() {
        if (running) {
            running = false;
            generation++;
            IAnimListener l = animListener;
            if (l != null) {
                l.onVideoDestroy();
            }
        }
    }

    /** Posted, so a listener set right after startPlay still hears it, as with the real decoder thread. */
    private void play(final boolean readable) {
        final int run = ++generation;
        running = readable;
        main.post(() -> {
            if (run != generation) {
                return;
            }
            IAnimListener l = animListener;
            if (!readable) {
                if (l != null) {
                    l.onFailed(ERROR_FILE_CANT_READ, "0x7 file can't read");
                }
                return;
            }
            running = false;
            if (l == null) {
                return;
            }
            if (!l.onVideoConfigReady(new AnimConfig())) {
                return;
            }
            l.onVideoStart();
            l.onVideoComplete();
            l.onVideoDestroy();
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        i.d = w;
        i.e = h;
    }

    /** The texture view's surface texture, once it is available. */
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        if (c != null && c.decoder != null) {
            c.decoder.f = width;
            c.decoder.g = height;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (c != null && c.decoder != null) {
            c.decoder.f = width;
            c.decoder.g = height;
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
