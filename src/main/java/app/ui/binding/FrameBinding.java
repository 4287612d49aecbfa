/*
 * Binds a layout whose ConstraintLayout root holds one required FrameLayout. Either inflate
 * overload builds R.layout.frame_container and passes its root to bind. bind looks up the frame,
 * records variant 0 and returns the binding; a missing frame ends in a NullPointerException naming
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * A screen whose content is one frame (settings, family detail).
 */
public final class FrameBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    /** Which of the layouts sharing this binding built it. */
    public final int variant;

    /**
     * variant is stored as given; bind always passes 0, so any other value comes only from a
     * caller using this constructor directly.
     */
    public FrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame, int variant) {
        this.rootView = rootView;
        this.frame = frame;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment stays off here so the returned view is the layout root that bind casts, not
        // parent.
        View root = inflater.inflate(R.layout.frame_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            return new FrameBinding((ConstraintLayout) rootView, frame, 0);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
