// Replacement for uCrop's UCropImageEngine (PictureSelector's uCrop): how the crop screen loads images.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {
    /** Loads url into a preview ImageView. */
    void loadImage(Context context, String url, ImageView imageView);

    /** Loads the bitmap at url, no larger than maxWidth x maxHeight, and hands it (or null on failure) to call. */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener call);

    interface OnCallbackListener {
        void onCall(Bitmap bitmap);
    }
}
