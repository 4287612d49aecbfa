/*
 * Binds a RecyclerView and a count text under a ConstraintLayout root. bind and inflate do the
 * same two lookups but use a different id for the text. bind attaches to an existing root and
 * marks the result variant 3, while inflate builds a detached tree and marks it variant 0. Both
 * throw NullPointerException naming the first missing id, checking the list first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    /**
     * bind sets 3, inflate sets 0, and the constructor otherwise takes the caller's value; it has
     * no effect on getRoot.
     */
    public final int variant;

    public final TextView countText;

    public final RecyclerView listView;

    public RecyclerListBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull RecyclerView listView,
                               @NonNull TextView countText,
                               int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.countText = countText;
    }

    /**
     * Precondition: root is a ConstraintLayout that holds both ids; the cast runs after the
     * lookups.
     */
    public static RecyclerListBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(root, 2131365139);
            if (listView != null) {
                // This text id differs from the one inflate uses, so a root built for one path
                // throws in the other path unless it holds both ids.
                TextView countText = (TextView) ViewBindings.findChildViewById(root, 2131366138);
                if (countText != null) {
                    return new RecyclerListBinding((ConstraintLayout) root, listView, countText, 3);
                }
                id = 2131366138;
            } else {
                id = 2131365139;
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, which
        // is not yet in any hierarchy.
        View root = inflater.inflate(2131558637, null, false);
        int id;
        missingId:
        {
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(root, 2131365139);
            if (listView != null) {
                TextView countText = (TextView) ViewBindings.findChildViewById(root, 2131365590);
                if (countText != null) {
                    return new RecyclerListBinding((ConstraintLayout) root, listView, countText, 0);
                }
                id = 2131365590;
            } else {
                id = 2131365139;
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** The language editor's confirm text, under the name the editor reads. */
    public TextView getTitle() {
        return countText;
    }
}
