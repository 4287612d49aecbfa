/*
 * Builds and holds a small layout whose ConstraintLayout root contains one container view. inflate
 * creates the daily_ben_entry layout and hands the root to bind, which finds entry_container and
 * casts the root. getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The room entry bar that holds the daily benefit and counter entries.
 */
public final class DailyBenEntryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout entryContainer;

    public DailyBenEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout entryContainer) {
        this.rootView = rootView;
        this.entryContainer = entryContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyBenEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyBenEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root's layout params match it. Attaching happens in the
        // next step when attachToParent is true, and then the parent must not be null.
        View root = inflater.inflate(R.layout.daily_ben_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DailyBenEntryBinding bind(@NonNull View rootView) {
        // Keeps the id being tried so the throw below can name it. With a single lookup, a missing
        // entry_container is the only way to reach that throw.
        int id;
        missingId: {
            id = R.id.entry_container;
            ConstraintLayout entryContainer = ViewBindings.findChildViewById(rootView, id);
            if (entryContainer == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout, so a root of another type throws
            // ClassCastException here.
            return new DailyBenEntryBinding((ConstraintLayout) rootView, entryContainer);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
