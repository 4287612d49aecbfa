package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * Sign-up and sheet pages of one shape: a list, a button and a text line (photos, look-for, recommended users, backgrounds). Callers pass the three views in one of two orders.
 */
public final class FragmentPhotoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView subtitle;

    /** Which of the layouts sharing this binding built it. */
    public final int variant;

    public FragmentPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button, @NonNull RecyclerView list, @NonNull TextView subtitle, int variant) {
        this.rootView = rootView;
        this.button = button;
        this.list = list;
        this.subtitle = subtitle;
        this.variant = variant;
    }

    /** The order the list-first pages pass their views in. */
    public FragmentPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list, @NonNull TextView subtitle, @NonNull TextView button, int variant) {
        this(rootView, button, list, subtitle, variant);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** button under the name another layout of this binding gives it. */
    @NonNull
    public TextView getNextButton() {
        return button;
    }

    /** button under the name another layout of this binding gives it. */
    @NonNull
    public TextView getNext() {
        return button;
    }

    /** button under the name another layout of this binding gives it. */
    @NonNull
    public TextView getSubmitButton() {
        return button;
    }

    /** button under the name another layout of this binding gives it. */
    @NonNull
    public TextView getConfirmView() {
        return button;
    }

    /** list under the name another layout of this binding gives it. */
    @NonNull
    public RecyclerView getRecyclerView() {
        return list;
    }

    /** list under the name another layout of this binding gives it. */
    @NonNull
    public RecyclerView getListView() {
        return list;
    }

    /** subtitle under the name another layout of this binding gives it. */
    @NonNull
    public TextView getSubTitle() {
        return subtitle;
    }

    /** subtitle under the name another layout of this binding gives it. */
    @NonNull
    public TextView getTitleView() {
        return subtitle;
    }

    /** subtitle under the name another layout of this binding gives it. */
    @NonNull
    public TextView getCancelView() {
        return subtitle;
    }

    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static FragmentPhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.submitButton;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.photoList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            return new FragmentPhotoBinding((ConstraintLayout) rootView, button, list, subtitle, 0);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
