/*
 * Inflates a layout whose root is a LinearLayout, finds its OfoListView and BaseToolbar by id and
 * returns a binding holding all three. A missing child ends in a NullPointerException that names
 * its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.components.OfoListView;

import util.ViewFinder;

public final class ToolbarListBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final OfoListView listView;

    @NonNull
    public final BaseToolbar toolbar;

    public ToolbarListBinding2(@NonNull LinearLayout rootLayout, @NonNull OfoListView listView, @NonNull BaseToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the root is attached nowhere, and
        // its own layout_ attributes are not turned into LayoutParams until a caller adds getRoot
        // to a container.
        View view = inflater.inflate(2131558460, null, false);
        // The cast comes before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException first.
        LinearLayout rootLayout = (LinearLayout)view;
        // id tracks the lookup in progress, so the exception names the first view not found; e.g.
        // a null toolbar leaves it at 2131365622.
        int id = 2131363889;
        OfoListView listView = (OfoListView)ViewFinder.findView(2131363889, view);
        if(listView != null) {
            id = 2131365622;
            BaseToolbar toolbar = (BaseToolbar)ViewFinder.findView(2131365622, view);
            if(toolbar != null) {
                return new ToolbarListBinding2(rootLayout, listView, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
