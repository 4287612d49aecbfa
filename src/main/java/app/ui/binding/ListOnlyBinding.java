/*
 * Pairs a ConstraintLayout root with an OfoListView. There is no lookup or inflate method here, so
 * the caller must find both views and pass them to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListOnlyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final OfoListView listView;

    public ListOnlyBinding(@NonNull ConstraintLayout constraintLayout, @NonNull OfoListView ofoListView) {
        this.rootLayout = constraintLayout;
        this.listView = ofoListView;
    }

    @Override // ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the root given to the constructor.
        return this.rootLayout;
    }
}
