// Replacement for StfalconImageViewer's BuilderData: what a viewer is opened with (images, start page, source view h).
package com.stfalcon.imageviewer.viewer.builder;

import android.view.View;

import java.util.List;

public class BuilderData {
    public final List<String> images;
    public final int startPosition;
    /** The image view the viewer opens from, or null. */
    public final View h;

    public BuilderData(List<String> images, int startPosition, View transitionView) {
        this.images = images;
        this.startPosition = startPosition;
        this.h = transitionView;
    }
}
