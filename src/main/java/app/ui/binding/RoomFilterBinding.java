package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The room filter popup: the option list and the private and closed room switches.
 */
public final class RoomFilterBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View tvPrivate;

    @NonNull
    public final View tvClosed;

    public RoomFilterBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View tvPrivate, @NonNull View tvClosed) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvPrivate = tvPrivate;
        this.tvClosed = tvClosed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_filter_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static RoomFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_private;
            View tvPrivate = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivate == null) {
                break missingId;
            }
            id = R.id.tv_closed;
            View tvClosed = ViewBindings.findChildViewById(rootView, id);
            if (tvClosed == null) {
                break missingId;
            }
            return new RoomFilterBinding((ConstraintLayout) rootView, recyclerView, tvPrivate, tvClosed);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
