// Stand-in for VAP's scale-type helper: the sizes of the view (d, e) and of the video (f, g), and
// the scale type's layout for the texture view.
package com.tencent.qgame.animplayer.util;

import android.view.Gravity;
import android.widget.FrameLayout;

public class ScaleTypeUtil {
    /** Width and height of the animation view. */
    public int d;
    public int e;
    /** Width and height of the video. */
    public int f;
    public int g;

    public ScaleType scaleType = ScaleType.FIT_CENTER;

    /** Lays out a texture view inside a view of the given size for a video of the given size. */
    public interface IScaleType {
        FrameLayout.LayoutParams b(int layoutWidth, int layoutHeight, int videoWidth, int videoHeight,
                                   FrameLayout.LayoutParams params);
    }

    /** The layout of the current scale type. */
    public IScaleType a() {
        final ScaleType type = scaleType;
        return (layoutWidth, layoutHeight, videoWidth, videoHeight, params) -> {
            if (type == ScaleType.FIT_XY) {
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                return params;
            }
            float layoutRatio = layoutWidth / (float) layoutHeight;
            float videoRatio = videoWidth / (float) videoHeight;
            boolean widthBound = type == ScaleType.CENTER_CROP ? videoRatio < layoutRatio : videoRatio > layoutRatio;
            if (widthBound) {
                params.width = layoutWidth;
                params.height = Math.round(layoutWidth / videoRatio);
            } else {
                params.height = layoutHeight;
                params.width = Math.round(layoutHeight * videoRatio);
            }
            params.gravity = Gravity.CENTER;
            return params;
        };
    }
}
