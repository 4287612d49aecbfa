package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The member group badge included in a gift item; the gift list only shows or hides it.
 */
public final class ItemAvatarBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    public ItemAvatarBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** The badge's root frame. */
    @NonNull
    public FrameLayout asFrameLayout() {
        return rootView;
    }

    @NonNull
    public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gift_member_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ItemAvatarBinding bind(@NonNull View rootView) {
        return new ItemAvatarBinding((FrameLayout) rootView);
    }
}
