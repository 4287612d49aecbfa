/*
 * Wraps the room filter popup's ConstraintLayout root with its list and two switch views, all
 * passed in by the caller since the class has no inflate or bind. The two switches are held as
 * plain View, so callers reach only View methods on them unless they cast.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The room filter popup: the option list and the private and closed room switches (RoomFilterBindingInflater inflates it).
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
}
