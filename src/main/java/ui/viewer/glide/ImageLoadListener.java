/*
 * Glide listener that updates a ViewerPageHolder as one image loads. On failure it hides the view
 * with id 2131364695 and shows "Load Fail" in the text view, returning true so Glide does not call
 * the target's own failure handling. On success it hides both views and returns false, so Glide
 * still delivers the resource to the target. onLoadStarted shows the root only while this image is
 * at the holder's current position.
 */
package ui.viewer.glide;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sylabex.ui.viewer.ImageInfo;

import java.util.List;


public final class ImageLoadListener implements RequestListener<Object> {
    public final ViewerPageHolder holder;

    public final ImageInfo imageInfo;

    public ImageLoadListener(ViewerPageHolder countdownTimerImpl, ImageInfo imageInfo) {
        this.holder = countdownTimerImpl;
        this.imageInfo = imageInfo;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        ViewerPageHolder countdownTimerImpl = this.holder;
        ((ViewGroup) countdownTimerImpl.root).findViewById(2131364695).setVisibility(8);
        ((TextView) ((ViewGroup) countdownTimerImpl.root).findViewById(2131365553)).setVisibility(0);
        ((TextView) ((ViewGroup) countdownTimerImpl.root).findViewById(2131365553)).setText("Load Fail");
        return true;
    }

    public final void onLoadStarted(Drawable placeholder) {
        ViewerPageHolder countdownTimerImpl = this.holder;
        // indexOf compares with equals and gives -1 for an image not in the list, which matches
        // only if currentPosition is -1.
        if (((List) countdownTimerImpl.imageList).indexOf(this.imageInfo) != countdownTimerImpl.currentPosition) {
            return;
        }
        ((ViewGroup) countdownTimerImpl.root).setVisibility(0);
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        ViewerPageHolder countdownTimerImpl = this.holder;
        ((ViewGroup) countdownTimerImpl.root).findViewById(2131364695).setVisibility(8);
        ((ViewGroup) countdownTimerImpl.root).findViewById(2131365553).setVisibility(8);
        // Returning false leaves Glide to set the resource on the target as usual.
        return false;
    }
}
