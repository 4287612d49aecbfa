/*
 * Wraps an already-built card root as a ViewBinding; the constructor keeps only the root, and
 * getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.party.FrameAvatarView;

public final class AvatarCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * The avatar, content, container and title arguments are not stored, so reach those views
     * through getRoot.
     */
    public AvatarCardBinding(ConstraintLayout rootView, FrameAvatarView avatar,
            ViewBinding content, ConstraintLayout container, TextView title) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
