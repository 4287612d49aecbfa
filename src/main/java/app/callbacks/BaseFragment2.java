package app.callbacks;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.sylabex.ofo.business.home.authentication.camera.CameraPreview;
import com.sylabex.ofo.business.home.authentication.camera.CircleCameraLayout;
import com.sylabex.ofo.business.home.authentication.camera.CircleView2;

/**
 * Main-thread work of a view, by kind. Kind 2 (CircleCameraLayout's timer tick) puts the layout's
 * camera preview in place as a circle: circleDiameter across (the layout's smaller side when the
 * attribute is unset), less borderWidth on each side, centred and clipped to an oval, with the
 * ring (CircleView2, borderWidth wide) drawn round it.
 */
public final class BaseFragment2 implements Runnable {
    public final Object owner;
    public final int kind;

    public BaseFragment2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        CircleCameraLayout layout = (CircleCameraLayout) owner;
        CameraPreview preview = layout.cameraPreview;
        if (preview == null) {
            return;
        }
        int diameter = layout.circleDiameter > 0
                ? layout.circleDiameter
                : Math.min(layout.getWidth(), layout.getHeight());
        int size = Math.max(0, diameter - 2 * layout.borderWidth);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        preview.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        preview.setClipToOutline(true);
        if (preview.getParent() == layout) {
            preview.setLayoutParams(params);
        } else {
            layout.addView(preview, params);
            CircleView2 ring = new CircleView2(layout.getContext());
            ring.strokeWidth = layout.borderWidth;
            RelativeLayout.LayoutParams ringParams = new RelativeLayout.LayoutParams(diameter, diameter);
            ringParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(ring, ringParams);
        }
    }
}
