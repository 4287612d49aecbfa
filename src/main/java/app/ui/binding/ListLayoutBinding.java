/*
 * Binds the dialog_same_goal_list layout: a ConstraintLayout root with a RecyclerView and a
 * TextView. inflate creates the view and passes it to bind, which looks up both children and
 * records variant 0. Two constructors take the same views with the list and the text in opposite
 * order, and both store them in the same fields.
 */
package app.ui.binding;

import com.sylabex.ofo.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView titleText;
    // Identifies the layout this binding was created for
    public final int variant;

    /**
     * The text-first order; bind calls this constructor.
     */
    public ListLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull RecyclerView recyclerView, int i) {
        this.variant = i;
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.listView = recyclerView;
    }

    @Override // ViewBinding
    @NonNull
    public final View getRoot() {
        // The switch has only a default branch, so every variant returns rootLayout.
        switch (this.variant) {
            default:
                return this.rootLayout;
        }
    }

    /**
     * The list-first order. The fields end up the same as with the other constructor.
     */
    public ListLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView, int i) {
        this.variant = i;
        this.rootLayout = constraintLayout;
        this.listView = recyclerView;
        this.titleText = textView;
    }

    /** Binds the dialog_same_goal_list layout: each view is looked up by the id named after its field. */
    public static ListLayoutBinding bind(View root) {
        TextView textView = ViewLookup.first(root, R.id.titleText);
        RecyclerView recyclerView = ViewLookup.first(root, R.id.listView);
        // The root must be a ConstraintLayout, or the cast throws ClassCastException after both
        // lookups.
        return new ListLayoutBinding((ConstraintLayout) root, textView, recyclerView, 0);
    }

    public static ListLayoutBinding inflate(android.view.LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ListLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here. The view is added below only when attachToParent is true,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_same_goal_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The title line, under the name the same-goal sheet writes its count to. */
    public TextView getCountText() {
        // Returns the same object as titleText.
        return titleText;
    }
}
