/*
 * Two callbacks, one when image data is ready and one when a frame is ready.
 */
package app.lottie.model;

import java.util.ArrayList;

import com.sylabex.ActivityRetainedComponentImpl;

import top.zibin.luban.io.b_2;

public interface ImageDecodeListener {

    void onImageReady(Object data, b_2 input);
    void onFrameReady(ActivityRetainedComponentImpl cachedBitmap, int i, ArrayList list, ActivityRetainedComponentImpl imageBitmap);
}
