/*
 * Holds the views of the camera check screen so callers reach each one as a field instead of
 * looking it up. The constructor takes every view already found and stores it unchanged, and
 * getRoot hands back the ConstraintLayout at the top. No lookup or inflation happens here, so
 * whoever builds the binding must pass views that belong to that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.business.home.authentication.camera.CircleCameraLayout;

/**
 * The photo check camera screen: title, the round camera preview, its cover, the taken image and the confirm row.
 */
public final class CameraAuthBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final CircleCameraLayout cameraView;

    @NonNull
    public final View coverView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout comfirmLl;

    @NonNull
    public final TextView tvA;

    @NonNull
    public final TextView takePicture;

    /**
     * Each argument goes into the field of the same name, tvA and comfirmLl included, with no
     * check beyond the NonNull annotations.
     */
    public CameraAuthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull CircleCameraLayout cameraView, @NonNull View coverView, @NonNull ImageView image, @NonNull LinearLayout comfirmLl, @NonNull TextView tvA, @NonNull TextView takePicture) {
        this.rootView = rootView;
        this.title = title;
        this.cameraView = cameraView;
        this.coverView = coverView;
        this.image = image;
        this.comfirmLl = comfirmLl;
        this.tvA = tvA;
        this.takePicture = takePicture;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
