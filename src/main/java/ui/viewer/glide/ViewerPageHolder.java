package ui.viewer.glide;

import android.view.ViewGroup;

import com.sylabex.ui.viewer.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the image viewer as its load listener sees it: the page's root (holding the loading
 * view and the failure text), the viewer's images and the position shown.
 */
public final class ViewerPageHolder {
    public final ViewGroup root;
    public final List<ImageInfo> imageList;
    public int currentPosition;

    public ViewerPageHolder(ViewGroup root, List<ImageInfo> imageList, int currentPosition) {
        this.root = root;
        this.imageList = imageList != null ? imageList : new ArrayList<>();
        this.currentPosition = currentPosition;
    }
}
