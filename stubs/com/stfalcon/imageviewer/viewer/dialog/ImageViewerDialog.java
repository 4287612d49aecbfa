// Replacement for StfalconImageViewer's ImageViewerDialog: a full-screen dialog holding the
// viewer; back resets a zoomed page first and closes otherwise.
package com.stfalcon.imageviewer.viewer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.stfalcon.imageviewer.viewer.adapter.ImagesPagerAdapter;
import com.stfalcon.imageviewer.viewer.builder.BuilderData;
import com.stfalcon.imageviewer.viewer.view.ImageViewerView;

public class ImageViewerDialog {
    /** The viewer. */
    public final ImageViewerView b;
    /** Whether opening fades in. */
    public final boolean c;
    /** What the viewer was opened with. */
    public final BuilderData d;
    private final Dialog dialog;

    public ImageViewerDialog(Context context, BuilderData data, boolean animateOpen) {
        this.d = data;
        this.c = animateOpen;
        this.b = new ImageViewerView(context);
        // Always the fullscreen theme here; the library picks its dialog style by whether the
        // status bar should be hidden.
        this.dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        b.setImages(new ImagesPagerAdapter(data.images), data.startPosition, dialog::dismiss);
        dialog.setContentView(b);
        dialog.setOnShowListener(d -> b.e(this.d.h, c));
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                ImagesPagerAdapter adapter = b.p;
                if (adapter != null && adapter.isScaled(b.getCurrentPosition())) {
                    adapter.resetScale(b.getCurrentPosition());
                } else {
                    b.d();
                }
                return true;
            }
            return false;
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        b.d();
    }
}
